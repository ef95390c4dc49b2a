/*
 * Pulls the trace string out of an SDK ad object by walking its fields reflectively through
 * FieldAccessor, reading each field by a decoded name. It first tries one direct field. If that
 * yields no target, it follows a two-field path to a list and takes the list's first element. The
 * object it finds is cast to AdInfo and its trace is returned, and any exception gives null.
 */
package app.ads.gather;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import ad.gather.base.Gatherer;

import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;

public class AdTraceGather implements Gatherer<BaseKSAd> {
    @Override
    public String gather(BaseKSAd ad) {
        try {
            FieldAccessor accessor = FieldAccessor.of(ad)
                    .getField(StringDecoder.decode("", ""));

            // A null accessor and a null target both mean the direct field gave nothing usable.
            if (accessor == null || accessor.target == null) {
                // fall back to the first element of the nested list
                Object newAdList = FieldAccessor.of(ad)
                        .getField(StringDecoder.decode("", ""))
                        .getField(StringDecoder.decode("", ""))
                        .castTo(ArrayList.class);
                if (newAdList != null && ((ArrayList) newAdList).size() > 0) {
                    accessor = FieldAccessor.of(((ArrayList) newAdList).get(0));
                }
            }
            if (accessor != null) {
                AdInfo adInfo = (AdInfo) accessor.castTo(AdInfo.class);
                // If castTo gives null here, this dereference throws and the catch returns null.
                return adInfo.trace;
            }
        } catch (Exception ex) { }
        return null;
    }
}
