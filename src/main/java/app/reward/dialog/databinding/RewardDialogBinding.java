package app.reward.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class RewardDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final View overlay;
    @NonNull
    public final FrameLayout layer;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final ImageView pulseImage;
    @NonNull
    public final ImageView claimButton;
    @NonNull
    public final LottieAnimationView closeIcon;
    @NonNull
    public final TextView counterText;

    public RewardDialogBinding(@NonNull FrameLayout rootLayout, @NonNull View overlay, @NonNull FrameLayout layer, @NonNull TextView amountView, @NonNull ImageView pulseImage, @NonNull ImageView claimButton, @NonNull LottieAnimationView closeIcon, @NonNull TextView counterText) {
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.layer = layer;
        this.amountView = amountView;
        this.pulseImage = pulseImage;
        this.claimButton = claimButton;
        this.closeIcon = closeIcon;
        this.counterText = counterText;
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
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reward_amount_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.layer;
            FrameLayout layer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layer == null) {
                break missingId;
            }

            id = R.id.amountView;
            TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.pulseImage;
            ImageView pulseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pulseImage == null) {
                break missingId;
            }

            id = R.id.claimButton;
            ImageView claimButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (claimButton == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            LottieAnimationView closeIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.counterText;
            TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            return new RewardDialogBinding((FrameLayout) rootView, overlay, layer, amountView, pulseImage, claimButton, closeIcon, counterText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
