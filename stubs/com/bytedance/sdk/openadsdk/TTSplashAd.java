package com.bytedance.sdk.openadsdk;

/** Stand-in for CSJ's older TTSplashAd (the app's gatherers only name the type). */
public interface TTSplashAd {
}
