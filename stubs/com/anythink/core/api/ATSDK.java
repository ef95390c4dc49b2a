package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/** Stand-in for TopOn (AnyThink) ATSDK: init, privacy config, debug logging, custom user map. */
public class ATSDK {
    private static boolean networkLogDebug;
    private static String appId;
    private static ATPrivacyConfig privacyConfig;
    private static Map<String, ?> customMap;

    public interface DeviceInfoCallback {
        void deviceInfo(String info);
    }

    public static void init(Context context, String id, String appKey) {
        appId = id;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    public static void integrationChecking(Context context) {
    }

    /** Hands the device's test-mode description (here: its privacy ids) to the callback. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        ATPrivacyConfig config = privacyConfig;
        callback.deviceInfo(config == null ? "" : "oaid=" + config.getDevOaid() + ", imei=" + config.getDevImei());
    }

    public static void setATPrivacyConfig(ATPrivacyConfig config) {
        privacyConfig = config;
    }

    public static void initCustomMap(Map<String, ?> map) {
        customMap = map;
    }
}
