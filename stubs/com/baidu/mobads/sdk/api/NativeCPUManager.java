package com.baidu.mobads.sdk.api;

import adsdk.AdPlaceholder;

import android.content.Context;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu Mobads' NativeCPUManager (content feed). Each page is filled at once with
 * plain news items; the real feed comes from Baidu's content servers.
 */
public class NativeCPUManager {
    private static final int PAGE_ITEMS = 10;

    private final CPUAdListener listener;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String reason, int code);

        void onDisLikeAdClick(int position, String reason);

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBack);

        void onExitLp();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public interface DataPostBackListener {
    }

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        List<IBasicCPUData> items = new ArrayList<>();
        for (int i = 1; i <= PAGE_ITEMS; i++) items.add(new NewsItem("Article " + pageIndex + "-" + i, now));
        AdPlaceholder.post(() -> listener.onAdLoaded(items));
    }

    private static final class NewsItem implements IBasicCPUData {
        private final String title;
        private final String updateTime;

        NewsItem(String title, String updateTime) {
            this.title = title;
            this.updateTime = updateTime;
        }

        public String getType() {
            return "news";
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        public List<String> getSmallImageUrls() {
            return Collections.emptyList();
        }

        public String getThumbUrl() {
            return "";
        }

        public String getBrandName() {
            return "";
        }

        public String getAuthor() {
            return "";
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getPlayCounts() {
            return 0;
        }

        public boolean isNeedDownloadApp() {
            return false;
        }

        public String getAppVersion() {
            return "";
        }

        public String getAppPublisher() {
            return "";
        }

        public String getAppPrivacyUrl() {
            return "";
        }

        public String getAppPermissionUrl() {
            return "";
        }

        public void onImpression(View view) {
        }

        public void handleClick(View view) {
        }
    }
}
