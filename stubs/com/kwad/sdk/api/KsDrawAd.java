package com.kwad.sdk.api;

/** Stand-in for Kuaishou's KsDrawAd (the app only tells it the bidding result). */
public abstract class KsDrawAd extends BaseKSAd {
}
