package com.bykv.vk.openvk.api.proto;

/** Stand-in for CSJ's internal Bridge interface (the app's reflection helper only tests for it). */
public interface Bridge {
}
