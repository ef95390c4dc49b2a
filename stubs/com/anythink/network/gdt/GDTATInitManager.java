package com.anythink.network.gdt;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.qq.e.comm.managers.GDTAdSdk;

import android.content.Context;

import java.util.Map;

/** Stand-in for TopOn's GDTATInitManager: starts the GDT SDK (stand-in) for TopOn's adapters. */
public class GDTATInitManager extends ATInitMediation {
    private static final GDTATInitManager INSTANCE = new GDTATInitManager();

    public static GDTATInitManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        GDTAdSdk.init(context, getStringFromMap(serverExtra, "app_id"));
        if (callback != null) callback.onSuccess();
    }

    @Override
    public String getNetworkName() {
        return "Tencent Ads";
    }

    @Override
    public String getNetworkVersion() {
        return "stand-in";
    }
}
