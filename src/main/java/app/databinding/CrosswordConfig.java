package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class CrosswordConfig implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final AdapterViewFlipper labelFlipper;
    @NonNull
    public final TextView remainingDaysView;
    @NonNull
    public final TextView earnedView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView countdownView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView signCountView;
    @NonNull
    public final TextView signButton;
    @NonNull
    public final TextView rewardButton;

    public CrosswordConfig(@NonNull FrameLayout rootLayout, @NonNull NestedScrollView scrollView, @NonNull ImageView closeButton, @NonNull AdapterViewFlipper labelFlipper, @NonNull TextView remainingDaysView, @NonNull TextView earnedView, @NonNull ProgressBar progressBar, @NonNull TextView countdownView, @NonNull RecyclerView recyclerView, @NonNull TextView signCountView, @NonNull TextView signButton, @NonNull TextView rewardButton) {
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.labelFlipper = labelFlipper;
        this.remainingDaysView = remainingDaysView;
        this.earnedView = earnedView;
        this.progressBar = progressBar;
        this.countdownView = countdownView;
        this.recyclerView = recyclerView;
        this.signCountView = signCountView;
        this.signButton = signButton;
        this.rewardButton = rewardButton;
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
    public static CrosswordConfig inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrosswordConfig inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrosswordConfig bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.labelFlipper;
            AdapterViewFlipper labelFlipper = (AdapterViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (labelFlipper == null) {
                break missingId;
            }

            id = R.id.remainingDaysView;
            TextView remainingDaysView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remainingDaysView == null) {
                break missingId;
            }

            id = R.id.earnedView;
            TextView earnedView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (earnedView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.countdownView;
            TextView countdownView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.signCountView;
            TextView signCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signCountView == null) {
                break missingId;
            }

            id = R.id.signButton;
            TextView signButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }

            id = R.id.rewardButton;
            TextView rewardButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardButton == null) {
                break missingId;
            }

            return new CrosswordConfig((FrameLayout) rootView, scrollView, closeButton, labelFlipper, remainingDaysView, earnedView, progressBar, countdownView, recyclerView, signCountView, signButton, rewardButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
