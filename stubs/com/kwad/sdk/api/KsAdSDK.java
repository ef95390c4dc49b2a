package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for Kuaishou's KsAdSDK: init and the load manager. */
public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
        return true;
    }

    /** Null until init has run, as in the real SDK. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
