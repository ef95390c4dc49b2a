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
import com.airbnb.lottie.LottieAnimationView;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class AdCountdownBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView introView;
    @NonNull
    public final LottieAnimationView adPlayer;
    @NonNull
    public final FrameLayout scaleLayer;
    @NonNull
    public final FrameLayout pulseLayer;
    @NonNull
    public final LottieAnimationView timerView;
    @NonNull
    public final ImageView fadeTop;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ImageView fadeBottom;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final TextView timerText;

    public AdCountdownBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout adContainer, @NonNull ImageView introView, @NonNull LottieAnimationView adPlayer, @NonNull FrameLayout scaleLayer, @NonNull FrameLayout pulseLayer, @NonNull LottieAnimationView timerView, @NonNull ImageView fadeTop, @NonNull TextView progressText, @NonNull ImageView fadeBottom, @NonNull TextView skipButton, @NonNull TextView timerText) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.introView = introView;
        this.adPlayer = adPlayer;
        this.scaleLayer = scaleLayer;
        this.pulseLayer = pulseLayer;
        this.timerView = timerView;
        this.fadeTop = fadeTop;
        this.progressText = progressText;
        this.fadeBottom = fadeBottom;
        this.skipButton = skipButton;
        this.timerText = timerText;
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
    public static AdCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdCountdownBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.introView;
            ImageView introView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (introView == null) {
                break missingId;
            }

            id = R.id.adPlayer;
            LottieAnimationView adPlayer = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (adPlayer == null) {
                break missingId;
            }

            id = R.id.scaleLayer;
            FrameLayout scaleLayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (scaleLayer == null) {
                break missingId;
            }

            id = R.id.pulseLayer;
            FrameLayout pulseLayer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pulseLayer == null) {
                break missingId;
            }

            id = R.id.timerView;
            LottieAnimationView timerView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            id = R.id.fadeTop;
            ImageView fadeTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fadeTop == null) {
                break missingId;
            }

            id = R.id.progressText;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.fadeBottom;
            ImageView fadeBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fadeBottom == null) {
                break missingId;
            }

            id = R.id.skipButton;
            TextView skipButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.timerText;
            TextView timerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            return new AdCountdownBinding((FrameLayout) rootView, adContainer, introView, adPlayer, scaleLayer, pulseLayer, timerView, fadeTop, progressText, fadeBottom, skipButton, timerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
