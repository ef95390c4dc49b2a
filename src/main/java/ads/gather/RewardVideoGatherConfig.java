/*
 * Supplies the rewarded-video parts of BaseAdGatherer: a decoded name, the ad-SDK classes for each
 * network firm id, and the top ATAdInfo of an ATRewardVideoAd.
 */
package ads.gather;

import app.util2.StringDecoder;

import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RewardVideoGatherConfig extends BaseAdGatherer<ATRewardVideoAd> {

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public HashMap<Integer, List<Class>> createClassMap() {
        // Holds the same id-to-class lists as AdInfoRequestIdGather.networkClasses, so changing
        // one without the other leaves the two out of step.
        HashMap<Integer, List<Class>> networkClasses = new HashMap<>();

        // CSJ
        networkClasses.put(15, Arrays.asList(TTRewardVideoAd.class));

        // GDT
        networkClasses.put(8, Arrays.asList(RewardVideoAD.class, UnifiedInterstitialAD.class));

        // Baidu
        networkClasses.put(22, Arrays.asList(RewardVideoAd.class));

        // KS
        networkClasses.put(28, Arrays.asList(KsRewardVideoAd.class));

        networkClasses.put(46, Arrays.asList(TTRewardVideoAd.class));

        return networkClasses;
    }

    @Override
    public ATAdInfo getAdInfo(ATRewardVideoAd entity) {
        // No null check comes before checkAdStatus, so a null entity throws NullPointerException
        // here.
        return entity.checkAdStatus().getATTopAdInfo();
    }
}
