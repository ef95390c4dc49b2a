package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/** Stand-in for Kuaishou's BaseKSAd: what every Kuaishou ad has (price, bidding result). */
public abstract class BaseKSAd {
    private int ecpm;

    /** How the ad opens when tapped; the placeholder opens nothing (0). */
    public int getInteractionType() {
        return 0;
    }

    public int getECPM() {
        return ecpm;
    }

    /** The winning bid becomes the ad's price. */
    public void setBidEcpm(long bidEcpm, long secondEcpm) {
        ecpm = (int) bidEcpm;
    }

    public void reportAdExposureFailed(int type, AdExposureFailedReason reason) {
    }
}
