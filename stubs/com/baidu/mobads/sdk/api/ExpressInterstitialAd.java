package com.baidu.mobads.sdk.api;

import adsdk.AdPlaceholder;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Baidu Mobads' ExpressInterstitialAd: loads at once, shows a placeholder page. */
public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        AdPlaceholder.showFullScreen(activity, listener::onADExposed, listener::onAdClose);
    }

    public String getECPMLevel() {
        return "";
    }
}
