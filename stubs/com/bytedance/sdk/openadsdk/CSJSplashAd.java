package com.bytedance.sdk.openadsdk;

import adsdk.AdPlaceholder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import android.content.Context;
import android.view.View;

/** Stand-in for CSJ / GroMore's CSJSplashAd: a placeholder splash view that shows, then closes. */
public class CSJSplashAd {
    private final Context context;
    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;
    private View view;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        mediationManager = new MediationBaseManager(slot);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** The splash view; once on screen it reports shown, then closed as if its countdown ran out. */
    public View getSplashView() {
        if (view == null) {
            view = AdPlaceholder.view(context);
            AdPlaceholder.onAttached(view, () -> {
                mediationManager.shown();
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                AdPlaceholder.post(() -> {
                    if (listener != null) listener.onSplashAdClose(CSJSplashAd.this, 3);
                });
            });
        }
        return view;
    }
}
