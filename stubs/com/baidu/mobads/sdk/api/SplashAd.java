package com.baidu.mobads.sdk.api;

import adsdk.AdPlaceholder;

import android.content.Context;
import android.view.ViewGroup;

/** Stand-in for Baidu Mobads' SplashAd: loads at once, shows a placeholder in the container, then dismisses. */
public class SplashAd {
    private final SplashInteractionListener listener;
    private ViewGroup container;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        this.container = container;
        AdPlaceholder.showIn(container);
        AdPlaceholder.post(() -> {
            listener.onAdPresent();
            AdPlaceholder.post(listener::onAdDismissed);
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void destroy() {
        container = null;
    }
}
