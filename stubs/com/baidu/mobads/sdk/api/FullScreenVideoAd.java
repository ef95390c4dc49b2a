package com.baidu.mobads.sdk.api;

import adsdk.AdPlaceholder;

import android.content.Context;

/**
 * Stand-in for Baidu Mobads' FullScreenVideoAd. The real SDK plays it in an activity of its own;
 * the stand-in has none, so show() reports the play (shown, completed, closed) without a page.
 */
public class FullScreenVideoAd {
    private final FullScreenVideoAdListener listener;

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        AdPlaceholder.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            AdPlaceholder.post(() -> listener.onAdClose(1f));
        });
    }

    public String getECPMLevel() {
        return "";
    }
}
