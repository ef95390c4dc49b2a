/*
 * Holds the details of one ad response, on top of the fields inherited from AdInfo2. fillFromJson
 * copies values out of a JSON object, toMap adds the second video URL to the parent's map, and
 * toString builds a one-line summary. Subclasses override toMap to add values read from their own
 * ad objects, and use toPatternName to turn a numeric pattern type into text. Every key and label
 * string is produced at runtime by StringDecoder.
 */
package ad.detail.parser;

import ad.gather.base.AdInfo2;
import app.util2.StringDecoder;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class AdResponseInfo extends AdInfo2 {

    public static final String KEY_APP_NAME = StringDecoder.decode("","");
    public static final String KEY_PACKAGE_NAME = StringDecoder.decode("","");
    public static final String KEY_ICON_URL = StringDecoder.decode("","");
    public static final String KEY_AD_ID = StringDecoder.decode("","");
    public static final String KEY_REQUEST_ID = StringDecoder.decode("","");
    public static final String KEY_LANDING_URL = StringDecoder.decode("","");
    public static final String KEY_TITLE = StringDecoder.decode("","");
    public static final String KEY_DESCRIPTION = StringDecoder.decode("","");
    public static final String KEY_ECPM = StringDecoder.decode("","");
    public static final String KEY_ECPM_LEVEL = StringDecoder.decode("","");
    public static final String KEY_PATTERN_TYPE = StringDecoder.decode("","");
    public static final String KEY_PICTURE_WIDTH = StringDecoder.decode("","");
    public static final String KEY_PICTURE_HEIGHT = StringDecoder.decode("","");
    public static final String KEY_BUTTON_TEXT = StringDecoder.decode("","");
    public static final String KEY_SOURCE = StringDecoder.decode("","");
    public static final String KEY_CLICK_URL = StringDecoder.decode("","");


    /**
     * Set by fillFromJson from one key, with a second key as fallback; toMap emits it only when it
     * is non-empty.
     */
    public String videoUrl2;
    /**
     * Filled by fillFromJson and printed by toString, but toMap does not add it.
     */
    public String landingUrl2;



    /**
     * Pattern types 1 to 4 map to fixed names. Any other value, such as 0 or 7, falls through to a
     * prefix with the number appended.
     */
    public static String toPatternName(int i) {
        switch (i) {
            case 1:
                return StringDecoder.decode("","");
            case 2:
                return StringDecoder.decode("","");
            case 3:
                return StringDecoder.decode("","");
            case 4:
                return StringDecoder.decode("","");
        }
        return StringDecoder.decode("","") + i;
    }



    @Override
    public HashMap toMap() {
        final HashMap hashMap = super.toMap();
        // An empty or null value keeps the key out of the map entirely rather than storing a blank
        // entry.
        if (!TextUtils.isEmpty(videoUrl2)) {
            hashMap.put(StringDecoder.decode("",""), videoUrl2);
        }
        return hashMap;
    }

    /**
     * optString and optInt return an empty string or 0 for absent keys, so every top-level field
     * here is overwritten even when the JSON lacks its key.
     */
    public void fillFromJson(JSONObject jobj) {
        title = jobj.optString(StringDecoder.decode("",""));
        description = jobj.optString(StringDecoder.decode("",""));
        iconUrl= jobj.optString(StringDecoder.decode("",""));
        imageUrl = jobj.optString(StringDecoder.decode("",""));
        appName = jobj.optString(StringDecoder.decode("",""));
        packageName = jobj.optString(StringDecoder.decode("",""));
        deepLinkUrl = jobj.optString(StringDecoder.decode("",""));
        buttonText = jobj.optString(StringDecoder.decode("",""));

        // This nested object is optional. When it is absent, appVersion, developer, downloadUrl
        // and privacyUrl keep whatever they held before.
        final JSONObject jsonObj = jobj.optJSONObject(StringDecoder.decode("",""));
        if (jsonObj != null) {
            appVersion = jsonObj.optString(StringDecoder.decode("",""));
            developer = jsonObj.optString(StringDecoder.decode("",""));
            // The first key present wins; if neither key is present, downloadUrl is left
            // unchanged.
            if(jsonObj.has(StringDecoder.decode("",""))){
                downloadUrl = jsonObj.optString(StringDecoder.decode("",""));
            } else if(jsonObj.has(StringDecoder.decode("",""))){
                downloadUrl = jsonObj.optString(StringDecoder.decode("",""));
            }
            if(jsonObj.has(StringDecoder.decode("",""))){
                privacyUrl = jsonObj.optString(StringDecoder.decode("",""));
            }

            // the nested object fills in what the outer one lacks
            if (jsonObj.has(StringDecoder.decode("",""))) {
                JSONObject rawObj = jsonObj.optJSONObject(StringDecoder.decode("",""));
                // A non-empty appName from the outer object takes precedence over the nested
                // value.
                if(TextUtils.isEmpty(appName)){
                    appName = rawObj.optString(StringDecoder.decode("",""));
                }
                // Unlike appName, appVersion is overwritten whenever this key is present, even if
                // the first nested object already set it.
                if(rawObj.has(StringDecoder.decode("",""))){
                    appVersion = rawObj.optString(StringDecoder.decode("",""));
                }
            }
        }
        clickUrl = jobj.optString(StringDecoder.decode("",""));
        videoUrl2 = jobj.optString(StringDecoder.decode("",""));
        // The fallback key is read only when the first key yields an empty string.
        if(TextUtils.isEmpty(videoUrl2)){
            videoUrl2 = jobj.optString(StringDecoder.decode("",""));
        }
        landingUrl2 = jobj.optString(StringDecoder.decode("",""));
        // clickUrl uses the same fallback order: the second key is tried only if the first gives
        // nothing.
        if(TextUtils.isEmpty(clickUrl)){
            clickUrl = jobj.optString(StringDecoder.decode("",""));
        }
        // A missing or non-numeric value leaves interactionType at 0.
        interactionType = jobj.optInt(StringDecoder.decode("",""));
        if(TextUtils.isEmpty(deepLinkUrl)){
            deepLinkUrl = jobj.optString(StringDecoder.decode("",""));
        }
        // A missing or non-numeric value leaves either dimension at 0.
        imageWidth = jobj.optInt(StringDecoder.decode("",""));
        imageHeight = jobj.optInt(StringDecoder.decode("",""));
    }

    @Override
    public String toString() {
        // Each value follows its label and is closed by a quote; a null field prints as the text
        // null.
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("","")).append(appName).append('\'');
        sb.append(StringDecoder.decode("","")).append(downloadUrl).append('\'');
        sb.append(StringDecoder.decode("","")).append(adId).append('\'');
        sb.append(StringDecoder.decode("","")).append(placementId).append('\'');
        sb.append(StringDecoder.decode("","")).append(source).append('\'');
        sb.append(StringDecoder.decode("","")).append(imageUrl).append('\'');
        sb.append(StringDecoder.decode("","")).append(deepLinkUrl).append('\'');
        sb.append(StringDecoder.decode("","")).append(downloadUrl).append('\'');
        sb.append(StringDecoder.decode("","")).append(packageName).append('\'');
        sb.append(StringDecoder.decode("","")).append(landingUrl2).append('\'');
        sb.append(StringDecoder.decode("",""));
        sb.append(privacyUrl);
        sb.append("'}");
        return sb.toString();
    }
}
