/*
 * Locates the SplashAD held inside an eye-splash ad wrapper through FieldAccessor and returns the
 * detail map GatherEntry builds from it.
 */
package ad.gather.sdk;

import ad.gather.base.FieldAccessor;

import com.anythink.network.gdt.GDTATSplashEyeAd;
import com.b.w.core.detail.GatherEntry;
import com.b.w.core.detail.IAdsDetailGather;
import com.qq.e.ads.splash.SplashAD;

import java.util.Map;

public class GdtSplashEyeDetailGather implements IAdsDetailGather<GDTATSplashEyeAd> {
    @Override
    public Map gather(GDTATSplashEyeAd gdtatSplashEyeAd) {
        FieldAccessor adaptedAccessor = FieldAccessor.of(gdtatSplashEyeAd).findFieldOfType(SplashAD.class);
        if (adaptedAccessor != null) {
            Object splashAD = adaptedAccessor.target;
            if (splashAD != null) {
                return GatherEntry.gather(splashAD);
            }
        }
        // Null covers both cases: the accessor found nothing, or it found a field whose value is
        // null.
        return null;
    }
}
