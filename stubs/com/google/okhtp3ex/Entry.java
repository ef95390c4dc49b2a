package com.google.okhtp3ex;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the signing SDK com.google.okhtp3ex (not served), which holds the app's secret:
 * the key that reads the server's encrypted contents and signs the requests.
 * Here the secret is a setting, the system property "okhtp3ex.secret" (empty when unset);
 * the key is its SHA-256 (32 bytes, an AES-256 key), and a signature is the hex HMAC-SHA256
 * of the parameters, written "k1=v1&k2=v2..." in their sorted order, under that key.
 */
public final class Entry {
    public static final String SECRET_KEY = "okhtp3ex.secret";

    private Entry() {
    }

    public static byte[] decode() {
        try {
            return MessageDigest.getInstance("SHA-256")
                    .digest(System.getProperty(SECRET_KEY, "").getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String HeartBeat(Context context, SortedMap<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(param.getKey()).append('=').append(param.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(decode(), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
