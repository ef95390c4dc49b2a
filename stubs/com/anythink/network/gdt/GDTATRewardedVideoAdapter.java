package com.anythink.network.gdt;

/** Stand-in for TopOn's GDT network class GDTATRewardedVideoAdapter (the app only creates it or tests for it). */
public class GDTATRewardedVideoAdapter {
}
