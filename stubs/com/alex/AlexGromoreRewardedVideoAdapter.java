package com.alex;

/** Stand-in for TopOn's GroMore adapter class AlexGromoreRewardedVideoAdapter (the app only tests for it). */
public class AlexGromoreRewardedVideoAdapter {
}
