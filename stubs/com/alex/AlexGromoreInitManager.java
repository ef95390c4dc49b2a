package com.alex;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import android.content.Context;

import java.util.Map;

/** Stand-in for TopOn's GroMore adapter init manager (com.alex): starts the CSJ SDK (stand-in). */
public class AlexGromoreInitManager extends ATInitMediation {
    private static final AlexGromoreInitManager INSTANCE = new AlexGromoreInitManager();

    public static AlexGromoreInitManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        if (!TTAdSdk.isSdkReady()) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(getStringFromMap(serverExtra, "app_id")).useMediation(true).build());
        }
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                callback.onSuccess();
            }

            @Override
            public void fail(int code, String msg) {
                callback.onFail(code + ": " + msg);
            }
        });
    }

    @Override
    public String getNetworkName() {
        return "Gromore";
    }

    @Override
    public String getNetworkVersion() {
        return "stand-in";
    }
}
