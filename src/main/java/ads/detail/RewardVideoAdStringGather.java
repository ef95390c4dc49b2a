/*
 * Reads one string from the ad data JSON held inside a Baidu reward video ad by walking five
 * nested fields with FieldAccessor, and returns null instead of throwing when anything fails.
 */
package ads.detail;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import ad.gather.base.Gatherer;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import org.json.JSONObject;

/**
 * 百度激励视频字符串广告信息获取器
 */
public class RewardVideoAdStringGather implements Gatherer<RewardVideoAd> {

    @Override
    public String gather(RewardVideoAd ad) {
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
                // optString does not throw on a missing key, so a null result from this method
                // comes from the field chain or a thrown exception, not from an absent key.
                return adDataJson.optString(StringDecoder.decode("", ""));
            }

        } catch (Exception ignore) {
        }

        return null;
    }
}
