/*
 * Groups the integer resource identifiers that the card view needs into nested holder classes, so
 * that layout and view lookups all go through one place. Ids and Layouts take their values from
 * the generated R class, while Drawables holds fixed integer literals. BasicCpuCardView inflates
 * Layouts.itemLayout and then looks up Ids entries in the inflated tree.
 */
package ad.network.adapter;

import app.R;

/**
 * Holds only static constants and keeps no state, so nothing here needs to be set up or kept in
 * order at runtime.
 */
public final class AppResources {


    /**
     * These are plain integer literals rather than R references, so unlike the Ids and Layouts
     * entries they do not follow a regenerated R class.
     */
    public static final class Drawables {

        public static final int cornerBackground = 2131231336;

        public static final int placeholderImage = 2131231989;

        public static final int arrowIcon = 2131232027;

        public static final int closeIcon = 2131232029;

        public static final int shadowBackground = 2131232133;

        public static final int dividerLine = 2131232161;


    }

    /**
     * Each entry that the card view looks up must name a view inside item_layout. Otherwise
     * findViewById returns null, and the later setText or setVisibility call on that field throws.
     */
    public static final class Ids {

        /**
         * 页面标题文本视图
         */
        public static final int titleText = R.id.titleText;

        /**
         * 第一张预览图片视图
         */
        public static final int firstImage = R.id.firstImage;

        /**
         * 第二张预览图片视图
         */
        public static final int secondImage = R.id.secondImage;

        /**
         * 第三张预览图片视图
         */
        public static final int thirdImage = R.id.thirdImage;

        /**
         * 单图预览的视图
         */
        public static final int singleImage = R.id.singleImage;

        /**
         * 标记视图
         */
        public static final int badgeImage = R.id.badgeImage;

        /**
         * 信息视图
         */
        public static final int infoLayout = R.id.infoLayout;

        /**
         * 作者文本视图
         */
        public static final int authorText = R.id.authorText;

        /**
         * 详细信息文本
         */
        public static final int detailText = R.id.detailText;

        /**
         * 应用信息视图
         */
        public static final int appInfoLayout = R.id.appInfoLayout;

        /**
         * 品牌名称文本视图
         */
        public static final int brandText = R.id.brandText;

        /**
         * 版本文本视图
         */
        public static final int versionText = R.id.versionText;

        /**
         * 应用隐私政策文本
         */
        public static final int privacyText = R.id.privacyText;

        /**
         * 应用权限文本视图
         */
        public static final int permissionText = R.id.permissionText;

        /**
         * 应用发布方文本
         */
        public static final int publisherText = R.id.publisherText;

        /**
         * initViews looks this one up, but bindData and updateViews never set its content.
         */
        public static final int logoImage = R.id.logoImage;

        public static final int adTag = R.id.adTag;

        public static final int noteText = R.id.noteText;

        public static final int extraView = R.id.extraView;
    }

    public static final class Layouts {
        /**
         * 广告条目
         */
        public static final int itemLayout = R.layout.item_layout;
    }
}
