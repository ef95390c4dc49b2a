package com.anythink.banner.api;

import adsdk.AdPlaceholder;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for TopOn's ATBannerView: a banner holding a placeholder, shown once on screen. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo adInfo;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context != null ? context : AdPlaceholder.appContext());
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            removeAllViews();
            AdPlaceholder.showIn(this);
            adInfo = new ATAdInfo(0, placementId, 0);
            if (listener != null) listener.onBannerLoaded();
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(adInfo);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && adInfo != null && listener != null) {
            shown = true;
            listener.onBannerShow(adInfo);
        }
    }

    public void destroy() {
        removeAllViews();
        adInfo = null;
    }
}
