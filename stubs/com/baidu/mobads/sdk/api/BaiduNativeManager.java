package com.baidu.mobads.sdk.api;

import adsdk.AdPlaceholder;

import android.content.Context;

import java.util.Collections;

/** Stand-in for Baidu Mobads' BaiduNativeManager: express native ads, filled at once. */
public class BaiduNativeManager {
    private final Context context;

    public interface ExpressAdListener {
        void onNativeLoad(java.util.List<ExpressResponse> ads);

        void onNativeFail(int errorCode, String message);

        void onNoAd(int errorCode, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        ExpressResponse response = new ExpressResponse(context);
        AdPlaceholder.post(() -> listener.onNativeLoad(Collections.singletonList(response)));
    }
}
