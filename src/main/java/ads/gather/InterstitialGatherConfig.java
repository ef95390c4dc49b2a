/*
 * Supplies the interstitial-specific parts of BaseAdGatherer: a name decoded by StringDecoder, a
 * table of ad-SDK classes for each network firm id, and a way to get the top ATAdInfo of an
 * ATInterstitial. Each network's list covers both its interstitial and its full-screen ad classes.
 */
package ads.gather;

import app.util2.StringDecoder;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitial;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.InterstitialAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class InterstitialGatherConfig extends BaseAdGatherer<ATInterstitial> {

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public HashMap<Integer, List<Class>> createClassMap() {
        // A new map is built on every call rather than cached.
        HashMap<Integer, List<Class>> networkClasses = new HashMap<>();

        // CSJ
        networkClasses.put(15, Arrays.asList(
                TTFullScreenVideoAd.class,
                TTNativeExpressAd.class
        ));

        // GDT
        networkClasses.put(8, Arrays.asList(
                UnifiedInterstitialAD.class
        ));

        // Baidu
        networkClasses.put(22, Arrays.asList(
                InterstitialAd.class,
                FullScreenVideoAd.class,
                ExpressInterstitialAd.class
        ));

        // KS
        networkClasses.put(28, Arrays.asList(
                KsFullScreenVideoAd.class,
                KsInterstitialAd.class
        ));

        // Id 46 gets the same two classes as id 15.
        networkClasses.put(46, Arrays.asList(
                TTFullScreenVideoAd.class,
                TTNativeExpressAd.class
        ));

        return networkClasses;
    }

    @Override
    public ATAdInfo getAdInfo(ATInterstitial entity) {
        // There is no null check, so a null entity throws NullPointerException at checkAdStatus;
        // callers must pass a live ATInterstitial.
        return entity.checkAdStatus().getATTopAdInfo();
    }
}
