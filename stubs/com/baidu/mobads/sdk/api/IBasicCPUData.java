package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** Stand-in for Baidu Mobads' IBasicCPUData: one item of the content feed. */
public interface IBasicCPUData {
    String getType();

    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getBrandName();

    String getAuthor();

    String getUpdateTime();

    int getPlayCounts();

    boolean isNeedDownloadApp();

    String getAppVersion();

    String getAppPublisher();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    void onImpression(View view);

    void handleClick(View view);
}
