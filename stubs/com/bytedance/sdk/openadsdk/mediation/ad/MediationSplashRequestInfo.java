package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for GroMore's MediationSplashRequestInfo (fallback splash network, passed through). */
public abstract class MediationSplashRequestInfo {
}
