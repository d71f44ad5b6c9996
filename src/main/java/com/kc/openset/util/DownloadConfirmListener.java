package com.kc.openset.util;

/** Handed to GDT ads that may start an app download; the SDK leaves the download confirmation to GDT. */
public class DownloadConfirmListener implements com.qq.e.comm.compliance.DownloadConfirmListener {
}
