package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

/** Stand-in for TopOn's ATInitMediation: a network's init manager, and its map readers. */
public abstract class ATInitMediation {

    public abstract void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }

    public static int getIntFromMap(Map<String, Object> map, String key) {
        return getIntFromMap(map, key, 0);
    }

    public static int getIntFromMap(Map<String, Object> map, String key, int defaultValue) {
        try {
            return (int) Double.parseDouble(getStringFromMap(map, key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLongFromMap(Map<String, Object> map, String key) {
        try {
            return (long) Double.parseDouble(getStringFromMap(map, key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static double getDoubleFromMap(Map<String, Object> map, String key) {
        try {
            return Double.parseDouble(getStringFromMap(map, key));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static boolean getBooleanFromMap(Map<String, Object> map, String key, boolean defaultValue) {
        Object value = map == null ? null : map.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }
}
