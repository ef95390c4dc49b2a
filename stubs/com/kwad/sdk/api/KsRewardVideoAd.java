package com.kwad.sdk.api;

import adsdk.AdPlaceholder;

import android.app.Activity;

/** Stand-in for Kuaishou's KsRewardVideoAd: plays a placeholder page, then verifies the reward. */
public class KsRewardVideoAd extends BaseKSAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdPlaceholder.showFullScreen(activity, () -> {
            if (listener != null) {
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
            }
        }, () -> {
            if (listener != null) listener.onPageDismiss();
        });
    }
}
