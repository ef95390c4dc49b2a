/*
 * Builds a detail map for a splash ad. It follows two fields, read by decoded names, to a list and
 * reads the list's first element as AdInfo. That element is bound, together with the ad's
 * interaction type, into an AdFallbackInfoMapper instead of the extended mapper, and the resulting
 * map is returned.
 */
package app.ads.gather;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import ad.info.bind.AdFallbackInfoMapper;

import com.b.w.core.detail.IAdsDetailGather;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.Map;

public class SplashAdGather implements IAdsDetailGather<KsSplashScreenAd> {
    @Override
    public Map gather(KsSplashScreenAd ad) {
        try {
            FieldAccessor accessor = FieldAccessor.of(ad)
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""));
            ArrayList newAdList = (ArrayList) accessor.castTo(ArrayList.class);
            // Only null is checked here, so an empty list makes get(0) throw and the catch returns
            // null.
            if (newAdList != null) {
                AdInfo adInfo = (AdInfo) newAdList.get(0);
                // A null first element is skipped, which also leads to the null return.
                if (adInfo != null) {
                    AdFallbackInfoMapper infoMapper = new AdFallbackInfoMapper();
                    infoMapper.interactionType = ad.getInteractionType();
                    infoMapper.bindAdInfo(adInfo);
                    return infoMapper.toMap();
                }
            }
        } catch (Exception ex) { }
        return null;
    }
}
