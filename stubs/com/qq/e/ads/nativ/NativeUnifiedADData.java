package com.qq.e.ads.nativ;

/** Stand-in for GDT's NativeUnifiedADData: the data the app renders itself (a plain image ad). */
public class NativeUnifiedADData {
    private NativeADEventListener listener;

    public int getAdPatternType() {
        return 1;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
