/*
 * Builds a Kuaishou bid request from two option maps. The service map gives the app id, scene id,
 * orientation and a shake flag; the local map gives the reward-callback user id and extra data,
 * plus express width and height. These settings configure a KsScene.Builder, and the SDK load
 * manager turns the built scene into a bid token. App id, scene id and token are then stored in
 * requestJson. Any failure in the constructor is swallowed, so bidToken stays null and isValid
 * reports false, while toRequestJSONObject returns whatever requestJson holds at that point.
 */
package adapter.kuaishou;

import app.util2.StringDecoder;

import android.text.TextUtils;

import com.anythink.core.api.ATBidRequestInfo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KsBidRequestInfo extends ATBidRequestInfo {

    /**
     * Stays 0 when the service map lacks the key; only a value of 2 reaches the builder as 2, and
     * any other value becomes 1.
     */
    public  int orientation;
    public String bidToken;
    public String userId;
    public String extraData;
    public JSONObject requestJson = new JSONObject();

    public KsBidRequestInfo(Map<String, Object> baseServiceExtra, Map<String, Object> localExtra) {
        try {

            //基本信息
            String appId = (String) baseServiceExtra.get(StringDecoder.decode("", ""));
            String sceneId = (String) baseServiceExtra.get(StringDecoder.decode("", ""));
            if (baseServiceExtra.containsKey(StringDecoder.decode("", ""))) {
                orientation = Integer.parseInt(baseServiceExtra.get(StringDecoder.decode("", "")).toString());
            }

            //激励视频
            if (localExtra != null) {
                // Both fields stay null when localExtra is null; TextUtils.isEmpty treats null and
                // empty the same in the checks below.
                userId = localExtra.get(StringDecoder.decode("", "")) != null ? localExtra.get(StringDecoder.decode("", "")).toString() : "";
                extraData = localExtra.get(StringDecoder.decode("", "")) != null ? localExtra.get(StringDecoder.decode("", "")).toString() : "";
            }
            if (!TextUtils.isEmpty(extraData)) {
                // Where extraData contains the decoded marker, each occurrence is replaced with
                // the scene id before the data goes into the callback map.
                if (extraData.contains(StringDecoder.decode("", ""))) {
                    extraData = extraData.replace(StringDecoder.decode("", ""), String.valueOf(sceneId));
                }
            }
            Map<String, String> callbackExtraData = new HashMap<>();
            if (!TextUtils.isEmpty(userId)) {
                callbackExtraData.put(StringDecoder.decode("", ""), userId);
            }
            if (!TextUtils.isEmpty(extraData)) {
                callbackExtraData.put(StringDecoder.decode("", ""), extraData);
            }
            // Long.parseLong throws for a null or non-numeric sceneId, which jumps to the outer
            // catch before any token is requested. Orientation 0 or 1 gives 1; 2 gives 2.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(sceneId))
                    .adNum(1)
                    .screenOrientation(orientation == 2 ? 2 : 1);
            // The reward-callback data is attached only when the user id or the extra data is
            // non-empty.
            if (!callbackExtraData.isEmpty()) {
                builder = builder.rewardCallbackExtraData(callbackExtraData);
            }


            Object expressDpi = localExtra != null && localExtra.containsKey(StringDecoder.decode("", "")) ? localExtra.get(StringDecoder.decode("", "")) : null;
            Object expressHeight = localExtra != null && localExtra.containsKey(StringDecoder.decode("", "")) ? localExtra.get(StringDecoder.decode("", "")) : null;
            if (expressDpi != null) {
                try {
                    // The value is parsed as a double and truncated, so "360.8" gives 360. A zero
                    // or negative result is skipped, and a bad value is caught here so the token
                    // request still goes ahead.
                    int width = (int) Double.parseDouble(expressDpi.toString());
                    if (width > 0) {
                        builder.width(width);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (expressHeight != null) {
                try {
                    int height = (int) Double.parseDouble(expressHeight.toString());
                    if (height > 0) {
                        builder.height(height);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }

            //信息流摇一摇配置
            try{
                Object shake_view = baseServiceExtra.get(StringDecoder.decode("", ""));
                if (shake_view != null) {
                    // Only the integer 1 turns shake on; any other number leaves NativeAdExtraData
                    // unset, and a parse failure is caught locally.
                    if (Integer.parseInt(shake_view.toString())==1) {
                        NativeAdExtraData ext = new NativeAdExtraData();
                        ext.setEnableShake(true);
                        builder.setNativeAdExtraData(ext);
                    }
                }
            }catch(Throwable th){
                th.printStackTrace();
            }

            // Must run after every builder setting, because the token is requested for the scene
            // built at this point; if this call throws, requestJson gets none of the three
            // entries.
            bidToken = KsAdSDK.getLoadManager().getBidRequestTokenV2(builder.build());
            requestJson.put(StringDecoder.decode("", ""), appId);
            requestJson.put(StringDecoder.decode("", ""), sceneId);
            requestJson.put(StringDecoder.decode("", ""), bidToken);
        } catch (Throwable th) {
        }

    }

    public boolean isValid() {
        return !TextUtils.isEmpty(bidToken);
    }

    @Override
    public JSONObject toRequestJSONObject() {
        return requestJson;
    }
}
