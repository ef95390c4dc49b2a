package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu Mobads' CpuLpFontSize (font size of content landing pages). */
public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE
}
