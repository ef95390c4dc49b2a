package com.qq.e.ads.nativ;

import adsdk.AdPlaceholder;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for GDT's NativeUnifiedAD: loads self-rendered ad data at once. */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) ads.add(new NativeUnifiedADData());
        AdPlaceholder.post(() -> listener.onADLoaded(ads));
    }
}
