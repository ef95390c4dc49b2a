package com.baidu.mobads.sdk.api;

import adsdk.AdPlaceholder;

import android.content.Context;

/**
 * Stand-in for Baidu Mobads' RewardVideoAd. The real SDK plays it in an activity of its own; the
 * stand-in has none, so show() reports the play (shown, completed, reward verified, closed).
 */
public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onRewardVerify(boolean verify);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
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
            listener.onRewardVerify(true);
            AdPlaceholder.post(() -> listener.onAdClose(1f));
        });
    }

    public String getECPMLevel() {
        return "";
    }
}
