package com.qq.e.ads.rewardvideo;

import adsdk.AdPlaceholder;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/** Stand-in for GDT's RewardVideoAD: loads at once, plays a placeholder page, grants the reward. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        AdPlaceholder.showFullScreen(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        }, listener::onADClose);
    }
}
