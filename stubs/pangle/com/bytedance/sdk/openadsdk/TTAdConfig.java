// Stand-in for the Pangle (CSJ) SDK's TTAdConfig (the real SDK can't be had here): init settings built by TTAdConfig.Builder; public fields keep what was set.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public String appId;
    public String appName;
    public boolean debug;
    public boolean asyncInit;
    public boolean useTextureView;
    public boolean allowShowNotify;
    public boolean allowShowPageWhenScreenLock;
    public boolean supportMultiProcess;
    public int titleBarTheme;
    public int[] directDownloadNetworkType = new int[0];
    public String[] needClearTaskReset = new String[0];

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder() {
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder asyncInit(boolean asyncInit) {
            config.asyncInit = asyncInit;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            config.useTextureView = useTextureView;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            config.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            config.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            config.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            config.directDownloadNetworkType = types == null ? new int[0] : types.clone();
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            config.needClearTaskReset = activities == null ? new String[0] : activities.clone();
            return this;
        }

        public TTAdConfig build() {
            TTAdConfig c = new TTAdConfig();
            c.appId = config.appId;
            c.appName = config.appName;
            c.debug = config.debug;
            c.asyncInit = config.asyncInit;
            c.useTextureView = config.useTextureView;
            c.allowShowNotify = config.allowShowNotify;
            c.allowShowPageWhenScreenLock = config.allowShowPageWhenScreenLock;
            c.supportMultiProcess = config.supportMultiProcess;
            c.titleBarTheme = config.titleBarTheme;
            c.directDownloadNetworkType = config.directDownloadNetworkType.clone();
            c.needClearTaskReset = config.needClearTaskReset.clone();
            return c;
        }
    }
}
