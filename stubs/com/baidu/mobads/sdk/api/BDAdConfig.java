package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for Baidu Mobads' BDAdConfig (SDK start-up). The stand-in ads need no start, so init()
 * records the app id it was started with.
 */
public class BDAdConfig {
    private static String startedAppsid;

    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        startedAppsid = appsid;
    }

    public static String getStartedAppsid() {
        return startedAppsid;
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
