package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/** View Binding of the measure result screen */
public final class ActivityMeasureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView downAngleText;
    @NonNull
    public final TextView heightText;
    @NonNull
    public final ImageView showDialogButton;
    @NonNull
    public final TextView upAngleText;
    @NonNull
    public final TextView userHeightText;

    public ActivityMeasureBinding(@NonNull LinearLayout adLayout, @NonNull FrameLayout adContainer,
                                  @NonNull ImageView backButton, @NonNull Button closeButton,
                                  @NonNull TextView distanceText, @NonNull TextView downAngleText,
                                  @NonNull TextView heightText, @NonNull ImageView showDialogButton,
                                  @NonNull TextView upAngleText, @NonNull TextView userHeightText) {
        this.adLayout = adLayout;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.distanceText = distanceText;
        this.downAngleText = downAngleText;
        this.heightText = heightText;
        this.showDialogButton = showDialogButton;
        this.upAngleText = upAngleText;
        this.userHeightText = userHeightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return adLayout;
    }

    @NonNull
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_measure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeasureBinding bind(@NonNull View rootView) {
        int id = R.id.adContainer;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = R.id.closeButton;
                Button closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    id = R.id.distanceText;
                    TextView distanceText = ViewBindings.findChildViewById(rootView, id);
                    if (distanceText != null) {
                        id = R.id.downAngleText;
                        TextView downAngleText = ViewBindings.findChildViewById(rootView, id);
                        if (downAngleText != null) {
                            id = R.id.heightText;
                            TextView heightText = ViewBindings.findChildViewById(rootView, id);
                            if (heightText != null) {
                                id = R.id.showDialogButton;
                                ImageView showDialogButton = ViewBindings.findChildViewById(rootView, id);
                                if (showDialogButton != null) {
                                    id = R.id.upAngleText;
                                    TextView upAngleText = ViewBindings.findChildViewById(rootView, id);
                                    if (upAngleText != null) {
                                        id = R.id.userHeightText;
                                        TextView userHeightText = ViewBindings.findChildViewById(rootView, id);
                                        if (userHeightText != null) {
                                            return new ActivityMeasureBinding((LinearLayout) rootView, adContainer,
                                                    backButton, closeButton, distanceText, downAngleText,
                                                    heightText, showDialogButton, upAngleText, userHeightText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
