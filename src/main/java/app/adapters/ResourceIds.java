package app.adapters;

import app.R;

/**
 * Resource ids under the names their callers use; each field is the id of a resource in src/main/res.
 * Also reached as app.adapters.DialogHelper.ResourceIds (those imports now name this class).
 */
public final class ResourceIds {

    /** Dimensions, read with getResources().getDimension(...). */
    public static final class DimenIds {
        public static final int ad_banner_height = R.dimen.ad_banner_height;
        public static final int bannerHeight = R.dimen.banner_height;
        public static final int bannerTopMargin = R.dimen.banner_top_margin;
        public static final int bannerWidth = R.dimen.banner_width;
        public static final int fallbackHeight = R.dimen.fallback_height;
        public static final int fallbackTopMargin = R.dimen.fallback_top_margin;
        public static final int fallbackWidth = R.dimen.fallback_width;
        public static final int popupOffset = R.dimen.popup_offset;
        public static final int sheet_top_margin = R.dimen.sheet_top_margin;
        public static final int containerPadding = R.dimen.container_padding;
        public static final int itemWidth = R.dimen.item_width;
        public static final int adBannerWidth = R.dimen.ad_banner_width;
        public static final int adContainerHeight = R.dimen.ad_container_height;
        public static final int adHeight = R.dimen.ad_height;
        public static final int adSlotHeight = R.dimen.ad_slot_height;
        public static final int adSlotSize = R.dimen.ad_slot_size;
        public static final int ad_padding = R.dimen.ad_padding;
        public static final int card_spacing = R.dimen.card_spacing;
        public static final int cornerRadius = R.dimen.corner_radius;
        public static final int countDialogHeight = R.dimen.count_dialog_height;
        public static final int countDialogWidth = R.dimen.count_dialog_width;
        public static final int dialogHeight = R.dimen.dialog_height;
        public static final int dialogMarginTop = R.dimen.dialog_margin_top;
        public static final int dialogWidth = R.dimen.dialog_width;
        public static final int dialog_ad_width = R.dimen.dialog_ad_width;
        public static final int fadeDialogHeight = R.dimen.fade_dialog_height;
        public static final int fadeDialogOffsetY = R.dimen.fade_dialog_offset_y;
        public static final int fadeDialogWidth = R.dimen.fade_dialog_width;
        public static final int feedAdHeight = R.dimen.feed_ad_height;
        public static final int gridHorizontalMargin = R.dimen.grid_horizontal_margin;
        public static final int gridSpacing = R.dimen.grid_spacing;
        public static final int gridTopMargin = R.dimen.grid_top_margin;
        public static final int hint_height = R.dimen.hint_height;
        public static final int hint_top_margin = R.dimen.hint_top_margin;
        public static final int hint_width = R.dimen.hint_width;
        public static final int itemSpacing = R.dimen.item_spacing;
        public static final int native_ad_width = R.dimen.native_ad_width;
        public static final int rewardDialogHeight = R.dimen.reward_dialog_height;
        public static final int rewardDialogWidth = R.dimen.reward_dialog_width;
        public static final int ripple_speed = R.dimen.ripple_speed;
        public static final int shake_offset = R.dimen.shake_offset;
        public static final int textSizeLarge = R.dimen.text_size_large;
        public static final int textSizeSmall = R.dimen.text_size_small;
    }

    /** Dimensions read as ResourceIds.dimen.x. */
    public static final class dimen {
        public static final int adSlotOffset = R.dimen.ad_slot_offset;
        public static final int strokeWidth = R.dimen.stroke_width;
        public static final int top_ad_height = R.dimen.top_ad_height;
    }

    /** Colours. */
    public static final class ColorIds {
        public static final int earnedHighlight = R.color.earned_highlight;
        public static final int highlightColor = R.color.highlight_color;
        public static final int remainingHighlight = R.color.remaining_highlight;
        public static final int selected_text_color = R.color.selected_text_color;
        public static final int text_color = R.color.text_color;
        public static final int highlight = R.color.highlight;
    }

