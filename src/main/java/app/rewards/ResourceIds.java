/*
 * Groups integer constants for layouts, views, styles, drawables and colours into nested holder
 * classes, so callers refer to them by a readable name instead of a raw number. The values are
 * compile-time constants, so code using them has the numbers inlined and must be recompiled when a
 * value changes.
 */
package app.rewards;

// Resource ids referenced by the app.
public final class ResourceIds {
    
    /**
     * Nothing here checks these values against the real resources; each one must match the id
     * actually assigned.
     */
    public static final class LayoutIds {
        public static final int layoutMain = 0x7f0c011b;
        public static final int layoutItem = 0x7f0c0137;
    }
    
    /**
     * viewHeader through viewBadge run consecutively from 0x7f0903be to 0x7f0903c6, so a new entry
     * needs an unused value; a duplicate would make two names refer to the same view.
     */
    public static final class ViewIds {
        public static final int viewTitle = 0x7f090244;
        public static final int viewSubtitle = 0x7f090250;
        public static final int viewList = 0x7f0902e7;
        public static final int viewHeader = 0x7f0903be;
        public static final int viewFooter = 0x7f0903bf;
        public static final int viewButton = 0x7f0903c0;
        public static final int viewIcon = 0x7f0903c1;
        public static final int viewLabel = 0x7f0903c2;
        public static final int viewImage = 0x7f0903c3;
        public static final int viewInput = 0x7f0903c4;
        public static final int viewContainer = 0x7f0903c5;
        public static final int viewBadge = 0x7f0903c6;
        public static final int viewProgress = 0x7f0906a2;
        public static final int viewDivider = 0x7f09078a;
        public static final int viewTooltip = 0x7f09090c;
        public static final int viewPanel = 0x7f09090d;
        public static final int viewToolbar = 0x7f09090e;
        public static final int viewStatus = 0x7f090a35;
    }
    
    /**
     * Style constants, consecutive from 0x7f1102a1 to 0x7f1102a5.
     */
    public static final class StyleIds {
        public static final int styleDefault = 0x7f1102a1;
        public static final int styleDialog = 0x7f1102a2;
        public static final int styleButton = 0x7f1102a3;
        public static final int styleTitle = 0x7f1102a4;
        public static final int styleCard = 0x7f1102a5;
    }
    
    /**
     * Drawable constants in three consecutive runs; callers choose an icon only by these names, so
     * renaming one breaks every caller at compile time.
     */
    public static final class DrawableIds {
        public static final int iconBackground = 0x7f0801ce;
        public static final int iconForeground = 0x7f0801cf;
        public static final int iconClose = 0x7f0801d0;
        public static final int iconAdd = 0x7f0801d1;
        public static final int iconEdit = 0x7f080257;
        public static final int iconDelete = 0x7f080258;
        public static final int iconSearch = 0x7f080259;
        public static final int iconMore = 0x7f08038d;
        public static final int iconMenu = 0x7f08038e;
        public static final int iconHome = 0x7f08038f;
        public static final int iconStar = 0x7f080390;
        public static final int iconInfo = 0x7f080391;
        public static final int iconWarning = 0x7f080392;
        public static final int iconCheck = 0x7f080393;
        public static final int iconSettings = 0x7f080394;
        public static final int iconRefresh = 0x7f080395;
    }
    
    /**
     * Colour constants, consecutive from 0x7f0603b9 to 0x7f0603bb.
     */
    public static final class ColorIds {
        public static final int colorPrimary = 0x7f0603b9;
        public static final int colorAccent = 0x7f0603ba;
        public static final int colorDivider = 0x7f0603bb;
    }
}
