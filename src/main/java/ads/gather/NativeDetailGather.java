/*
 * Implements IAdsDetailGather for native ads; it calls getAdInfo on a non-null ad but returns null
 * for every input.
 */
package ads.gather;

import com.anythink.nativead.api.NativeAd;
import com.b.w.core.detail.IAdsDetailGather;

import java.util.Map;

public class NativeDetailGather implements IAdsDetailGather<NativeAd> {

    @Override
    public Map gather(NativeAd entity) {
        if (entity!=null){
            try{
                entity.getAdInfo();
            }catch (Throwable th){}
        }
        return null;
    }
}
