package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.checkin.RewardLabelView;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class CheckInDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RewardLabelView rewardView;
    @NonNull
    public final TextView earnedText;
    @NonNull
    public final TextView pendingText;
    @NonNull
    public final TextView remainingText;
    @NonNull
    public final TextView confirmButton;

    public CheckInDialogBinding(@NonNull LinearLayout rootLayout, @NonNull RewardLabelView rewardView, @NonNull TextView earnedText, @NonNull TextView pendingText, @NonNull TextView remainingText, @NonNull TextView confirmButton) {
        this.rootLayout = rootLayout;
        this.rewardView = rewardView;
        this.earnedText = earnedText;
        this.pendingText = pendingText;
        this.remainingText = remainingText;
        this.confirmButton = confirmButton;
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
    public static CheckInDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.check_in_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckInDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.rewardView;
            RewardLabelView rewardView = (RewardLabelView) ViewBindings.findChildViewById(rootView, id);
            if (rewardView == null) {
                break missingId;
            }

            id = R.id.earnedText;
            TextView earnedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (earnedText == null) {
                break missingId;
            }

            id = R.id.pendingText;
            TextView pendingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pendingText == null) {
                break missingId;
            }

            id = R.id.remainingText;
            TextView remainingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remainingText == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new CheckInDialogBinding((LinearLayout) rootView, rewardView, earnedText, pendingText, remainingText, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
