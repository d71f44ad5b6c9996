// Stand-in for the Tuia (Alibaba cloudcode) SDK's CloudCodeInitializer (the real SDK can't be had here): only probed with Class.forName.
package com.alibaba.sdk.android.cloudcode;

public class CloudCodeInitializer {
}