    /** Strings (texts the code shows, format strings, and keys that stay neutral placeholders). */
    public static final class StringIds {
        public static final int countdownFormat = R.string.countdown_format;
        public static final int countdown_seconds = R.string.countdown_seconds;
        public static final int progressFormat = R.string.progress_format;
        public static final int remainingFormat = R.string.remaining_format;
        public static final int bindLink = R.string.bind_link;
        public static final int confirmText = R.string.confirm_text;
        public static final int copyright = R.string.copyright;
        public static final int defaultText = R.string.default_text;
        public static final int doubleRewardText = R.string.double_reward_text;
        public static final int noticeMessage = R.string.notice_message;
        public static final int noticeTitle = R.string.notice_title;
        public static final int privacyPolicy = R.string.privacy_policy;
        public static final int rewardHint = R.string.reward_hint;
        public static final int termsOfService = R.string.terms_of_service;
        public static final int versionFormat = R.string.version_format;
        public static final int wallet_coin_count = R.string.wallet_coin_count;
        public static final int wallet_coin_value = R.string.wallet_coin_value;
        public static final int withdrawal_amount_format = R.string.withdrawal_amount_format;
        public static final int withdrawal_status_failed = R.string.withdrawal_status_failed;
        public static final int withdrawal_status_pending = R.string.withdrawal_status_pending;
        public static final int withdrawal_status_success = R.string.withdrawal_status_success;
        public static final int countdownText = R.string.countdown_text;
        public static final int flipFormat = R.string.flip_format;
        public static final int remainingDaysText = R.string.remaining_days_text;
        public static final int signCountText = R.string.sign_count_text;
        public static final int permission_settings_message = R.string.permission_settings_message;
        public static final int assetSalt = R.string.asset_salt;
        public static final int dayTitleFormat = R.string.day_title_format;
    }

    /** Strings read as ResourceIds.string.x. */
    public static final class string {
        public static final int login_canceled = R.string.login_canceled;
        public static final int login_denied = R.string.login_denied;
        public static final int login_failed = R.string.login_failed;
        public static final int login_success = R.string.login_success;
        public static final int countdown_format = R.string.countdown_format;
        public static final int hintFormatId = R.string.hint_format_id;
        public static final int titleFormatId = R.string.title_format_id;
        public static final int noviceRewardLimit = R.string.novice_reward_limit;
    }

    /** Drawables (plain placeholder art). */
    public static final class DrawableIds {
        public static final int ICON_CLAIMED = R.drawable.icon_claimed;
        public static final int bg_withdraw_item_normal = R.drawable.bg_withdraw_item_normal;
        public static final int bg_withdraw_item_selected = R.drawable.bg_withdraw_item_selected;
        public static final int boxEmpty = R.drawable.box_empty;
        public static final int boxFull = R.drawable.box_full;
        public static final int btn_sign_in = R.drawable.btn_sign_in;
        public static final int btn_signed_today = R.drawable.btn_signed_today;
        public static final int btn_withdraw_disabled = R.drawable.btn_withdraw_disabled;
        public static final int btn_withdraw_enabled = R.drawable.btn_withdraw_enabled;
        public static final int defaultAvatar = R.drawable.default_avatar;
        public static final int ic_step_done = R.drawable.ic_step_done;
        public static final int ic_step_pending = R.drawable.ic_step_pending;
        public static final int ic_step_processing = R.drawable.ic_step_processing;
        public static final int ic_withdraw_badge = R.drawable.ic_withdraw_badge;
        public static final int item_background = R.drawable.item_background;
        public static final int noticeBackground = R.drawable.notice_background;
        public static final int noticeIcon = R.drawable.notice_icon;
        public static final int notificationIcon = R.drawable.notification_icon;
        public static final int selectedIcon = R.drawable.selected_icon;
        public static final int selected_item_background = R.drawable.selected_item_background;
        public static final int unselectedIcon = R.drawable.unselected_icon;
        public static final int withdrawIcon = R.drawable.withdraw_icon;
        public static final int smallIcon = R.drawable.small_icon;
        public static final int loading_bars = R.drawable.loading_bars;
        public static final int TYPE_2 = R.drawable.rp_icon_type_2;
        public static final int TYPE_6 = R.drawable.rp_icon_type_6;
    }

    /** Drawables read as ResourceIds.drawable.x. */
    public static final class drawable {
        public static final int disabledIconId = R.drawable.disabled_icon_id;
        public static final int enabledIconId = R.drawable.enabled_icon_id;
    }

    /** Image placeholders. */
    public static final class Placeholders {
        public static final int Calendar = R.drawable.placeholder_calendar;
    }

    /** View ids. */
    public static final class AdViewIds {
        public static final int fragmentContainer = R.id.fragment_container;
        public static final int container = R.id.container;
        public static final int descText = R.id.desc_text;
        public static final int guideTarget = R.id.guide_target;
        public static final int logoImage = R.id.logo_image;
        public static final int notificationRoot = R.id.notification_root;
        public static final int picImage = R.id.pic_image;
        public static final int progressText = R.id.progress_text;
        public static final int titleText = R.id.title_text;
        public static final int firstAction = R.id.first_action;
        public static final int secondAction = R.id.second_action;
    }

