/*
 * Builds a detail map for a full-screen video ad. It reads one field by a decoded name through
 * FieldAccessor and casts it to AdInfo. It then binds that AdInfo, together with the ad's
 * interaction type, into an AdExtendedInfoMapper and returns the mapper's toMap result. A null
 * cast or any exception yields null.
 */
package app.ads.gather;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import ad.info.bind.AdExtendedInfoMapper;

import com.b.w.core.detail.IAdsDetailGather;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.Map;

public class FullScreenVideoAdGather implements IAdsDetailGather<KsFullScreenVideoAd> {
    @Override
    public Map gather(KsFullScreenVideoAd ad) {
        try {
            FieldAccessor accessor = FieldAccessor.of(ad)
                    .getField(StringDecoder.decode("", ""));
            Object adInfo = accessor.castTo(AdInfo.class);
            if (adInfo != null) {
                AdExtendedInfoMapper infoMapper = new AdExtendedInfoMapper();
                infoMapper.interactionType = ad.getInteractionType();
                infoMapper.bindAdInfo((AdInfo) adInfo);
                return infoMapper.toMap();
            }
        } catch (Exception ex) { }
        return null;
    }
}
