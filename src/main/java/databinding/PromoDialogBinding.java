package databinding;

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

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class PromoDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout animationLayer;
    @NonNull
    public final ImageView pulseIcon;
    @NonNull
    public final ImageView handLeft;
    @NonNull
    public final ImageView handRight;
    @NonNull
    public final TextView continueButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final FrameLayout adContainer;

    public PromoDialogBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout animationLayer, @NonNull ImageView pulseIcon, @NonNull ImageView handLeft, @NonNull ImageView handRight, @NonNull TextView continueButton, @NonNull ImageView closeButton, @NonNull FrameLayout adContainer) {
        this.rootLayout = rootLayout;
        this.animationLayer = animationLayer;
        this.pulseIcon = pulseIcon;
        this.handLeft = handLeft;
        this.handRight = handRight;
        this.continueButton = continueButton;
        this.closeButton = closeButton;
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
    public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.promo_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.animation_layer;
            FrameLayout animationLayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (animationLayer == null) {
                break missingId;
            }

            id = R.id.pulse_icon;
            ImageView pulseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pulseIcon == null) {
                break missingId;
            }

            id = R.id.hand_left;
            ImageView handLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handLeft == null) {
                break missingId;
            }

            id = R.id.hand_right;
            ImageView handRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handRight == null) {
                break missingId;
            }

            id = R.id.continue_button;
            TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            return new PromoDialogBinding((FrameLayout) rootView, animationLayer, pulseIcon, handLeft, handRight, continueButton, closeButton, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
