// Stand-in for the GDT (Tencent) SDK's DownloadConfirmListener (the real SDK can't be had here): a marker interface; the stand-in ads only store it.
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
