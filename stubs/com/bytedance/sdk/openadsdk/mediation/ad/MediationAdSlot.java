package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for GroMore's MediationAdSlot: the mediation part of a request. */
public class MediationAdSlot {
    public final boolean muted;
    public final float volume;
    public final boolean bidNotify;
    public final Map<String, Object> extraObjects;
    public final MediationSplashRequestInfo splashRequestInfo;

    MediationAdSlot(Builder builder) {
        muted = builder.muted;
        volume = builder.volume;
        bidNotify = builder.bidNotify;
        extraObjects = builder.extraObjects;
        splashRequestInfo = builder.splashRequestInfo;
    }

    public static class Builder {
        private boolean muted;
        private float volume = 1f;
        private boolean bidNotify;
        private final Map<String, Object> extraObjects = new HashMap<>();
        private MediationSplashRequestInfo splashRequestInfo;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            this.bidNotify = bidNotify;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            extraObjects.put(key, value);
            return this;
        }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            this.splashRequestInfo = info;
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
