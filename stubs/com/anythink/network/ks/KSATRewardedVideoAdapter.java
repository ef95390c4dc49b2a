package com.anythink.network.ks;

/** Stand-in for TopOn's Kuaishou network class KSATRewardedVideoAdapter (the app only creates it or tests for it). */
public class KSATRewardedVideoAdapter {
}
