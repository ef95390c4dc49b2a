/*
 * Adds the first material feature, conversion links, advertiser portrait and a download fallback
 * on top of the base mapping. Each part is read only when its section of AdInfo is present.
 */
package ad.info.bind;

import app.util2.StringTable.StringDecoder;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.HashMap;
import java.util.List;

public class AdExtendedInfoMapper extends AdBaseInfoMapper {

    public static final String shortDescKey = StringDecoder.decode("",
            "");
    public static final String landingPageKey = StringDecoder.decode("",
            "");
    public static final String adTagKey = StringDecoder.decode("",
            "");
    public static final String adLabelKey = StringDecoder.decode("",
            "");
    public static final String adIconKey = StringDecoder.decode("",
            "");

    /**
     * Returns the collected values as a {@link HashMap}.
     */
    @Override
    public HashMap toMap() {
        return super.toMap();
    }

    /**
     * Bind convenience fields with extended information from AdInfo.
     */
    @Override
    public void bindAdInfo(AdInfo adInfo) {
        // The base fields are bound first, so this method only adds to or overwrites them.
        super.bindAdInfo(adInfo);

        AdInfo.AdMaterialInfo materialInfo = adInfo.adMaterialInfo;
        if (materialInfo != null) {
            List<AdInfo.AdMaterialInfo.MaterialFeature> features = materialInfo.materialFeatureList;
            if (features != null && !features.isEmpty()) {
                // Only the first feature in the list is used.
                this.label = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                this.coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                this.width = adInfo.adMaterialInfo.materialFeatureList.get(0).width;
                this.height = adInfo.adMaterialInfo.materialFeatureList.get(0).height;
            }
        }

        AdInfo.AdConversionInfo conversionInfo = adInfo.adConversionInfo;
        if (conversionInfo != null) {
            // price takes the app download URL here, before the safe-info check below, so that
            // check sees this value.
            this.price = conversionInfo.appDownloadUrl;
            this.deeplinkUrl = conversionInfo.deeplinkUrl;
            this.packageName = conversionInfo.h5Url;
        }

        AdInfo.AdvertiserInfo advertiserInfo = adInfo.advertiserInfo;
        if (advertiserInfo != null) {
            this.videoUrl = advertiserInfo.portraitUrl;
        }

        AdInfo.DownloadSafeInfo safeInfo = adInfo.downloadSafeInfo;
        // The safe auto-download URL replaces price only when price is null or empty; for example,
        // an empty appDownloadUrl gives way to autoDownloadUrl.
        if (safeInfo != null && (this.price == null || this.price.isEmpty())) {
            this.price = safeInfo.autoDownloadUrl;
        }
    }
}
