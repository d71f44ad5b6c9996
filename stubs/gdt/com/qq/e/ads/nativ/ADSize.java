// Stand-in for the GDT (Tencent) SDK's ADSize (the real SDK can't be had here): a width and height (-2 means automatic).
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
