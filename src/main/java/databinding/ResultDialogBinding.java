package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class ResultDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LottieAnimationView overlayView;
    @NonNull
    public final LottieAnimationView confettiView;
    @NonNull
    public final FrameLayout resultCard;
    @NonNull
    public final FrameLayout bounceView;
    @NonNull
    public final ImageView shineView;
    @NonNull
    public final ImageView rewardIcon;
    @NonNull
    public final LottieAnimationView adLoader;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final ImageView pullHandle;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final LinearLayout footerView;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final FrameLayout adContainer;

    public ResultDialogBinding(@NonNull FrameLayout rootLayout, @NonNull LottieAnimationView overlayView, @NonNull LottieAnimationView confettiView, @NonNull FrameLayout resultCard, @NonNull FrameLayout bounceView, @NonNull ImageView shineView, @NonNull ImageView rewardIcon, @NonNull LottieAnimationView adLoader, @NonNull LinearLayout contentView, @NonNull ImageView pullHandle, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView progressText, @NonNull LinearLayout footerView, @NonNull TextView actionButton, @NonNull TextView skipButton, @NonNull TextView countdownText, @NonNull TextView timerText, @NonNull TextView hintView, @NonNull FrameLayout adContainer) {
        this.rootLayout = rootLayout;
        this.overlayView = overlayView;
        this.confettiView = confettiView;
        this.resultCard = resultCard;
        this.bounceView = bounceView;
        this.shineView = shineView;
        this.rewardIcon = rewardIcon;
        this.adLoader = adLoader;
        this.contentView = contentView;
        this.pullHandle = pullHandle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.progressText = progressText;
        this.footerView = footerView;
        this.actionButton = actionButton;
        this.skipButton = skipButton;
        this.countdownText = countdownText;
        this.timerText = timerText;
        this.hintView = hintView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.result_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.overlayView;
            LottieAnimationView overlayView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.confettiView;
            LottieAnimationView confettiView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (confettiView == null) {
                break missingId;
            }

            id = R.id.resultCard;
            FrameLayout resultCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (resultCard == null) {
                break missingId;
            }

            id = R.id.bounceView;
            FrameLayout bounceView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bounceView == null) {
                break missingId;
            }

            id = R.id.shineView;
            ImageView shineView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shineView == null) {
                break missingId;
            }

            id = R.id.rewardIcon;
            ImageView rewardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rewardIcon == null) {
                break missingId;
            }

            id = R.id.adLoader;
            LottieAnimationView adLoader = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (adLoader == null) {
                break missingId;
            }

            id = R.id.contentView;
            LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.pullHandle;
            ImageView pullHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pullHandle == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.progressText;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.footerView;
            LinearLayout footerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.actionButton;
            TextView actionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.skipButton;
            TextView skipButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.countdownText;
            TextView countdownText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            id = R.id.timerText;
            TextView timerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.hintView;
            TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            return new ResultDialogBinding((FrameLayout) rootView, overlayView, confettiView, resultCard, bounceView, shineView, rewardIcon, adLoader, contentView, pullHandle, titleText, subtitleText, detailText, progressText, footerView, actionButton, skipButton, countdownText, timerText, hintView, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
