package com.bytedance.sdk.openadsdk.mediation.manager;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

/** Stand-in for GroMore's SDK-wide mediation manager (TTAdSdk.getMediationManager()). */
public class MediationManager {
    private MediationConfigUserInfoForSegment userInfo;

    public void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
        this.userInfo = userInfo;
    }
}
