package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for CSJ's TTAdManager: hands out the loader. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
