/*
 * Finds the third-party SDK ad object inside an ATAdInfo and hands it to GatherEntry.gather for
 * detail extraction. Subclasses supply the ATAdInfo and a map from network firm id to candidate
 * SDK classes, built once in the constructor. gather reads a decoded field from the ATAdInfo, then
 * searches that value's own declared fields for the first instance of a candidate class. Firm ids
 * missing from the subclass map fall back to the shared adClasses list only when registered
 * through putOverride.
 */
package ads.gather;

import ad.gather.base.FieldAccessor;
import app.util2.StringDecoder;

import com.anythink.core.api.ATAdInfo;
import com.b.w.core.detail.GatherEntry;
import com.b.w.core.detail.IAdsDetailGather;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdGatherer<T> implements IAdsDetailGather<T> {

    /**
     * Created lazily by putOverride and null until its first call, which is why gather checks it
     * before use.
     */
    public static Map<Integer, Integer> overrideMap;
    /**
     * Fallback candidates tried in this insertion order for overridden firm ids; findFieldOfType
     * matches subtypes too.
     */
    public static List<Class> adClasses = new ArrayList<>();

    static {
        adClasses.add(CSJSplashAd.class);
        adClasses.add(TTFullScreenVideoAd.class);
        adClasses.add(TTRewardVideoAd.class);
        adClasses.add(KsFullScreenVideoAd.class);
        adClasses.add(KsInterstitialAd.class);
        adClasses.add(KsSplashScreenAd.class);
        adClasses.add(UnifiedInterstitialAD.class);
    }

    /**
     * The first value for a firm id wins; later calls with the same id are ignored. There is no
     * synchronization.
     */
    public static void putOverride(Integer firmId, Integer value) {
        if (overrideMap == null) {
            overrideMap = new HashMap<>();

        }
        if (!overrideMap.containsKey(firmId)) {
            overrideMap.put(firmId, value);

        }

    }

    public static Map<Integer, Integer> getOverrideMap() {
        return overrideMap;
    }

    public static List<Class> getAdClasses() {
        return adClasses;
    }

    /**
     * Built per instance by createClassMap. Since the constructor calls it, a subclass override
     * runs before that subclass's own field initializers.
     */
    public HashMap<Integer, List<Class>> classesByFirm;

    public BaseAdGatherer() {
        classesByFirm = createClassMap();

    }

    public abstract HashMap<Integer, List<Class>> createClassMap();


    public abstract ATAdInfo getAdInfo(T adObj);

    public abstract String getName();

    @Override
    public Map gather(T adObj) {

        try {


            ATAdInfo adInfo = getAdInfo(adObj);
            if (adInfo != null) {
                int firmId = adInfo.getNetworkFirmId();

                FieldAccessor root = FieldAccessor.of(adInfo).getField(StringDecoder.decode("", ""));
                if (root == null) {
                    return null;
                }

                // When the subclass map has an entry for firmId, the override path is never tried,
                // even if none of its classes match.
                if (classesByFirm.get(firmId) != null) {
                    for (Class cl : classesByFirm.get(firmId)) {
                        FieldAccessor firmSdkAccessor = root.findFieldOfType(cl);
                        if (firmSdkAccessor == null) {
                            continue;
                        }
                        Object firmSdkObj = firmSdkAccessor.target;
                        if (firmSdkObj != null) {
                            return GatherEntry.gather(firmSdkObj);
                        }
                    }
                } else {

                    if (overrideMap != null && overrideMap.containsKey(firmId)) {
                        for (Class cl : adClasses) {
                            FieldAccessor firmSdkAccessor = root.findFieldOfType(cl);
                            if (firmSdkAccessor == null) {
                                continue;
                            }
                            Object firmSdkObj = firmSdkAccessor.target;
                            if (firmSdkObj != null) {
                                Map map = GatherEntry.gather(firmSdkObj);
                                // The override value is added under a decoded key. If
                                // GatherEntry.gather returned null here, the put throws, and the
                                // catch makes the method return null.
                                map.put(StringDecoder.decode("", ""), overrideMap.get(firmId));
                                return map;
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
        // Null covers a missing ad info, no matching SDK object, or an exception anywhere above.
        return null;
    }
}
