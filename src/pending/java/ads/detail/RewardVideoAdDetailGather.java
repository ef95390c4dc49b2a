/*
 * Builds a detail map for a Baidu reward video ad. FieldAccessor follows five nested fields to the
 * ad data JSON, then AdJsonParser reads it and exposes it as a map. It differs from the string
 * gatherer for the same ad type by returning the whole parsed map instead of one value.
 */
package ads.detail;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import app.ads.json.AdJsonParser;

import com.b.w.core.detail.IAdsDetailGather;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.Map;

import org.json.JSONObject;

/**
 * 百度激励视频广告信息采集器
 */
public class RewardVideoAdDetailGather implements IAdsDetailGather<RewardVideoAd> {

    @Override
    public Map gather(RewardVideoAd ad) {
        try {
            // 通过反射逐级读取广告对象内部字段，直到取得广告数据 JSON
            final Object data = FieldAccessor.of(ad)
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))
                    .castTo(JSONObject.class);

            // The JSON object is only handed to the parser when it is non-null, so parsing never
            // starts from a null object.
            if (data != null) {
                final JSONObject adDataJson = (JSONObject) data;
                final AdJsonParser parser = new AdJsonParser();
                parser.readFromJson(adDataJson);
                return parser.toMap();
            }

        } catch (Exception ignore) {
        }

        // Any failure in the field chain or in parsing leads here, so null is the single failure
        // signal.
        return null;
    }
}
