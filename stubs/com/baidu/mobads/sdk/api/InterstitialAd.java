package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu Mobads' InterstitialAd (the app's gatherers only name the type). */
public class InterstitialAd {
}
