/*
 * Resolves the request id of the rewarded-video ad currently on top of an ATRewardVideoAd. The top
 * ATAdInfo yields an adapter object through FieldAccessor. That adapter's concrete class selects
 * which SDK ad type to look for among its fields, and the first non-null match goes to
 * GatherEntry.getRequestId. Null comes back for a null entity, a missing ad info, an unmatched
 * adapter class, or no matching field.
 */
package ads.gather;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;
import ad.gather.base.Gatherer;

import com.alex.AlexGromoreRewardedVideoAdapter;
import com.anythink.core.api.ATAdInfo;
import com.anythink.network.baidu.BaiduATRewardedVideoAdapter;
import com.anythink.network.gdt.GDTATRewardedVideoAdapter;
import com.anythink.network.ks.KSATRewardedVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.b.w.core.detail.GatherEntry;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

/**
 *  取出当前展示广告的 adapter，按 adapter 所属平台（GDT、CSJ、KS、Baidu）
 *  查找对应类型的广告对象，并返回其 requestId
 */
public class RewardVideoDetailGather implements Gatherer<ATRewardVideoAd> {
    @Override
    public String gather(ATRewardVideoAd entity) {

        if (entity != null){
            try{

                // gather entity AdInfo
                ATAdInfo adInfo = entity.checkAdStatus().getATTopAdInfo();

                if (adInfo != null){

                    // get AdInfo adapter
                    FieldAccessor adapterFields = FieldAccessor.of(adInfo).getField(StringDecoder.decode("", ""));

                    // related ad
                    FieldAccessor adAdapter;

                    // A GDT adapter is searched for a RewardVideoAD field first, and only when
                    // none is found for a UnifiedInterstitialAD field.
                    if (adapterFields.target instanceof GDTATRewardedVideoAdapter){
                        adAdapter = adapterFields.findFieldOfType(RewardVideoAD.class);
                        if (adAdapter!=null && adAdapter.target!=null){
                            return GatherEntry.getRequestId(adAdapter.target);
                        }else{
                            adAdapter = adapterFields.findFieldOfType(UnifiedInterstitialAD.class);
                            if (adAdapter!=null && adAdapter.target!=null){
                                return GatherEntry.getRequestId(adAdapter.target);
                            }
                        }

                    }else if (adapterFields.target instanceof AlexGromoreRewardedVideoAdapter){

                        adAdapter = adapterFields.findFieldOfType(TTRewardVideoAd.class);
                        // Unlike the GDT and KS branches, this branch and the Baidu branch also
                        // check the target's type before reading its request id.
                        if (adAdapter!=null && adAdapter.target!=null && adAdapter.target instanceof TTRewardVideoAd){
                            return GatherEntry.getRequestId(adAdapter.target);
                        }

                    }else if (adapterFields.target instanceof KSATRewardedVideoAdapter){

                        adAdapter = adapterFields.findFieldOfType(KsRewardVideoAd.class);
                        if (adAdapter!=null && adAdapter.target!=null){
                            return GatherEntry.getRequestId(adAdapter.target);
                        }

                    }else if (adapterFields.target instanceof BaiduATRewardedVideoAdapter){

                        adAdapter = adapterFields.findFieldOfType(RewardVideoAd.class);
                        if (adAdapter!=null && adAdapter.target!=null && adAdapter.target instanceof RewardVideoAd){
                            return GatherEntry.getRequestId(adAdapter.target);
                        }

                    }

                }
            }catch (Exception th){}
        }

        // Only Exception is caught, so an Error raised during the lookup still propagates, unlike
        // BannerDetailGather, which catches Throwable.
        return null;
    }
}
