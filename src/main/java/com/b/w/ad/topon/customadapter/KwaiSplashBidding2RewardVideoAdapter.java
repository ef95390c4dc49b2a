/*
 * Lets the mediation framework serve an ad network's splash-screen ad as a rewarded video. A load
 * first parses the placement parameters and initializes the network SDK through the shared init
 * manager. It then either hands off to the stock network adapter (mixed-format type 0) or requests
 * a splash ad directly into splashAd. show() puts that ad's view in a full-screen dialog and turns
 * splash callbacks into rewarded-video events, with rewardGiven letting only the first ending
 * event through. Bidding uses the same load path, and the bidding flag sends the load result to
 * the bidding listener instead of the load listener.
 */
package com.b.w.ad.topon.customadapter;

import adapter.kuaishou.KsBidNotice;
import com.anythink.network.ks.KSATInitManager;
import adapter.kuaishou.FullScreenDialog;

import app.util2.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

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
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.lang.ref.WeakReference;
import java.util.Map;

public class KwaiSplashBidding2RewardVideoAdapter extends CustomRewardVideoAdapter {

    public final String tag = getClass().getSimpleName();
    public KsSplashScreenAd splashAd;
    public View splashView;
    public Context context;
    public long posId; // 广告位 ID
    public FullScreenDialog dialog;
    public String bidResponse;
    public double ecpm;
    /**
     * Stays false unless parseParams finds a specific key in the server map and its value equals a
     * given decoded string.
     */
    public boolean cacheView = false;
    /**
     * Set by startBiddingRequest and never cleared here, so every later load on this instance also
     * reports through the bidding listener.
     */
    public boolean bidding = false;
    /**
     * Shared by the end, error and skip callbacks. Nothing here clears it, so a second show on the
     * same instance reports no reward, failure or close.
     */
    public boolean rewardGiven;

    @Override
    public void destory() {
        // Dropping the ad makes isAdReady false and turns show into a no-op.
        splashAd = null;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> map, Map<String, Object> map1, ATBidRequestInfoListener aTBidRequestInfoListener) {
        // Records the placement ID from the server map before passing the bid-info request on to
        // the shared init manager.
        posId = ATInitMediation.getLongFromMap(map, StringDecoder.decode("", ""));
        KSATInitManager.getInstance().getBidRequestInfo(context, map, map1, aTBidRequestInfoListener);
    }

