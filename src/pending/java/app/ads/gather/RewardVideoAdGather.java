/*
 * Builds a detail map for a reward video ad. It reads one field by a decoded name, casts it to
 * AdInfo, and binds it with the ad's interaction type into an AdExtendedInfoMapper whose map is
 * returned. A null cast or any exception gives null.
 */
package app.ads.gather;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import ad.info.bind.AdExtendedInfoMapper;

import com.b.w.core.detail.IAdsDetailGather;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.Map;

public class RewardVideoAdGather implements IAdsDetailGather<KsRewardVideoAd> {
    @Override
    public Map gather(KsRewardVideoAd ad) {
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
