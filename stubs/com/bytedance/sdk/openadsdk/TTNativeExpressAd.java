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
    private ExpressAdInteractionListener listener;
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

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Builds the view and reports it rendered; it counts as shown as soon as it is on screen. */
    public void render() {
        view = AdPlaceholder.view(context);
        View shown = view;
        AdPlaceholder.onAttached(shown, () -> {
            mediationManager.shown();
            if (listener != null) listener.onAdShow(shown, 0);
        });
        AdPlaceholder.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, 0f, 0f);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void destroy() {
        view = null;
    }
}
