/*
 * Converts the ad data JSON inside a Baidu express interstitial ad into a map. FieldAccessor walks
 * five nested fields down to a JSONObject, AdJsonParser reads it, and its toMap result is
 * returned. A missing object or any exception ends in null.
 */
package ads.detail;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import app.ads.json.AdJsonParser;

import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import java.util.Map;

import org.json.JSONObject;

/**
 * 百度插屏广告信息采集器
 */
public class ExpressInterstitialAdDetailGather implements IAdsDetailGather<ExpressInterstitialAd> {
    @Override
    public Map gather(ExpressInterstitialAd ad) {
        try {
            // 通过反射逐级读取广告对象内部字段，直到取得广告数据 JSON
            final JSONObject obj = (JSONObject) FieldAccessor.of(ad)
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .castTo(JSONObject.class);

            if (obj != null) {
                final AdJsonParser parser = new AdJsonParser();
                parser.readFromJson(obj);
                return parser.toMap();
            }
        } catch (Exception ignore) {
        }

        return null;
    }
}
