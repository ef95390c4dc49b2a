package com.anythink.core.api;

/** Stand-in for TopOn's ATBidRequestInfoListener. */
public interface ATBidRequestInfoListener {
    void onSuccess(ATBidRequestInfo info);

    void onFailed(String message);
}
