/*
 * Ad details backed by native unified ad data. toMap adds the pattern name, the eCPM level when it
 * is non-empty, and the picture width and height to the parent's map.
 */
package ad.detail.parser;

import app.util2.StringDecoder;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.HashMap;

public class NativeUnifiedAdInfo extends AdResponseInfo{

    public NativeUnifiedADData nativeUnifiedData;

    public NativeUnifiedAdInfo(NativeUnifiedADData data) {
        nativeUnifiedData = data;
    }

    @Override
    public HashMap toMap() {
        HashMap map = super.toMap();
        // nativeUnifiedData must be non-null by this point, because it is dereferenced here
        // without a check.
        map.put(StringDecoder.decode("",""), toPatternName(nativeUnifiedData.getAdPatternType()));
        String ecpmLevel = nativeUnifiedData.getECPMLevel();
        if(!TextUtils.isEmpty(ecpmLevel)){
            map.put(StringDecoder.decode("",""), ecpmLevel);
        }
        map.put(StringDecoder.decode("",""), nativeUnifiedData.getPictureWidth());
        map.put(StringDecoder.decode("",""), nativeUnifiedData.getPictureHeight());
        return map;
    }
}
