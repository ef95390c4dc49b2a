package com.anythink.interstitial.api;

import adsdk.AdPlaceholder;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import android.app.Activity;
import android.content.Context;

/** Stand-in for TopOn's ATInterstitial: loads at once, shows a placeholder page over the activity. */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo adInfo;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void load() {
        ATAdInfo info = new ATAdInfo(0, placementId, 0);
        AdPlaceholder.post(() -> {
            adInfo = info;
            if (sourceListener != null) {
                sourceListener.onAdSourceAttempt(info);
                sourceListener.onAdSourceLoadFilled(info);
            }
            listener.onInterstitialAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(adInfo);
    }

    public void show(Activity activity) {
        ATAdInfo info = adInfo;
        adInfo = null;
        AdPlaceholder.showFullScreen(activity, () -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
        }, () -> {
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
