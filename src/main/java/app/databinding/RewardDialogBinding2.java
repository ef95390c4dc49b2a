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
public final class RewardDialogBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout layout;
    @NonNull
    public final FrameLayout layer;
    @NonNull
    public final ImageView coinIcon;
    @NonNull
    public final TextView coinCount;
    @NonNull
    public final TextView coinLabel;
    @NonNull
    public final ImageView coinBadge;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView tvCoinCount;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView claimButton;
    @NonNull
    public final TextView adButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final FrameLayout footer;
    @NonNull
    public final FrameLayout adContainer;

    public RewardDialogBinding2(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout layout, @NonNull FrameLayout layer, @NonNull ImageView coinIcon, @NonNull TextView coinCount, @NonNull TextView coinLabel, @NonNull ImageView coinBadge, @NonNull TextView rewardText, @NonNull ImageView giftImage, @NonNull TextView tvCoinCount, @NonNull TextView tvCountdown, @NonNull ProgressBar progressBar, @NonNull TextView confirmButton, @NonNull TextView cancelButton, @NonNull TextView claimButton, @NonNull TextView adButton, @NonNull ImageView closeButton, @NonNull FrameLayout footer, @NonNull FrameLayout adContainer) {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.layer = layer;
        this.coinIcon = coinIcon;
        this.coinCount = coinCount;
        this.coinLabel = coinLabel;
        this.coinBadge = coinBadge;
        this.rewardText = rewardText;
        this.giftImage = giftImage;
        this.tvCoinCount = tvCoinCount;
        this.tvCountdown = tvCountdown;
        this.progressBar = progressBar;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.claimButton = claimButton;
        this.adButton = adButton;
        this.closeButton = closeButton;
        this.footer = footer;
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
    public static RewardDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reward_dialog2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardDialogBinding2 bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.layout;
            FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layer;
            FrameLayout layer = ViewBindings.findChildViewById(rootView, id);
            if (layer == null) {
                break missingId;
            }

            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.coin_count;
            TextView coinCount = ViewBindings.findChildViewById(rootView, id);
            if (coinCount == null) {
                break missingId;
            }

            id = R.id.coin_label;
            TextView coinLabel = ViewBindings.findChildViewById(rootView, id);
            if (coinLabel == null) {
                break missingId;
            }

            id = R.id.coin_badge;
            ImageView coinBadge = ViewBindings.findChildViewById(rootView, id);
            if (coinBadge == null) {
                break missingId;
            }

            id = R.id.reward_text;
            TextView rewardText = ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            id = R.id.gift_image;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.tv_coin_count;
            TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinCount == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.claim_button;
            TextView claimButton = ViewBindings.findChildViewById(rootView, id);
            if (claimButton == null) {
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

            id = R.id.footer;
            FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            return new RewardDialogBinding2((ConstraintLayout) rootView, layout, layer, coinIcon, coinCount, coinLabel, coinBadge, rewardText, giftImage, tvCoinCount, tvCountdown, progressBar, confirmButton, cancelButton, claimButton, adButton, closeButton, footer, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
