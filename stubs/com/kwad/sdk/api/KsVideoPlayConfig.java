package com.kwad.sdk.api;

/** Stand-in for Kuaishou's KsVideoPlayConfig (landscape, skip after 30 s, sound). */
public class KsVideoPlayConfig {
    public final boolean showLandscape;
    public final boolean skipThirtySecond;
    public final boolean videoSoundEnable;

    KsVideoPlayConfig(Builder builder) {
        showLandscape = builder.showLandscape;
        skipThirtySecond = builder.skipThirtySecond;
        videoSoundEnable = builder.videoSoundEnable;
    }

    public static class Builder {
        private boolean showLandscape;
        private boolean skipThirtySecond;
        private boolean videoSoundEnable = true;

        public Builder showLandscape(boolean value) {
            showLandscape = value;
            return this;
        }

        public Builder skipThirtySecond(boolean value) {
            skipThirtySecond = value;
            return this;
        }

        public Builder videoSoundEnable(boolean value) {
            videoSoundEnable = value;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
