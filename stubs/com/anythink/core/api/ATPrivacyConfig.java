package com.anythink.core.api;

/** Stand-in for TopOn's ATPrivacyConfig: the device ids the app lets the SDK use. */
public interface ATPrivacyConfig {
    String getDevImei();

    String getDevOaid();

    String getDevGaid();
}
