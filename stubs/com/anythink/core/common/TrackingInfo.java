package com.anythink.core.common;

/** Stand-in for TopOn's (obfuscated) tracking info of a request; t() is its request id. */
public class TrackingInfo {
    private final String requestId;

    public TrackingInfo(String requestId) {
        this.requestId = requestId;
    }

    public String t() {
        return requestId;
    }
}
