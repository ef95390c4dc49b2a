package com.kwad.sdk.api;

/** Stand-in for Kuaishou's SdkConfig (app id, debug). */
public class SdkConfig {
    public final String appId;
    public final boolean debug;

    SdkConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
