package com.anythink.rewardvideo.unitgroup.api;

import adsdk.AdPlaceholder;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.common.TrackingInfo;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for TopOn's CustomRewardVideoAdapter, the base of the app's own network adapters that
 * TopOn's server names in a placement's waterfall: the listeners TopOn hands them and the helpers
 * they call. TopOn's server is not here, so nothing sets a mixed format (getMixedFormatAdType() is -1).
 */
public abstract class CustomRewardVideoAdapter {
    public CustomRewardedVideoEventListener mImpressionListener;
    public ATCustomLoadListener mLoadListener;
    public ATBiddingListener mBiddingListener;
    public int mDismissType;
    public int mFetchAdTimeout = 5000;

    private final TrackingInfo trackingInfo = new TrackingInfo(UUID.randomUUID().toString());

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void show(Activity activity);

    public abstract boolean isAdReady();

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkPlacementId();

    public Map<String, Object> getNetworkInfoMap() {
        return null;
    }

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }

    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
        if (listener != null) listener.onFailed(getNetworkName());
    }

    public ATInitMediation getMediationInitManager() {
        return null;
    }

    public int getMixedFormatAdType() {
        return -1;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void notifyATLoadFail(String code, String message) {
        if (mLoadListener != null) mLoadListener.onAdLoadError(code, message);
    }

    public void runOnNetworkRequestThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    /** Loading through TopOn's own adapter of a network (mixed formats) needs TopOn's server: reported as a failed load. */
    public void thirdPartyLoad(Object networkAdapter, Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        AdPlaceholder.post(() -> notifyATLoadFail("", "mixed format not available"));
    }

    public boolean thirdPartyStartBiddingRequest(Object networkAdapter, Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }
}
