package com.qq.e.ads.nativ;

import adsdk.AdPlaceholder;
import com.qq.e.comm.pi.AdData;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for GDT's NativeExpressADView: renders a placeholder, exposed once on screen. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void destroy() {
        removeAllViews();
    }

    public void render() {
        AdPlaceholder.post(() -> {
            removeAllViews();
            AdPlaceholder.showIn(this);
            listener.onRenderSuccess(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public AdData getBoundData() {
        return new AdData() {
            public int getAdPatternType() {
                return 1;
            }

            public String getECPMLevel() {
                return "";
            }

            public int getECPM() {
                return 0;
            }

            public String getTitle() {
                return "";
            }

            public String getDesc() {
                return "";
            }
        };
    }
}
