package app.databinding;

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

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class LoadingAdDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout pulseLayer;
    @NonNull
    public final ImageView rotatingIcon;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final TextView loadButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final FrameLayout layout;

    public LoadingAdDialogBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout pulseLayer, @NonNull ImageView rotatingIcon, @NonNull TextView progressText, @NonNull TextView countdownText, @NonNull TextView loadButton, @NonNull ImageView closeButton, @NonNull FrameLayout layout) {
        this.rootLayout = rootLayout;
        this.pulseLayer = pulseLayer;
        this.rotatingIcon = rotatingIcon;
        this.progressText = progressText;
        this.countdownText = countdownText;
        this.loadButton = loadButton;
        this.closeButton = closeButton;
        this.layout = layout;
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
    public static LoadingAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingAdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_ad_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingAdDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.pulse_layer;
            LinearLayout pulseLayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pulseLayer == null) {
                break missingId;
            }

            id = R.id.rotating_icon;
            ImageView rotatingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rotatingIcon == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.countdown_text;
            TextView countdownText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            id = R.id.load_button;
            TextView loadButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ad_layout;
            FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            return new LoadingAdDialogBinding((FrameLayout) rootView, pulseLayer, rotatingIcon, progressText, countdownText, loadButton, closeButton, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
