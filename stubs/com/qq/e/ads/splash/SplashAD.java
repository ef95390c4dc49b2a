package com.qq.e.ads.splash;

import adsdk.AdPlaceholder;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

/** Stand-in for GDT's SplashAD: fetches at once, shows a placeholder in the container, then dismisses. */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdPlaceholder.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000));
    }

    public void showAd(ViewGroup container) {
        AdPlaceholder.showIn(container);
        AdPlaceholder.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            AdPlaceholder.post(listener::onADDismissed);
        });
    }
}
