package com.baidu.mobads.sdk.api;

import adsdk.AdPlaceholder;

import android.content.Context;
import android.view.View;

/** Stand-in for Baidu Mobads' ExpressResponse: one express ad, rendered as a placeholder view. */
public class ExpressResponse {
    private final Context context;
    private View view;

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    ExpressResponse(Context context) {
        this.context = context;
    }

    public void render() {
        view = AdPlaceholder.view(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public String getECPMLevel() {
        return "";
    }
}
