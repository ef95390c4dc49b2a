package com.kwad.sdk.api;

import adsdk.AdPlaceholder;

import android.content.Context;
import android.view.View;

/** Stand-in for Kuaishou's KsSplashScreenAd: a placeholder view that shows, then ends. */
public class KsSplashScreenAd extends BaseKSAd {
    private boolean used;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public boolean isAdEnable() {
        return !used;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        used = true;
        View view = AdPlaceholder.view(context);
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            listener.onAdShowStart();
            AdPlaceholder.post(listener::onAdShowEnd);
        });
        return view;
    }
}
