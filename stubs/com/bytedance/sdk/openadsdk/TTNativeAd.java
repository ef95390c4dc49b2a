package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Stand-in for CSJ's TTNativeAd: the extra media info of a native ad. */
public interface TTNativeAd {
    Map<String, Object> getMediaExtraInfo();
}
