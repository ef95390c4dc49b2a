/*
 * Extracts a detail map for the banner currently on top. It reads an adapter field from the top
 * ATAdInfo. If that adapter is a GDT or Gromore banner adapter, it reads one more field and passes
 * it to GatherEntry.gather, but only when that field has the expected SDK type.
 */
package ads.gather;

import app.util2.StringDecoder;

import ad.gather.base.FieldAccessor;

import com.alex.AlexGromoreBannerAdapter;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.network.gdt.GDTATBannerAdapter;
import com.b.w.core.detail.GatherEntry;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.Map;

public class BannerDetailGather implements IAdsDetailGather<ATBannerView> {

    @Override
    public Map gather(ATBannerView entity) {
        if (entity!=null){
            try{
                ATAdInfo atTopAdInfo = entity.checkAdStatus().getATTopAdInfo();
                if (atTopAdInfo!=null){
                    FieldAccessor aATBannerAdapter = FieldAccessor.of(atTopAdInfo).getField(StringDecoder.decode("", ""));
                    // Any other adapter type, or an inner field of the wrong type, falls through
                    // to the null return.
                    if (aATBannerAdapter.target instanceof GDTATBannerAdapter){
                        FieldAccessor bannerView2 = aATBannerAdapter.getField(StringDecoder.decode("", ""));
                        if (bannerView2.target instanceof UnifiedBannerView){
                            return GatherEntry.gather(bannerView2.target);
                        }
                    }else if (aATBannerAdapter.target instanceof AlexGromoreBannerAdapter){
                        FieldAccessor ttBannerView = aATBannerAdapter.getField(StringDecoder.decode("", ""));
                        if (ttBannerView.target instanceof TTNativeExpressAd){
                            return GatherEntry.gather(ttBannerView.target);
                        }
                    }
                }
            }catch (Throwable th){}
        }
        // Also the result when any Throwable is raised during the lookup.
        return null;
    }
}
