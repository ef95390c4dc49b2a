package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class DialogCoinRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final FrameLayout rewardLayout;
    @NonNull
    public final FrameLayout layer;
    @NonNull
    public final ImageView backgroundView;
    @NonNull
    public final ImageView glowView;
    @NonNull
    public final ImageView starView;
    @NonNull
    public final ImageView shineView;
    @NonNull
    public final ImageView sparkleView;
    @NonNull
    public final ImageView bonusView;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView adButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final ImageView coinImage;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final FrameLayout waveLayer;
    @NonNull
    public final ImageView rewardIcon;
    @NonNull
    public final FrameLayout adContainer;

    public DialogCoinRewardBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout contentView, @NonNull FrameLayout rewardLayout, @NonNull FrameLayout layer, @NonNull ImageView backgroundView, @NonNull ImageView glowView, @NonNull ImageView starView, @NonNull ImageView shineView, @NonNull ImageView sparkleView, @NonNull ImageView bonusView, @NonNull TextView coinText, @NonNull ProgressBar loadingView, @NonNull TextView adButton, @NonNull ImageView closeButton, @NonNull ImageView closeView, @NonNull FrameLayout adFrame, @NonNull ImageView coinImage, @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull FrameLayout waveLayer, @NonNull ImageView rewardIcon, @NonNull FrameLayout adContainer) {
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.rewardLayout = rewardLayout;
        this.layer = layer;
        this.backgroundView = backgroundView;
        this.glowView = glowView;
        this.starView = starView;
        this.shineView = shineView;
        this.sparkleView = sparkleView;
        this.bonusView = bonusView;
        this.coinText = coinText;
        this.loadingView = loadingView;
        this.adButton = adButton;
        this.closeButton = closeButton;
        this.closeView = closeView;
        this.adFrame = adFrame;
        this.coinImage = coinImage;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.waveLayer = waveLayer;
        this.rewardIcon = rewardIcon;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_coin_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCoinRewardBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.content_view;
            FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.reward_layout;
            FrameLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardLayout == null) {
                break missingId;
            }

            id = R.id.layer;
            FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
            if (layer == null) {
                break missingId;
            }

            id = R.id.background_view;
            ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.glow_view;
            ImageView glowView = ViewBindings.findChildViewById(rootView, id);
            if (glowView == null) {
                break missingId;
            }

            id = R.id.star_view;
            ImageView starView = ViewBindings.findChildViewById(rootView, id);
            if (starView == null) {
                break missingId;
            }

            id = R.id.shine_view;
            ImageView shineView = ViewBindings.findChildViewById(rootView, id);
            if (shineView == null) {
                break missingId;
            }

            id = R.id.sparkle_view;
            ImageView sparkleView = ViewBindings.findChildViewById(rootView, id);
            if (sparkleView == null) {
                break missingId;
            }

            id = R.id.bonus_view;
            ImageView bonusView = ViewBindings.findChildViewById(rootView, id);
            if (bonusView == null) {
                break missingId;
            }

            id = R.id.coin_text;
            TextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.ad_button;
            TextView adButton = ViewBindings.findChildViewById(rootView, id);
            if (adButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.close_view;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.ad_frame;
            FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.coin_image;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }

            id = R.id.icon_left;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.icon_right;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.wave_layer;
            FrameLayout waveLayer = ViewBindings.findChildViewById(rootView, id);
            if (waveLayer == null) {
                break missingId;
            }

            id = R.id.reward_icon;
            ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
            if (rewardIcon == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            return new DialogCoinRewardBinding((ConstraintLayout) rootView, contentView, rewardLayout, layer, backgroundView, glowView, starView, shineView, sparkleView, bonusView, coinText, loadingView, adButton, closeButton, closeView, adFrame, coinImage, iconLeft, iconRight, waveLayer, rewardIcon, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
