package com.bytedance.sdk.openadsdk.mediation.manager;

import com.bytedance.sdk.openadsdk.AdSlot;

/** Stand-in for GroMore's per-ad mediation manager: readiness and the eCPM of the ad shown. */
public class MediationBaseManager {
    private final AdSlot slot;
    private boolean destroyed;
    private MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(AdSlot slot) {
        this.slot = slot;
    }

    public boolean isReady() {
        return !destroyed;
    }

    public boolean isExpress() {
        return true;
    }

    /** Null until the ad has been shown, as in the real SDK. */
    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void shown() {
        showEcpm = new MediationAdEcpmInfo(slot.codeId);
    }

    public void destroy() {
        destroyed = true;
    }
}
