/*
 * Ad details backed by a native express view. toMap extends the parent's map with the pattern name
 * and eCPM data from the view's bound ad data, and backfills title and description from that same
 * data.
 */
package ad.detail.parser;

import app.util2.StringDecoder;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;

public class NativeExpressAdInfo extends AdResponseInfo{

    public NativeExpressADView nativeExpressView;

    public NativeExpressAdInfo(NativeExpressADView view) {
        nativeExpressView = view;
    }

    @Override
    public HashMap toMap() {
        HashMap map = super.toMap();

        // With no view set, the parent's map is returned unchanged.
        if (nativeExpressView != null) {
            AdData adData1 = nativeExpressView.getBoundData();
            map.put(StringDecoder.decode("",""), toPatternName(adData1.getAdPatternType()));
            String ecpmLevel = adData1.getECPMLevel();
            if(!TextUtils.isEmpty(ecpmLevel)){
                map.put(StringDecoder.decode("",""), ecpmLevel);
            }
            // A negative eCPM is left out of the map; zero is still stored.
            if(adData1.getECPM() >= 0){
                map.put(StringDecoder.decode("",""), adData1.getECPM());
            }

            // Title and description are set on the object itself after super.toMap has already
            // built the map, so the backfilled values are not in the returned map.
            if(TextUtils.isEmpty(title)){
                title = adData1.getTitle();
            }
            if(TextUtils.isEmpty(description)){
                description = adData1.getDesc();
            }
        }
        return map;
    }


}
