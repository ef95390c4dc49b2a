package com.huawei.hms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Stand-in for Huawei HMS's ads identifier client (OAID). The id comes from HMS Core, so it is
 * available only where HMS Core's package is installed; the stand-in then keeps one random id for
 * the device.
 */
public class AdvertisingIdClient {
    private static final String SERVICE_PACKAGE = "com.huawei.hwid";

    public static class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Null where HMS Core is missing. */
    public static Info getAdvertisingIdInfo(Context context) {
        if (!isAdvertisingIdAvailable(context)) return null;
        SharedPreferences prefs = context.getSharedPreferences(SERVICE_PACKAGE, Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        return new Info(id, false);
    }
}
