// Stand-in for the MSA device-id SDK's ErrorCode (the real SDK can't be had here): result codes of MdidSdkHelper.InitSdk.
package com.bun.miitmdid.core;

/**
 * InitSdk returns 0 on success; the stand-in never returns the codes below, which exist for callers
 * that compare against them.
 */
public class ErrorCode {

    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1001;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1002;
    public static final int INIT_ERROR_LOAD_CONFIGFILE = 1003;
    public static final int INIT_ERROR_RESULT_DELAY = 1004;
    public static final int INIT_HELPER_CALL_ERROR = 1005;
}
