package com.anythink.core.api;

/** Stand-in for TopOn's ATCustomLoadListener (a custom adapter reports its load). */
public interface ATCustomLoadListener {
    void onAdDataLoaded();

    void onAdCacheLoaded(Object... ads);

    void onAdLoadError(String code, String message);
}
