/*
 * Supplies the splash-ad parts of BaseAdGatherer: a decoded name, a fresh map from network firm id
 * to the splash ad classes to look for, and the top ATAdInfo of an ATSplashAd.
 */
package ads.gather;

import app.util2.StringDecoder;

import com.anythink.core.api.ATAdInfo;
import com.anythink.network.gdt.GDTATSplashEyeAd;
import com.anythink.splashad.api.ATSplashAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// 开屏广告信息收集配置类
public class SplashGatherConfig extends BaseAdGatherer<ATSplashAd> {

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }

    @Override
    public HashMap<Integer, List<Class>> createClassMap() {
        // GDT's list pairs the SDK class SplashAD with the AnyThink network class
        // GDTATSplashEyeAd, and ids 15 and 46 share the same two CSJ classes.
        HashMap<Integer, List<Class>> adClasses = new HashMap<>();

        // CSJ
        adClasses.put(15, Arrays.asList(
                CSJSplashAd.class,
                TTSplashAd.class
        ));

        // GDT
        adClasses.put(8, Arrays.asList(
                SplashAD.class,
                GDTATSplashEyeAd.class
        ));

        // Baidu
        adClasses.put(22, Arrays.asList(
                SplashAd.class
        ));

        // KS
        adClasses.put(28, Arrays.asList(
                KsSplashScreenAd.class
        ));

        adClasses.put(46, Arrays.asList(
                CSJSplashAd.class,
                TTSplashAd.class
        ));

        return adClasses;
    }

    @Override
    public ATAdInfo getAdInfo(ATSplashAd entity) {
        // No null check comes before checkAdStatus, so a null entity throws here.
        return entity.checkAdStatus().getATTopAdInfo();
    }

}
