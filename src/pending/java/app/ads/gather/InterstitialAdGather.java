/*
 * Builds a detail map for an interstitial ad. It follows two fields, read by decoded names, to a
 * list and treats the list's first element as AdInfo. That AdInfo and the ad's interaction type
 * are bound into an AdExtendedInfoMapper, whose map is returned.
 */
package app.ads.gather;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import ad.info.bind.AdExtendedInfoMapper;

import com.b.w.core.detail.IAdsDetailGather;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.Map;

public class InterstitialAdGather implements IAdsDetailGather<KsInterstitialAd> {
    @Override
    public Map gather(KsInterstitialAd ad) {
        try {
            FieldAccessor accessor = FieldAccessor.of(ad)
                    .getField(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""));
            ArrayList newAdList = (ArrayList) accessor.castTo(ArrayList.class);
            // A null or empty list returns null, and a first element that is not an AdInfo throws
            // on the cast, which the catch also turns into null.
            if (newAdList != null && newAdList.size() > 0) {
                AdInfo adInfo = (AdInfo) newAdList.get(0);
                AdExtendedInfoMapper infoMapper = new AdExtendedInfoMapper();
                infoMapper.interactionType = ad.getInteractionType();
                infoMapper.bindAdInfo(adInfo);
                return infoMapper.toMap();
            }
        } catch (Exception ex) { }
        return null;
    }
}
