package com.kwad.sdk.api.model;

/** Stand-in for Kuaishou's NativeAdExtraData (shake-to-open switch). */
public class NativeAdExtraData {
    private boolean enableShake;

    public void setEnableShake(boolean enableShake) {
        this.enableShake = enableShake;
    }
}
