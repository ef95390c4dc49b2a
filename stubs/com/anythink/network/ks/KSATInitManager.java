package com.anythink.network.ks;

import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for TopOn's KSATInitManager: starts the Kuaishou SDK (stand-in) for TopOn's adapters. */
public class KSATInitManager extends ATInitMediation {
    private static final KSATInitManager INSTANCE = new KSATInitManager();

    private final Map<String, WeakReference<?>> adObjects = new HashMap<>();

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        if (KsAdSDK.getLoadManager() == null) {
            KsAdSDK.init(context, new SdkConfig.Builder().appId(getStringFromMap(serverExtra, "app_id")).build());
        }
        if (callback != null) callback.onSuccess();
    }

    @Override
    public String getNetworkName() {
        return "Kuaishou";
    }

    @Override
    public String getNetworkVersion() {
        return "stand-in";
    }

    /** The bidding token of the position, for TopOn's server-side auction. */
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBidRequestInfoListener listener) {
        initSDK(context, serverExtra, null);
        long posId = getLongFromMap(serverExtra, "position_id");
        String token = KsAdSDK.getLoadManager().getBidRequestTokenV2(new KsScene.Builder(posId).build());
        listener.onSuccess(new ATBidRequestInfo() {
            @Override
            public JSONObject toRequestJSONObject() {
                try {
                    return new JSONObject().put("token", token);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** Keeps the shown ad under its request id, for the bidding result that follows. */
    public void putAdObject(String requestId, WeakReference<?> ad) {
        adObjects.put(requestId, ad);
    }

    /** The bid response to load with: the payload as the auction returned it. */
    public String getPayloadInfo(String payload, double price) {
        return payload;
    }
}
