/*
 * Static flags, each false until other SDK code sets it; uploadTestLog is the switch Logger.report
 * checks before posting a line, and the other flags mark networks.
 */
package com.kc.openset.util;

/** Which networks init started; the sequences try only those. */
public class AdSwitches {
    public static boolean uploadTestLog;
    public static boolean kuaishouInitialized;
    public static boolean baiduInitialized;
    public static boolean gromoreInitialized;
    public static boolean chuanshanjiaInitialized;
    public static boolean sigmobInitialized;
    public static boolean gdtInitialized;
    public static boolean openDspInitialized;
    public static boolean xmlyInitialized;
    public static boolean xuefeiInitialized;
    public static boolean tuiaInitialized;
    public static boolean adscopeInitialized;
    public static boolean ymInitialized;
}
