package com.anythink.rewardvideo.unitgroup.api;

import com.anythink.core.api.ATNetworkConfirmInfo;

import android.content.Context;

/** Stand-in for TopOn's CustomRewardedVideoEventListener (a custom adapter reports playback). */
public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String code, String message);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayClicked();

    void onReward();

    void onDownloadConfirm(Context context, ATNetworkConfirmInfo info);
}
