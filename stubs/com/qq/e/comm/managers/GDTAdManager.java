package com.qq.e.comm.managers;

import java.util.Map;

/** Stand-in for GDT's GDTAdManager: the bidding identities a server-side auction asks for. */
public class GDTAdManager {
    String appId;

    public String getBuyerId(Map<String, Object> extra) {
        return appId;
    }

    public String getSDKInfo(String placementId) {
        return placementId;
    }
}
