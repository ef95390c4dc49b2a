package com.anythink.core.api;

import org.json.JSONObject;

/** Stand-in for TopOn's ATBidRequestInfo: what a network sends to a server-side auction. */
public abstract class ATBidRequestInfo {
    public abstract JSONObject toRequestJSONObject();
}
