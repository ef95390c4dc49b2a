package com.kwad.sdk.api;

import adsdk.AdPlaceholder;

import android.content.Context;
import android.view.View;

/** Stand-in for Kuaishou's KsFeedAd: its view is a placeholder, shown once it is asked for. */
public class KsFeedAd extends BaseKSAd {
    private AdInteractionListener listener;
    private View view;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = AdPlaceholder.view(context);
            AdPlaceholder.post(() -> {
                if (listener != null) listener.onAdShow();
            });
        }
        return view;
    }
}
