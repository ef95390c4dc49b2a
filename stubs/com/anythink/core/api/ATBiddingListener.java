package com.anythink.core.api;

/** Stand-in for TopOn's ATBiddingListener: where a custom adapter hands in its bid. */
public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult result, Object baseAd);
}
