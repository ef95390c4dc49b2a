/*
 * Gathers ad details from a Baidu splash ad. FieldAccessor walks five nested fields to the ad data
 * JSONObject, and a new AdJsonParser reads that object and returns its contents as a map. When the
 * object is null or an Exception is thrown, the method returns null.
 */
package ads.detail;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import app.ads.json.AdJsonParser;

import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.SplashAd;

import java.util.Map;

import org.json.JSONObject;

/**
 * Baidu 闪屏广告信息采集器
 */
public class SplashAdDetailGather implements IAdsDetailGather<SplashAd> {

    @Override
    public Map gather(SplashAd ad) {
        try {
            // 通过反射逐级读取广告对象内部字段，直到取得广告数据 JSON
            final Object data = FieldAccessor.of(ad)
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .castTo(JSONObject.class);

            if (data != null) {
                final JSONObject adDataJson = (JSONObject) data;
                // A new parser is created on each call, and it is fed this ad's JSON before toMap
                // is called.
                final AdJsonParser parser = new AdJsonParser();
                parser.readFromJson(adDataJson);
                return parser.toMap();
            }

        } catch (Exception ignore) {
        }

        // Covers both a null JSON object and any exception caught above.
        return null;
    }
}
