package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu Mobads' CPUAdRequest (content-feed request settings). */
public class CPUAdRequest {
    public final String customUserId;

    CPUAdRequest(Builder builder) {
        customUserId = builder.customUserId;
    }

    public static class Builder {
        private String customUserId;

        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            this.customUserId = userId;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(this);
        }
    }
}
