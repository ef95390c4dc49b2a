/*
 * Binds the same material, conversion and advertiser data as the extended mapper on top of the
 * base info, with TextUtils.isEmpty deciding whether the safe download URL is needed.
 */
package ad.info.bind;

import android.text.TextUtils;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.List;

public class AdFallbackInfoMapper extends AdBaseInfoMapper {

    /**
     * Bind convenience fields with information from AdInfo; the safe download URL
     * is only used when no download URL was found before.
     */
    @Override
    public void bindAdInfo(AdInfo adInfo) {
        // Base fields are bound first, and the sections below overwrite or add to them.
        super.bindAdInfo(adInfo);

        AdInfo.AdMaterialInfo materialInfo = adInfo.adMaterialInfo;
        if (materialInfo != null) {
            List<AdInfo.AdMaterialInfo.MaterialFeature> features = materialInfo.materialFeatureList;
            if (features != null && !features.isEmpty()) {
                // Only the first material feature is read.
                this.label = adInfo.adMaterialInfo.materialFeatureList.get(0).materialUrl;
                this.coverUrl = adInfo.adMaterialInfo.materialFeatureList.get(0).coverUrl;
                this.width = adInfo.adMaterialInfo.materialFeatureList.get(0).width;
                this.height = adInfo.adMaterialInfo.materialFeatureList.get(0).height;
            }
        }

        AdInfo.AdConversionInfo conversionInfo = adInfo.adConversionInfo;
        if (conversionInfo != null) {
            // price is set here before the safe-info check, so the fallback sees the conversion
            // URL.
            this.price = conversionInfo.appDownloadUrl;
            this.deeplinkUrl = conversionInfo.deeplinkUrl;
            this.packageName = conversionInfo.h5Url;
        }

        AdInfo.AdvertiserInfo advertiserInfo = adInfo.advertiserInfo;
        if (advertiserInfo != null) {
            this.videoUrl = advertiserInfo.portraitUrl;
        }

        AdInfo.DownloadSafeInfo safeInfo = adInfo.downloadSafeInfo;
        // TextUtils.isEmpty treats null and the empty string alike, so a null or empty
        // appDownloadUrl lets autoDownloadUrl take its place.
        if (safeInfo != null && TextUtils.isEmpty(this.price)) {
            this.price = safeInfo.autoDownloadUrl;
        }
    }
}
