package com.anythink.network.baidu;

/** Stand-in for TopOn's Baidu network class BaiduATRewardedVideoAdapter (the app only tests for it). */
public class BaiduATRewardedVideoAdapter {
}
