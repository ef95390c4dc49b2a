/*
 * Loads and shows a Kuaishou full-screen video ad through the AnyThink mediation SDK as a rewarded
 * video. A load starts in loadCustomNetworkAd, or in startBiddingRequest, which first sets
 * isBidding. parseParams fills the shared fields, and the SDK is then initialised. Next the work
 * either goes to the stock KSATAdapter or runs loadAd, depending on getMixedFormatAdType(). A
 * loaded ad is kept in ad and is either priced to mBiddingListener or reported as cached. show
 * later forwards its play events to mImpressionListener.
 */
package com.b.w.ad.topon.customadapter;

import com.anythink.network.ks.KSATInitManager;
import adapter.kuaishou.KsBidNotice;

import app.util2.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.network.ks.KSATAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class KwaiFullVideoBidding2RewardVideoAdapter extends CustomRewardVideoAdapter {

    /**
     * Set by parseParams or by getBidRequestInfo, and 0 until one of them runs, so
     * getNetworkPlacementId reports "0" before then.
     */
    public long posId;

    public boolean soundEnable;
    public int orientation;
    /**
     * Read only from serverExtra and used to build payload; the bidding result sends ad.getECPM()
     * instead.
     */
    public double price;
    public KsFullScreenVideoAd ad;
    /**
     * Only ever set to true, by startBiddingRequest, so any later load on the same instance also
     * takes the bidding branch in onFullScreenVideoAdLoad.
     */
    public boolean isBidding = false;
    public String payload;

    public final void loadAd() {
        KsScene.Builder builder = new KsScene.Builder(posId);
        builder.adNum(1);
        // 2 = landscape, 1 = portrait
        builder.screenOrientation(orientation == 2 ? 2 : 1);
        // With a payload the scene carries the bid response; without one it is a plain waterfall
        // request.
        if (!TextUtils.isEmpty(payload)) builder.setBidResponseV2(payload);
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                notifyATLoadFail(String.valueOf(i), s);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // Only the first ad is kept, which matches adNum(1); an empty or null list leaves
                // ad null and fails the load.
                ad = (list != null && list.size() > 0) ? list.get(0) : null;
                if (ad == null) {
                    notifyATLoadFail("", StringDecoder.decode("", ""));
                    return;
                }
                if (isBidding) {
                    // Stays 0 if getECPM throws, so the bid is still sent, at a price of 0 RMB
                    // cents; the current time in milliseconds serves as the token string.
                    double price = 0;
                    if (mBiddingListener != null) {
                        try {
                            price = ad.getECPM();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        KsBidNotice notice = new KsBidNotice(KwaiFullVideoBidding2RewardVideoAdapter.this.ad);
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, String.valueOf(System.currentTimeMillis()), notice, ATAdConst.CURRENCY.RMB_CENT), null);
                    } else {
                        // A bidding load with no bidding listener has nowhere to send a price, so
                        // it is reported as a load failure.
                        notifyATLoadFail("", StringDecoder.decode("", ""));
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                // Signals that data has arrived; onAdCacheLoaded is sent from
                // onFullScreenVideoAdLoad only for non-bidding loads.
                if (mLoadListener != null) {
                    mLoadListener.onAdDataLoaded();
                }
            }
        });

    }

    @Override
    public void destory() {
        if (ad != null) {
            // Clears the interaction listener before dropping the reference, so the ad can no
            // longer call back into this adapter.
            ad.setFullScreenVideoAdInteractionListener(null);
            ad = null;
        }
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener bidRequestInfoListener) {
        // Reads posId as a long here so the placement id is available at bid-request time, before
        // parseParams has run.
        posId = ATInitMediation.getLongFromMap(serverExtra, StringDecoder.decode("", ""));
        KSATInitManager.getInstance().getBidRequestInfo(context, serverExtra, localExtra, bidRequestInfoListener);
    }

    @Override
    public String getNetworkName() {
        return KSATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        try {
            return String.valueOf(posId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getNetworkSDKVersion() {
        return KSATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Needs both a loaded ad and the SDK's own isAdEnable check; it is false after destory.
        return ad != null && ad.isAdEnable();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        if (!parseParams(serverExtra)) {
            notifyATLoadFail("", StringDecoder.decode("", ""));
            return;
        }
        KSATInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onFail(String s) {
                notifyATLoadFail("", s);
            }

            @Override
            public void onSuccess() {
                // A type of 0 hands the whole load to KSATAdapter, and this class's full-screen
                // path is used only for other types.
                if (getMixedFormatAdType() == 0) {
                    thirdPartyLoad(new KSATAdapter(), context, serverExtra, localExtra);
                } else {
                    loadAd();
                }
            }
        });

    }

    @Override
    public void show(Activity activity) {
        // Orientation 2 means landscape here, as it does in loadAd; any other value, including the
        // default 0, plays in portrait.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(orientation == 2)
                .skipThirtySecond(false)
                .videoSoundEnable(soundEnable).build();
        // With no ad or no activity, nothing is shown and no impression callback fires.
        if (ad != null && activity != null) {
            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(i), "");
                    }
                }

                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onVideoPlayEnd() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onRewardedVideoAdPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    try {
                        // The ad is stored weakly under the tracking key. Any failure is swallowed
                        // so that the reward and play-start callbacks below still run.
                        KSATInitManager.getInstance().putAdObject(getTrackingInfo().t(), new WeakReference<>(ad));
                    } catch (Throwable ignored) {
                    }
                    if (mImpressionListener != null) {
                        // The reward is sent at play start, ahead of onRewardedVideoAdPlayStart,
                        // and onVideoPlayEnd does not send it again.
                        mImpressionListener.onReward();
                        mImpressionListener.onRewardedVideoAdPlayStart();
                    }
                }
            });
            ad.showFullScreenVideoAd(activity, config);
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        if (getMixedFormatAdType() == 0) {
            return thirdPartyStartBiddingRequest(new KSATAdapter(), context, serverExtra, localExtra, biddingListener);
        }
        // Must be set before loadCustomNetworkAd so that the async load callback takes the bidding
        // branch.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    public final boolean parseParams(Map<String, Object> serverExtra) {
        String appId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", ""));
        String posId = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", ""));
        // Returns false only when either string is empty. A non-numeric position id still returns
        // true, leaving this.posId at its previous value.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            return false;
        }

        try {
            this.posId = Long.parseLong(posId);
        } catch (NumberFormatException ignored) {
        }

        // Sound defaults to on and is turned off only when the key is present and its value
        // differs from the expected string.
        soundEnable = true;
        if (serverExtra.containsKey(StringDecoder.decode("", ""))) {
            soundEnable = TextUtils.equals(StringDecoder.decode("", ""), ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", "")));
        }
        if (serverExtra.containsKey(StringDecoder.decode("", ""))) {
            orientation = ATInitMediation.getIntFromMap(serverExtra, StringDecoder.decode("", ""));
        }
        // Price must be read before payload, because getPayloadInfo below takes it as input. If
        // the price key is absent, the previous price, 0 by default, is used.
        if (serverExtra.containsKey(StringDecoder.decode("", ""))) {
            price = ATInitMediation.getDoubleFromMap(serverExtra, StringDecoder.decode("", ""));
        }
        if (serverExtra.containsKey(StringDecoder.decode("", ""))) {
            payload = ATInitMediation.getStringFromMap(serverExtra, StringDecoder.decode("", ""));
            payload = KSATInitManager.getInstance().getPayloadInfo(payload, price);
        }
        return true;
    }
}
