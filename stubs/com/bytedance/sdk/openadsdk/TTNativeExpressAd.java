package com.bytedance.sdk.openadsdk;

import adsdk.AdPlaceholder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Stand-in for CSJ's TTNativeExpressAd: a placeholder banner view. */
public class TTNativeExpressAd {
    private final Context context;
    private final MediationBaseManager mediationManager;
    private View view;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        mediationManager = new MediationBaseManager(slot);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = AdPlaceholder.view(context);
            mediationManager.shown();
        }
        return view;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void destroy() {
        view = null;
    }
}