    @Override
    public String getNetworkName() {
        return KSATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        try {
            //广告位ID
            return String.valueOf(posId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getNetworkSDKVersion() {
        return KSATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Needs both a loaded ad and the SDK still reporting it usable, so an ad the SDK has
        // disabled is not offered for display.
        return splashAd != null && splashAd.isAdEnable();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        // An empty app ID or placement fails the load with an empty error code, before the SDK is
        // initialized.
        if (!parseParams(map)) {
            notifyATLoadFail("", StringDecoder.decode("", ""));
            return;
        }
        // Keeps the application context rather than the caller's, so the reference held by the
        // init callback is not tied to an Activity.
        this.context = context.getApplicationContext();
        KSATInitManager.getInstance().initSDK(this.context, map, new MediationInitCallback() {
            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }

            @Override
            public void onSuccess() {
                // Type 0 puts the decoded key into the caller's map with value 0 if it is absent,
                // then delegates to the stock adapter. Any other type loads a splash ad here.
                if (getMixedFormatAdType() == 0) {
                    if (!map.containsKey(StringDecoder.decode("", ""))) {
                        map.put(StringDecoder.decode("", ""), 0);
                    }
                    thirdPartyLoad(new KSATAdapter(), KwaiSplashBidding2RewardVideoAdapter.this.context, map, map1);
                } else {
                    loadSplashAd();
                }
            }
        });
    }

    @Override
    public void show(Activity activity) {
        if (splashAd != null) {
            try {
                // This local view shadows the field of the same name; the field is set only in the
                // cacheView branch below.
                View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (null != mImpressionListener) {
                            mImpressionListener.onRewardedVideoAdPlayClicked();
                        }
                    }

                    @Override
                    public void onAdShowEnd() {
                        // The display ending counts as completion: reward first, then closed, then
                        // the dialog is dismissed.
                        if (!rewardGiven && null != mImpressionListener) {
                            rewardGiven = true;
                            mImpressionListener.onReward();
                            mImpressionListener.onRewardedVideoAdClosed();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAdShowError(int code, String extra) {
                        Log.e(tag, StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + extra);
                        // An error reports a play failure and close with no reward, and sets the
                        // same guard so a later end or skip adds nothing.
                        if (!rewardGiven && null != mImpressionListener) {
                            rewardGiven = true;
                            mImpressionListener.onRewardedVideoAdPlayFailed(StringDecoder.decode("", ""), extra);
                            mImpressionListener.onRewardedVideoAdClosed();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        try {
                            // Registers a weak reference to the ad under the tracking key. Any
                            // failure is swallowed so the play-start event is still sent.
                            KSATInitManager.getInstance().putAdObject(getTrackingInfo().t(), new WeakReference<Object>(splashAd));
                        } catch (Throwable ignored) {
                        }

                        if (null != KwaiSplashBidding2RewardVideoAdapter.this.mImpressionListener) {
                            mImpressionListener.onRewardedVideoAdPlayStart();
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onSkippedAd() {
                        // A skip is treated like a normal end and still grants the reward.
                        if (!rewardGiven && null != mImpressionListener) {
                            rewardGiven = true;
                            mImpressionListener.onReward();
                            mImpressionListener.onRewardedVideoAdClosed();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
                // A new dialog is shown before its content is swapped to the ad view; with
                // cacheView the view is also kept in the field.
                if (cacheView) {
                    this.splashView = splashView;
                    dialog = new FullScreenDialog(activity);
                    dialog.show();
                    dialog.replaceContent(splashView);
                } else {
                    dialog = new FullScreenDialog(activity);
                    dialog.show();
                    dialog.replaceContent(splashView);
                }
            } catch (Throwable e) {
                // Any throwable from building or showing the view is only printed, so no
                // impression callback fires for this show.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, ATBiddingListener aTBiddingListener) {
        // The flag is set before the type check. Returning false for type 0 means this adapter
        // places no bid itself, yet the flag stays set.
        bidding = true;
        if (getMixedFormatAdType() == 0) return false;
        loadCustomNetworkAd(context, map, map1);
        return true;
    }

    public final void loadSplashAd() {
        KsLoadManager.SplashScreenAdListener listener = new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                notifyATLoadFail(String.valueOf(i), s);
            }

            @Override
            public void onRequestResult(int i) {
                //加载结果的回调
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                // Stored before any listener is told, so isAdReady already reflects the new ad
                // when a listener reacts.
                splashAd = splashScreenAd;
                if (bidding) {
                    if (mBiddingListener != null) {
                        // The price falls back to 0 if getECPM throws. It is reported in RMB
                        // cents, with the current time in milliseconds as the token and a notice
                        // object wrapping the ad.
                        double ecpm = 0;
                        try {
                            ecpm = splashScreenAd.getECPM();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        KsBidNotice bidNotice = new KsBidNotice(splashScreenAd);
                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, String.valueOf(System.currentTimeMillis()), bidNotice, ATAdConst.CURRENCY.RMB_CENT), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

            }
        };
        // Requests one ad for the placement, attaching a bid response only when parseParams built
        // one from a payload.
        KsScene.Builder builder = new KsScene.Builder(posId).adNum(1);
        if (!TextUtils.isEmpty(this.bidResponse)) {
            builder.setBidResponseV2(this.bidResponse);
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(builder.build(), listener);
    }

    /**
     * Returns false only when the app ID or placement string is empty. A non-numeric placement
     * such as "abc" leaves posId unchanged (0 on a fresh instance) and still returns true; "123"
     * gives 123.
     */
    public final boolean parseParams(Map<String, Object> map) {
        String appid = ATInitMediation.getStringFromMap(map, StringDecoder.decode("", ""));
        String mPid = ATInitMediation.getStringFromMap(map, StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(mPid)) {
            return false;
        }
        try {
            posId = Long.parseLong(mPid);
        } catch (NumberFormatException ignored) {
        }
        if (map.containsKey(StringDecoder.decode("", ""))) {
            cacheView = TextUtils.equals(StringDecoder.decode("", ""), ATInitMediation.getStringFromMap(map, StringDecoder.decode("", "")));
        }
        if (map.containsKey(StringDecoder.decode("", ""))) {
            // The price must be read before the payload, because getPayloadInfo takes ecpm and
            // would otherwise get a stale value or 0.
            ecpm = ATInitMediation.getDoubleFromMap(map, StringDecoder.decode("", ""));
        }
        if (map.containsKey(StringDecoder.decode("", ""))) {
            String payload = ATInitMediation.getStringFromMap(map, StringDecoder.decode("", ""));
            this.bidResponse = KSATInitManager.getInstance().getPayloadInfo(payload, ecpm);
        }
        return true;
    }

    /**
     * Sends the same click event as the splash listener's onAdClicked, for callers outside that
     * listener.
     */
    public final void notifyPlayClicked() {
        if (null != mImpressionListener) {
            mImpressionListener.onRewardedVideoAdPlayClicked();
        }
    }
}
