// Stand-in for the GDT (Tencent) SDK's AdData (the real SDK can't be had here): the bound data of a native express view.
package com.qq.e.comm.pi;

public interface AdData {
    /** 2 means a video ad. */
    int getAdPatternType();
}
