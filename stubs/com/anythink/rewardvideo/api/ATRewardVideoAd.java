package com.anythink.rewardvideo.api;

import adsdk.AdPlaceholder;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/** Stand-in for TopOn's ATRewardVideoAd: loads at once, plays a placeholder page, grants the reward. */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;
    private ATAdInfo adInfo;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        ATAdInfo info = new ATAdInfo(0, placementId, 0);
        AdPlaceholder.post(() -> {
            adInfo = info;
            if (sourceListener != null) {
                sourceListener.onAdSourceAttempt(info);
                sourceListener.onAdSourceLoadFilled(info);
            }
            listener.onRewardedVideoAdLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(adInfo);
    }

    public void show(Activity activity) {
        ATAdInfo info = adInfo;
        adInfo = null;
        AdPlaceholder.showFullScreen(activity, () -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
        }, () -> listener.onRewardedVideoAdClosed(info));
    }
}
