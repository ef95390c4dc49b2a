/*
 * Builds an AdInfo2 from an arbitrary object by following the field paths of the config item
 * chosen by instance, and returns its map. The brandList path locates the ad object, with the
 * secondary item's brandList as a fallback. All later reads use the primary item's entries against
 * that object. Any exception while the fields are filled makes the method return null.
 */
package ad.gather.core;

import android.text.TextUtils;

import ad.gather.base.AdInfo2;
import ad.gather.base.FieldAccessor;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads ad fields out of a runtime object by following configured field paths.
 */
public class AdInfoParser {

    /**
     * Collect the ad fields of the given object and return them as a map,
     * or null when they cannot be found.
     *
     * @param root     Object to read the fields from
     * @param instance Id of the field path configuration to use
     */
    public static Map parseAdInfo(Object root, int instance) {
        AdConfigItem primary = AdConfigManager.getInstance().getPrimaryItem(instance);
        // Without a primary item or a non-empty brandList there is no path to follow, so no map is
        // built.
        if (primary == null) {
            return null;
        }
        if (primary.brandList.isEmpty()) {
            return null;
        }

        FieldAccessor initial = FieldAccessor.of(root);
        FieldAccessor current = FieldAccessor.getFieldAccessor(initial, primary.brandList);
        // A null target means the walk found no object, so the secondary brandList is tried. If
        // that item is missing, the exception is caught and the still-null target ends the call.
        if(current.target == null) {
            try {
                initial = FieldAccessor.of(root);
                current = FieldAccessor.getFieldAccessor(initial,
                        AdConfigManager.getInstance().getSecondaryItem(instance).brandList);
            }catch (Exception e){}
            if(current.target == null) return null;
        }

        try {
            AdInfo2 ctx = new AdInfo2();
            FieldAccessor meta = current.getField(primary.appMarket);
            if (meta.target != null) {
                ctx.adId = meta.getField(primary.adId).asString();
                ctx.appPackageName = meta.getField(primary.appPackageName).asString();
                ctx.appVersion = meta.getField(primary.appVersion).asString();
                ctx.corporationName = meta.getField(primary.appCompany).asString();
            }
            ctx.price = current.getField(primary.price).asString();

            // The alias object fills adId, appPackageName and price only where the earlier reads
            // left them empty.
            meta = current.getField(primary.alias);
            if (meta.target != null) {
                if(TextUtils.isEmpty(ctx.adId))
                    ctx.adId = meta.getField(primary.appName).asString();
                if(TextUtils.isEmpty(ctx.appPackageName))
                    ctx.appPackageName = meta.getField(primary.appPrivacyPolicy).asString();
                if(TextUtils.isEmpty(ctx.price))
                    ctx.price = meta.getField(primary.appDeeplink).asString();
            }

            ctx.title = current.getField(primary.title).asString();
            ctx.adDescription = current.getField(primary.description).asString();
            ctx.iconUrl = current.getField(primary.buttonText).asString();

            ctx.deeplinkUrl = FieldAccessor.getFieldAccessor(current, primary.downloadUrls).asString();
            ctx.coverUrl = FieldAccessor.getFieldAccessor(current, primary.videoCoverUrls).asString();
            ctx.label = FieldAccessor.getFieldAccessor(current, primary.videoUrls).asString();
            ctx.landingUrl = FieldAccessor.getFieldAccessor(current, primary.videoEndUrls).asString();

            ctx.videoUrl = FieldAccessor.getFieldAccessor(current, primary.videoUrl).asString();
            ctx.packageName = current.getField(primary.landingPage).asString();
            if(TextUtils.isEmpty(ctx.packageName)) {
                ctx.packageName = FieldAccessor.getFieldAccessor(current, primary.landingPageFallback).asString();
            }

            // Only Boolean.TRUE at landingEvents triggers these reads. They overwrite the
            // description, label, cover and video values set above.
            boolean hasComplexInfo = Boolean.TRUE.equals(FieldAccessor.getFieldAccessor(current, primary.landingEvents).castTo(Boolean.class));
            if (hasComplexInfo) {
                ctx.adDescription = FieldAccessor.getFieldAccessor(current, primary.landingDeeplinks).asString();
                ctx.label = FieldAccessor.getFieldAccessor(current, primary.landingViewLinks).asString();
                ctx.coverUrl = FieldAccessor.getFieldAccessor(current, primary.landingClickUrls).asString();
                ctx.videoUrl = FieldAccessor.getFieldAccessor(current, primary.landingImpressionUrls).asString();
                ctx.width = (Integer)FieldAccessor.getFieldAccessor(current, primary.landingWebUrls).target;
                ctx.height = (Integer)FieldAccessor.getFieldAccessor(current, primary.landingHeaders).target;
            }
            // This block runs last, so the first image entry's width and height win over earlier
            // ones, while its cover is used only if coverUrl is still empty. A size that is not an
            // Integer throws, and the call returns null.
            ArrayList entries = (ArrayList)current.getField(primary.imageLink).castTo(ArrayList.class);
            if (entries != null && entries.size() > 0) {
                ctx.width = (Integer)FieldAccessor.of(entries.get(0)).getField(primary.imageWidth).target;
                ctx.height = (Integer)FieldAccessor.of(entries.get(0)).getField(primary.imageHeight).target;
                if(TextUtils.isEmpty(ctx.coverUrl))
                    ctx.coverUrl = FieldAccessor.of(entries.get(0)).getField(primary.imageCoverUrl).asString();
            }

            return ctx.toMap();
        }catch (Exception e){
        }
        return null;
    }
}
