package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class WithdrawBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView helpButton;
    @NonNull
    public final ImageView signButton;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final RecyclerView taskList;
    @NonNull
    public final LinearLayout withdrawArea;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView goalText;
    @NonNull
    public final ImageView refreshButton;
    @NonNull
    public final ImageView collectButton;
    @NonNull
    public final View glowView;
    @NonNull
    public final ImageView adButton;
    @NonNull
    public final View translateView;

    public WithdrawBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView helpButton, @NonNull ImageView signButton, @NonNull TextView balanceText, @NonNull RecyclerView taskList, @NonNull LinearLayout withdrawArea, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView goalText, @NonNull ImageView refreshButton, @NonNull ImageView collectButton, @NonNull View glowView, @NonNull ImageView adButton, @NonNull View translateView) {
        this.rootLayout = rootLayout;
        this.helpButton = helpButton;
        this.signButton = signButton;
        this.balanceText = balanceText;
        this.taskList = taskList;
        this.withdrawArea = withdrawArea;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.goalText = goalText;
        this.refreshButton = refreshButton;
        this.collectButton = collectButton;
        this.glowView = glowView;
        this.adButton = adButton;
        this.translateView = translateView;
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
    public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WithdrawBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.help_button;
            ImageView helpButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.sign_button;
            ImageView signButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }

            id = R.id.balance_text;
            TextView balanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.task_list;
            RecyclerView taskList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (taskList == null) {
                break missingId;
            }

            id = R.id.withdraw_area;
            LinearLayout withdrawArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (withdrawArea == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.goal_text;
            TextView goalText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goalText == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            ImageView refreshButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.collect_button;
            ImageView collectButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (collectButton == null) {
                break missingId;
            }

            id = R.id.glow_view;
            View glowView = (View) ViewBindings.findChildViewById(rootView, id);
            if (glowView == null) {
                break missingId;
            }

            id = R.id.ad_button;
            ImageView adButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adButton == null) {
                break missingId;
            }

            id = R.id.translate_view;
            View translateView = (View) ViewBindings.findChildViewById(rootView, id);
            if (translateView == null) {
                break missingId;
            }

            return new WithdrawBinding((FrameLayout) rootView, helpButton, signButton, balanceText, taskList, withdrawArea, progressBar, progressText, goalText, refreshButton, collectButton, glowView, adButton, translateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
