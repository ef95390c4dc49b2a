package com.bytedance.sdk.openadsdk;

import adsdk.AdPlaceholder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for CSJ / GroMore's TTFeedAd: an express feed ad rendered as a placeholder view. */
public class TTFeedAd implements TTNativeAd {
    private final Context context;
    private final MediationBaseManager mediationManager;
    private MediationExpressRenderListener renderListener;
    private View view;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        mediationManager = new MediationBaseManager(slot);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** Builds the view and reports it rendered; it counts as shown as soon as it is on screen. */
    public void render() {
        view = AdPlaceholder.view(context);
        AdPlaceholder.onAttached(view, () -> {
            mediationManager.shown();
            if (renderListener != null) renderListener.onAdShow();
        });
        AdPlaceholder.post(() -> {
            if (renderListener != null) renderListener.onRenderSuccess(view, 0f, 0f, true);
        });
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
