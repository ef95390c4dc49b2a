/*
 * Pulls a request id out of an ATAdInfo. It reads one field of the ATAdInfo through FieldAccessor,
 * searches that object for a field of a known ad-SDK class, and passes the first non-null hit to
 * GatherEntry.getRequestId. The classes to try come from the static networkClasses map keyed by
 * network firm id. For ids absent from that map, they come from BaseAdGatherer's override map and
 * shared class list.
 */
package ads.gather;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import ad.gather.base.Gatherer;

import com.anythink.core.api.ATAdInfo;
import com.b.w.core.detail.GatherEntry;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AdInfoRequestIdGather implements Gatherer<ATAdInfo> {

    /**
     * Each list is tried in order, so for id 8 a RewardVideoAD field wins over a
     * UnifiedInterstitialAD field.
     */
    public static HashMap<Integer, List<Class>> networkClasses = new HashMap<>();

    static{
        // CSJ
        networkClasses.put(15, Arrays.asList(TTRewardVideoAd.class));
        networkClasses.put(8, Arrays.asList(RewardVideoAD.class, UnifiedInterstitialAD.class));
        networkClasses.put(22, Arrays.asList(RewardVideoAd.class));
        networkClasses.put(28, Arrays.asList(KsRewardVideoAd.class));
        networkClasses.put(46, Arrays.asList(TTRewardVideoAd.class));
    }

    @Override
    public String gather(ATAdInfo entity) {
        if (entity!=null){
            try {
                int f = entity.getNetworkFirmId();
                FieldAccessor adapter = FieldAccessor.of(entity).getField(StringDecoder.decode("", ""));
                if (adapter == null){
                    return null;
                }
                if (networkClasses.get(f) != null) {
                    for (Class rClass : networkClasses.get(f)) {
                        FieldAccessor adAdapter = adapter.findFieldOfType(rClass);
                        if (adAdapter != null && adAdapter.target != null) {
                            return GatherEntry.getRequestId(adAdapter.target);
                        }
                    }
                } else {
                    // Ids missing from networkClasses fall back to this branch: null is returned
                    // unless the override map exists and contains the id, and in that case each
                    // class in BaseAdGatherer.adClasses is tried.
                    if (BaseAdGatherer.getOverrideMap() == null){
                        return null;
                    }
                    if (BaseAdGatherer.overrideMap.containsKey(f)) {
                        for (Class rClass : BaseAdGatherer.adClasses) {
                            FieldAccessor adAdapter = adapter.findFieldOfType(rClass);
                            if (adAdapter != null && adAdapter.target != null) {
                                return GatherEntry.getRequestId(adAdapter.target);
                            }
                        }
                    }
                }
            }catch (Exception th){}
        }
        // Reached for a null entity, when no field matches, or after a caught Exception.
        return null;
    }
}
