package com.qq.e.ads.banner2;

import adsdk.AdPlaceholder;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in for GDT's UnifiedBannerView: a banner holding a placeholder, exposed once on screen. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity != null ? activity : AdPlaceholder.appContext());
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            removeAllViews();
            AdPlaceholder.showIn(this);
            listener.onADReceive();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && getChildCount() > 0) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
