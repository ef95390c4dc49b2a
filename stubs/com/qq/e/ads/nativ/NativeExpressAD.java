package com.qq.e.ads.nativ;

import adsdk.AdPlaceholder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for GDT's NativeExpressAD: loads placeholder express views at once. */
public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) views.add(new NativeExpressADView(context, listener));
        AdPlaceholder.post(() -> listener.onADLoaded(views));
    }
}
