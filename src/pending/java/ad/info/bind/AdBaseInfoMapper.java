/*
 * Copies base information from a response AdInfo into the inherited AdInfo2 fields. The subclasses
 * call this first and then add material and conversion data.
 */
package ad.info.bind;

import app.util2.StringTable.StringDecoder;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.HashMap;

import ad.gather.base.AdInfo2;

public class AdBaseInfoMapper extends AdInfo2 {

    /**
     * These key strings are decoded once, when the class is initialized.
     */
    public static final String altCoverKey = StringDecoder.decode("",
            "");
    public static final String altPortraitKey = StringDecoder.decode("",
            "");
    public static final String altWidthKey = StringDecoder.decode("",
            "");
    public static final String altHeightKey = StringDecoder.decode("",
            "");
    public static final String materialFeatureListKey = StringDecoder.decode("",
            "");
    public static final String featureCoverKey = StringDecoder.decode("",
            "");
    public static final String featureWidthKey = StringDecoder.decode("",
            "");
    public static final String featureHeightKey = StringDecoder.decode("",
            "");

    /**
     * Returns the collected values as a {@link HashMap}.
     */
    @Override
    public HashMap toMap() {
        return super.toMap();
    }

    /**
     * Bind convenience fields with baseline information from AdInfo.
     */
    public void bindAdInfo(AdInfo adInfo) {
        // adInfo and its adBaseInfo must be non-null, since both are dereferenced without a check.
        // appName is stored in adId and adActionDescription in iconUrl.
        AdInfo.AdBaseInfo baseInfo = adInfo.adBaseInfo;
        this.adId = baseInfo.appName;
        this.appPackageName = baseInfo.appPackageName;
        this.corporationName = baseInfo.corporationName;
        this.appVersion = baseInfo.appVersion;
        this.title = baseInfo.productName;
        this.adDescription = baseInfo.adDescription;
        this.iconUrl = baseInfo.adActionDescription;
    }
}
