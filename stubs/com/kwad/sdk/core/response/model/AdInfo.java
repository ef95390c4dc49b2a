package com.kwad.sdk.core.response.model;

import java.util.List;

/**
 * Stand-in for Kuaishou's internal AdInfo, the creative description the app's detail gatherers read
 * by reflection out of a loaded ad: the fields they read.
 */
public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();
    public AdMaterialInfo adMaterialInfo = new AdMaterialInfo();
    public AdConversionInfo adConversionInfo = new AdConversionInfo();
    public AdvertiserInfo advertiserInfo = new AdvertiserInfo();
    public DownloadSafeInfo downloadSafeInfo = new DownloadSafeInfo();
    public String trace;

    public static class AdBaseInfo {
        public String appName;
        public String appPackageName;
        public String corporationName;
        public String appVersion;
        public String productName;
        public String adDescription;
        public String adActionDescription;
    }

    public static class AdMaterialInfo {
        public List<MaterialFeature> materialFeatureList;

        public static class MaterialFeature {
            public String materialUrl;
            public String coverUrl;
            public int width;
            public int height;
        }
    }

    public static class AdConversionInfo {
        public String appDownloadUrl;
        public String deeplinkUrl;
        public String h5Url;
    }

    public static class AdvertiserInfo {
        public String portraitUrl;
    }

    public static class DownloadSafeInfo {
        public String autoDownloadUrl;
    }
}
