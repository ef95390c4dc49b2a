package app.velravik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class NoviceAwardDayItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View topLine;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final TextView taskNameView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final ImageView dayButton;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final View connector;

    public NoviceAwardDayItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View topLine, @NonNull ImageView statusIcon, @NonNull View bottomLine, @NonNull TextView taskNameView, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView rewardText, @NonNull ImageView dayButton, @NonNull ImageView lockIcon, @NonNull View connector) {
        this.rootLayout = rootLayout;
        this.topLine = topLine;
        this.statusIcon = statusIcon;
        this.bottomLine = bottomLine;
        this.taskNameView = taskNameView;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.rewardText = rewardText;
        this.dayButton = dayButton;
        this.lockIcon = lockIcon;
        this.connector = connector;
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
    public static NoviceAwardDayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoviceAwardDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.novice_award_day_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoviceAwardDayItemBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.day_task_top_line;
            View topLine = (View) ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.day_task_status;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.day_task_bottom_line;
            View bottomLine = (View) ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.day_task_name;
            TextView taskNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (taskNameView == null) {
                break missingId;
            }

            id = R.id.day_task_progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.day_task_progress_text;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.day_task_reward;
            TextView rewardText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            id = R.id.day_task_button;
            ImageView dayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dayButton == null) {
                break missingId;
            }

            id = R.id.day_task_done;
            ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.day_task_connector;
            View connector = (View) ViewBindings.findChildViewById(rootView, id);
            if (connector == null) {
                break missingId;
            }

            return new NoviceAwardDayItemBinding((ConstraintLayout) rootView, topLine, statusIcon, bottomLine, taskNameView, progressBar, progressText, rewardText, dayButton, lockIcon, connector);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
