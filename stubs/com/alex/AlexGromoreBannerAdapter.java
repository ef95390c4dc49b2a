package com.alex;

/** Stand-in for TopOn's GroMore adapter class AlexGromoreBannerAdapter (the app only tests for it). */
public class AlexGromoreBannerAdapter {
}
