/*
 * Holds one ad's descriptive fields as plain public data and renders them either as a key-value
 * map or as a readable string. Callers fill the fields. Neither method changes them, so both
 * outputs reflect the object's current state.
 */
package ad.gather.base;

import app.util2.StringDecoder;

import android.text.TextUtils;

import app.ads.feed.IntAppender;
import support.CharAppender;

import java.util.HashMap;

public class AdInfo2 {

    public static final String keyRoot = StringDecoder.decode("", "");

    /**
     * Three raw long timestamps, printed by toString in create, update, expire order but left out
     * of toMap along with index and state.
     */
    public long createTime;
    public long updateTime;
    public long expireTime;
    public int index;

    public int state;
    public String adId;

    public String adType;

    public String packageName;

    public String adName;

    public String placementId;

    public String requestId;

    public String appName;

    public String adSource;
    public String videoUrl;
    public String landingUrl;
    public String deeplinkUrl;
    public String description;
    public String price;
    public String iconUrl;
    public String label;
    public int height;
    public int width;
    public String slotId;
    public String title;


    /**
     * Builds a new raw HashMap on every call, putting each listed field under a decoded key. Width
     * and height go in as autoboxed Integers and the rest as Strings that may be null.
     */
    public HashMap toMap() {
        HashMap map = new HashMap();

        map.put(StringDecoder.decode("", ""), adId);
        map.put(StringDecoder.decode("", ""), adName);
        map.put(StringDecoder.decode("", ""), adType);
        map.put(StringDecoder.decode("", ""), description);
        map.put(StringDecoder.decode("", ""), appName);
        map.put(StringDecoder.decode("", ""), placementId);
        map.put(StringDecoder.decode("", ""), requestId);
        map.put(StringDecoder.decode("", ""), slotId);
        map.put(StringDecoder.decode("", ""), packageName);
        map.put(StringDecoder.decode("", ""), label);
        map.put(StringDecoder.decode("", ""), price);
        map.put(StringDecoder.decode("", ""), width);
        map.put(StringDecoder.decode("", ""), height);
        map.put(StringDecoder.decode("", ""), title);
        map.put(StringDecoder.decode("", ""), adSource);
        map.put(StringDecoder.decode("", ""), iconUrl);
        // TextUtils.isEmpty treats null and empty alike, so a missing deeplink leaves its key
        // absent rather than mapped to null; videoUrl just below is put even when null.
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            map.put(StringDecoder.decode("", ""), deeplinkUrl);
        }
        map.put(StringDecoder.decode("", ""), videoUrl);

        // Same rule as the deeplink: the landing URL key appears only when the value is non-empty.
        if (!TextUtils.isEmpty(landingUrl)) {
            map.put(StringDecoder.decode("", ""), landingUrl);
        }

        return map;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode("", ""));

        // The index is written by IntAppender.appendIntKeyed before the timestamps, so it comes
        // first in the output.
        IntAppender.appendIntKeyed(stringBuilder, index, "", "");

        // A closing single quote follows each string value, and StringBuilder prints null fields
        // as "null". Label and a closing ')' are appended last through CharAppender.append, whose
        // result is returned. Price, size, URLs, title and source are not printed.
        return CharAppender.append(stringBuilder.append(createTime)
                .append(StringDecoder.decode("", ""))
                .append(updateTime)
                .append(StringDecoder.decode("", ""))
                .append(expireTime)
                .append(StringDecoder.decode("", ""))
                .append(adId)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(adName)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(adType)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(description)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(appName)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(placementId)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(requestId)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(slotId)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                .append(packageName)
                .append('\'')
                .append(StringDecoder.decode("", ""))
                , label, ')');


    }
}
