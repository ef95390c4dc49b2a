package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

/** Stand-in for GroMore's MediationConfig and its builder. */
public class MediationConfig {
    public final String publisherDid;
    public final boolean openAdnTest;
    public final JSONObject customLocalConfig;

    MediationConfig(Builder builder) {
        publisherDid = builder.publisherDid;
        openAdnTest = builder.openAdnTest;
        customLocalConfig = builder.customLocalConfig;
    }

    public static class Builder {
        private String publisherDid;
        private boolean openAdnTest;
        private JSONObject customLocalConfig;

        public Builder setPublisherDid(String did) {
            this.publisherDid = did;
            return this;
        }

        public Builder setOpenAdnTest(boolean test) {
            this.openAdnTest = test;
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject config) {
            this.customLocalConfig = config;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(this);
        }
    }
}
