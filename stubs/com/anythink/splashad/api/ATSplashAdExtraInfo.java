package com.anythink.splashad.api;

/** Stand-in for TopOn's ATSplashAdExtraInfo (how a splash ended). */
public class ATSplashAdExtraInfo {
    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
