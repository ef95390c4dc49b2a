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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class ActivityTaskBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final AdapterViewFlipper taskNames;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rewardList;
    @NonNull
    public final RecyclerView taskList;

    public ActivityTaskBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView back, @NonNull ImageView avatar, @NonNull TextView nickname, @NonNull AdapterViewFlipper taskNames, @NonNull TextView progressText, @NonNull ProgressBar progressBar, @NonNull RecyclerView rewardList, @NonNull RecyclerView taskList) {
        this.rootLayout = rootLayout;
        this.back = back;
        this.avatar = avatar;
        this.nickname = nickname;
        this.taskNames = taskNames;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.rewardList = rewardList;
        this.taskList = taskList;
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
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTaskBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.task_back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.task_avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.task_nickname;
            TextView nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.task_names;
            AdapterViewFlipper taskNames = (AdapterViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (taskNames == null) {
                break missingId;
            }

            id = R.id.task_progress_text;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.task_progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.task_reward_list;
            RecyclerView rewardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rewardList == null) {
                break missingId;
            }

            id = R.id.task_day_list;
            RecyclerView taskList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (taskList == null) {
                break missingId;
            }

            return new ActivityTaskBinding((FrameLayout) rootView, back, avatar, nickname, taskNames, progressText, progressBar, rewardList, taskList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
