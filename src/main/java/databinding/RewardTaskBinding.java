package databinding;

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
public final class RewardTaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout pulseLayer;
    @NonNull
    public final ImageView waveLeft;
    @NonNull
    public final ImageView waveRight;
    @NonNull
    public final TextView collectButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final FrameLayout adContainer;

    public RewardTaskBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout pulseLayer, @NonNull ImageView waveLeft, @NonNull ImageView waveRight, @NonNull TextView collectButton, @NonNull ImageView closeButton, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView hintText, @NonNull FrameLayout adContainer) {
        this.rootLayout = rootLayout;
        this.pulseLayer = pulseLayer;
        this.waveLeft = waveLeft;
        this.waveRight = waveRight;
        this.collectButton = collectButton;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.hintText = hintText;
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
    public static RewardTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reward_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardTaskBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.pulse_layer;
            FrameLayout pulseLayer = ViewBindings.findChildViewById(rootView, id);
            if (pulseLayer == null) {
                break missingId;
            }

            id = R.id.wave_left;
            ImageView waveLeft = ViewBindings.findChildViewById(rootView, id);
            if (waveLeft == null) {
                break missingId;
            }

            id = R.id.wave_right;
            ImageView waveRight = ViewBindings.findChildViewById(rootView, id);
            if (waveRight == null) {
                break missingId;
            }

            id = R.id.collect_button;
            TextView collectButton = ViewBindings.findChildViewById(rootView, id);
            if (collectButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            return new RewardTaskBinding((ConstraintLayout) rootView, pulseLayer, waveLeft, waveRight, collectButton, closeButton, progressBar, progressText, hintText, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
