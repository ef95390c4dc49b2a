/*
 * Fills the inherited AdInfo2 fields from a JSON object, reading each value by a decoded key.
 * Strings use optString and ints use optInt, so a missing key leaves an empty string or zero
 * instead of throwing. toMap simply defers to the superclass.
 */
package app.ads.json;

import ad.gather.base.AdInfo2;

import app.util2.StringDecoder;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class AdJsonParser extends AdInfo2 {

    /**
     * Decoded once, when the class is initialized.
     */
    public static final String KEY_NAME = StringDecoder.decode("", "");

    @Override
    public HashMap toMap() {
        return super.toMap();
    }

    public void decodeInfo(JSONObject info) {
        try {
            this.stringValue1 = info.optString(StringDecoder.decode("", ""));
            this.stringValue2 = info.optString(StringDecoder.decode("", ""));
            this.stringValue3 = info.optString(StringDecoder.decode("", ""));
            this.stringValue4 = info.optString(StringDecoder.decode("", ""));
            this.stringValue5 = info.optString(StringDecoder.decode("", ""));
            this.stringValue6 = info.optString(StringDecoder.decode("", ""));
            this.stringValue7 = info.optString(StringDecoder.decode("", ""));
            this.stringValue8 = info.optString(StringDecoder.decode("", ""));
            this.stringValue9 = info.optString(StringDecoder.decode("", ""));
            this.interactionType = info.optInt(StringDecoder.decode("", ""));
            this.intValue1 = info.optInt(StringDecoder.decode("", ""));
            this.intValue2 = info.optInt(StringDecoder.decode("", ""));
            this.stringValue10 = info.optString(StringDecoder.decode("", ""));
            this.stringValue11 = info.optString(StringDecoder.decode("", ""));
            this.stringValue12 = info.optString(StringDecoder.decode("", ""));
            this.stringValue13 = info.optString(StringDecoder.decode("", ""));

            // resolvedValue is assigned only when the object has this key, and otherwise keeps
            // whatever value it already held.
            if (info.has(StringDecoder.decode("", ""))) {
                // start from stringValue10, then try two fallback keys while still empty
                if (TextUtils.isEmpty(this.resolvedValue = this.stringValue10)) {
                    // Reached when stringValue10 is null or zero-length, since TextUtils.isEmpty
                    // counts both as empty. For example, if stringValue10 is empty and this key
                    // holds text, that text is kept and the second key is never read.
                    this.resolvedValue = info.optString(StringDecoder.decode("", ""));
                }
                if (TextUtils.isEmpty(this.resolvedValue)) {
                    this.resolvedValue = info.optString(StringDecoder.decode("", ""));
                }
            }

        } catch (Exception e) {
        }
    }
}
