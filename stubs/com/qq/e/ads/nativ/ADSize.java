package com.qq.e.ads.nativ;

/** Stand-in for GDT's ADSize (express ad size; FULL_WIDTH / AUTO_HEIGHT). */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
