package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class DialogRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout layer;
    @NonNull
    public final ImageView imgCoin;
    @NonNull
    public final ImageView imgLeft;
    @NonNull
    public final ImageView imgRight;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final ImageView skipButton;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView iconA;
    @NonNull
    public final ImageView iconB;
    @NonNull
    public final ImageView iconC;
    @NonNull
    public final FrameLayout waveLayer;

    public DialogRewardBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout container, @NonNull FrameLayout layer, @NonNull ImageView imgCoin, @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull ImageView closeButton, @NonNull TextView coinText, @NonNull FrameLayout adContainer, @NonNull TextView countdownText, @NonNull ImageView skipButton, @NonNull TextView rewardText, @NonNull LottieAnimationView animationView, @NonNull ImageView iconA, @NonNull ImageView iconB, @NonNull ImageView iconC, @NonNull FrameLayout waveLayer) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.layer = layer;
        this.imgCoin = imgCoin;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.closeButton = closeButton;
        this.coinText = coinText;
        this.adContainer = adContainer;
        this.countdownText = countdownText;
        this.skipButton = skipButton;
        this.rewardText = rewardText;
        this.animationView = animationView;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.waveLayer = waveLayer;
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
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRewardBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.layer;
            FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
            if (layer == null) {
                break missingId;
            }

            id = R.id.img_coin;
            ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
            if (imgCoin == null) {
                break missingId;
            }

            id = R.id.img_left;
            ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.img_right;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.coin_text;
            TextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            id = R.id.skip_button;
            ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.reward_text;
            TextView rewardText = ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.icon_a;
            ImageView iconA = ViewBindings.findChildViewById(rootView, id);
            if (iconA == null) {
                break missingId;
            }

            id = R.id.icon_b;
            ImageView iconB = ViewBindings.findChildViewById(rootView, id);
            if (iconB == null) {
                break missingId;
            }

            id = R.id.icon_c;
            ImageView iconC = ViewBindings.findChildViewById(rootView, id);
            if (iconC == null) {
                break missingId;
            }

            id = R.id.wave_layer;
            FrameLayout waveLayer = ViewBindings.findChildViewById(rootView, id);
            if (waveLayer == null) {
                break missingId;
            }

            return new DialogRewardBinding((ConstraintLayout) rootView, container, layer, imgCoin, imgLeft, imgRight, closeButton, coinText, adContainer, countdownText, skipButton, rewardText, animationView, iconA, iconB, iconC, waveLayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
