package com.anythink.nativead.api;

import adsdk.AdPlaceholder;
import com.anythink.core.api.ATAdInfo;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for TopOn's NativeAd: renders a placeholder into the ATNativeAdView, impressed once on screen. */
public class NativeAd {
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean impressed;

    NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        if (selfRenderView != null) {
            view.addView(selfRenderView);
        } else {
            AdPlaceholder.showIn(view);
        }
    }

    /** Binds the ad to its view: the impression is reported once the view is on screen. */
    public void prepare(ATNativeAdView view, Object prepareInfo) {
        AdPlaceholder.onAttached(view, () -> {
            if (!impressed && eventListener != null) {
                impressed = true;
                eventListener.onAdImpressed(view, adInfo);
            }
        });
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
