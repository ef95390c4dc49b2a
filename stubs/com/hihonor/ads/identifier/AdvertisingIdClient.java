package com.hihonor.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Stand-in for Honor's ads identifier client (OAID). The id comes from Honor's id service, so it is
 * available only where that service's package is installed; the stand-in then keeps one random id
 * for the device.
 */
public class AdvertisingIdClient {
    private static final String SERVICE_PACKAGE = "com.hihonor.id";

    public static class Info {
        public final String id;
        public final boolean isLimit;

        Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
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

    /** Null where the id service is missing. */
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
