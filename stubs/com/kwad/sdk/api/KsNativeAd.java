package com.kwad.sdk.api;

/** Stand-in for Kuaishou's KsNativeAd (the app only tells it the bidding result). */
public abstract class KsNativeAd extends BaseKSAd {
}
