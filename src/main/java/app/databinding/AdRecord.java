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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class AdRecord implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView dismissButton;
    @NonNull
    public final Toolbar titleView;
    @NonNull
    public final TextView videoCountText;
    @NonNull
    public final FrameLayout pulseView;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView skipButton;

    public AdRecord(@NonNull LinearLayout rootLayout, @NonNull ImageView dismissButton, @NonNull Toolbar titleView, @NonNull TextView videoCountText, @NonNull FrameLayout pulseView, @NonNull TextView confirmButton, @NonNull TextView skipButton) {
        this.rootLayout = rootLayout;
        this.dismissButton = dismissButton;
        this.titleView = titleView;
        this.videoCountText = videoCountText;
        this.pulseView = pulseView;
        this.confirmButton = confirmButton;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static AdRecord inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdRecord inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_prompt_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdRecord bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.dismissButton;
            ImageView dismissButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            id = R.id.titleView;
            Toolbar titleView = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.videoCountText;
            TextView videoCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoCountText == null) {
                break missingId;
            }

            id = R.id.pulseView;
            FrameLayout pulseView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pulseView == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.skipButton;
            TextView skipButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            return new AdRecord((LinearLayout) rootView, dismissButton, titleView, videoCountText, pulseView, confirmButton, skipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
