package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class RewardDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final FrameLayout rewardLayout;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView adButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView hand;
    @NonNull
    public final ImageView handWaveLeft;
    @NonNull
    public final ImageView handWaveRight;
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final FrameLayout adContainer;

    public RewardDialogBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentLayout, @NonNull FrameLayout rewardLayout, @NonNull LinearLayout contentView, @NonNull TextView coinText, @NonNull ProgressBar loadingView, @NonNull TextView adButton, @NonNull ImageView closeButton, @NonNull ImageView hand, @NonNull ImageView handWaveLeft, @NonNull ImageView handWaveRight, @NonNull FrameLayout adFrame, @NonNull FrameLayout adContainer) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.rewardLayout = rewardLayout;
        this.contentView = contentView;
        this.coinText = coinText;
        this.loadingView = loadingView;
        this.adButton = adButton;
        this.closeButton = closeButton;
        this.hand = hand;
        this.handWaveLeft = handWaveLeft;
        this.handWaveRight = handWaveRight;
        this.adFrame = adFrame;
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
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.reward_dialog, parent, false);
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
            id = R.id.contentLayout;
            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rewardLayout;
            FrameLayout rewardLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rewardLayout == null) {
                break missingId;
            }

            id = R.id.contentView;
            LinearLayout contentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.coinText;
            TextView coinText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.adButton;
            TextView adButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.hand;
            ImageView hand = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (hand == null) {
                break missingId;
            }

            id = R.id.handWaveLeft;
            ImageView handWaveLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handWaveLeft == null) {
                break missingId;
            }

            id = R.id.handWaveRight;
            ImageView handWaveRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handWaveRight == null) {
                break missingId;
            }

            id = R.id.adFrame;
            FrameLayout adFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            return new RewardDialogBinding((FrameLayout) rootView, contentLayout, rewardLayout, contentView, coinText, loadingView, adButton, closeButton, hand, handWaveLeft, handWaveRight, adFrame, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
