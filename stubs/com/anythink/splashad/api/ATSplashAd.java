package com.anythink.splashad.api;

import adsdk.AdPlaceholder;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/** Stand-in for TopOn's ATSplashAd: loads at once, shows a placeholder in the container, then dismisses. */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;
    private ATAdInfo adInfo;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        ATAdInfo info = new ATAdInfo(0, placementId, 0);
        AdPlaceholder.post(() -> {
            adInfo = info;
            if (sourceListener != null) {
                sourceListener.onAdSourceAttempt(info);
                sourceListener.onAdSourceLoadFilled(info);
            }
            listener.onAdLoaded(false);
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(adInfo);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = adInfo;
        adInfo = null;
        AdPlaceholder.showIn(container);
        AdPlaceholder.post(() -> {
            listener.onAdShow(info);
            AdPlaceholder.post(() -> listener.onAdDismiss(info, new ATSplashAdExtraInfo(1)));
        });
    }
}