    /** Layouts (popup and notification content views). */
    public static final class AdLayoutIds {
        public static final int notificationLayout = R.layout.notification_layout;
        public static final int notificationPlain = R.layout.notification_plain;
        public static final int notificationProgressFirst = R.layout.notification_progress_first;
        public static final int notificationProgressSecond = R.layout.notification_progress_second;
        public static final int notificationStyle1 = R.layout.notification_style1;
        public static final int notificationStyle2 = R.layout.notification_style2;
        public static final int notificationStyle3 = R.layout.notification_style3;
        public static final int popupLayout = R.layout.popup_layout;
    }

    /** Window animation styles. */
    public static final class AnimationIds {
        public static final int popupAnimation = R.style.PopupAnimation;
    }

    /** Sounds of the group chat screen (MessageListActivity). */
    public static final class State {
        public static final int CREATE = R.raw.chat_enter;
        public static final int RESTART = R.raw.chat_enter;
    }

    /** Sounds of the crossword screen (app.crossword.RewardFragment). */
    public static final class Counter {
        public static final int WRONG_ANSWER = R.raw.answer_wrong;
        public static final int ALPHA = R.raw.reward_sound;
    }

    /** Sounds of the quiz screen (app.qa.viewmodel.QuizFragment). */
    public static final class Content {
        public static final int QUIZ = R.raw.answer_wrong;
    }

    /** Sounds. */
    public static final class RawIds {
        public static final int rewardSound = R.raw.reward_sound;
    }

    /** Sounds read as ResourceIds.raw.x. */
    public static final class raw {
        public static final int ad_request = R.raw.ad_request;
        public static final int dialog_open = R.raw.dialog_open;
    }

    /** Attributes of StripedProgressView. */
    public static final class styleable {
        public static final int[] StripedProgressView = R.styleable.StripedProgressView;
        public static final int autoStart = R.styleable.StripedProgressView_autoStart;
        public static final int color1 = R.styleable.StripedProgressView_color1;
        public static final int color2 = R.styleable.StripedProgressView_color2;
        public static final int cornerRadius = R.styleable.StripedProgressView_cornerRadius;
        public static final int duration = R.styleable.StripedProgressView_duration;
        public static final int inset = R.styleable.StripedProgressView_inset;
        public static final int maxProgress = R.styleable.StripedProgressView_maxProgress;
        public static final int progress = R.styleable.StripedProgressView_progress;
        public static final int skew = R.styleable.StripedProgressView_skew;
        public static final int stripeWidth = R.styleable.StripedProgressView_stripeWidth;
    }

    // Attributes of the text and line widgets, read as ResourceIds.X / ResourceIds.X_attr.
    public static final int[] AssetFontTextView = R.styleable.AssetFontTextView;
    public static final int AssetFontTextView_fontPath = R.styleable.AssetFontTextView_fontPath;
    public static final int AssetFontTextView_fontStyle = R.styleable.AssetFontTextView_fontStyle;
    public static final int[] DashedLineView = R.styleable.DashedLineView;
    public static final int DashedLineView_dashOffLength = R.styleable.DashedLineView_dashOffLength;
    public static final int DashedLineView_dashOnLength = R.styleable.DashedLineView_dashOnLength;
    public static final int DashedLineView_lineColor = R.styleable.DashedLineView_lineColor;
    public static final int DashedLineView_orientation = R.styleable.DashedLineView_orientation;
    public static final int DashedLineView_strokeWidth = R.styleable.DashedLineView_strokeWidth;
    public static final int[] StrokeTextView = R.styleable.StrokeTextView;
    public static final int StrokeTextView_fakeBold = R.styleable.StrokeTextView_fakeBold;
    public static final int StrokeTextView_strokeColor = R.styleable.StrokeTextView_strokeColor;
    public static final int StrokeTextView_strokeWidth = R.styleable.StrokeTextView_strokeWidth;
    public static final int[] FontTextView = R.styleable.FontTextView;
    public static final int fontAsset = R.styleable.FontTextView_fontAsset;
    public static final int fontStyle = R.styleable.FontTextView_fontStyle;

    // Dimensions of the crossword loading drawable.
    public static final int loading_padding = R.dimen.loading_padding;
    public static final int loading_radius = R.dimen.loading_radius;
}
