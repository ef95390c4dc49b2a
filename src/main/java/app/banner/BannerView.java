package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class BannerView implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView dayTitle;
    @NonNull
    public final RecyclerView taskRecycler;
    @NonNull
    public final View lockedOverlay;

    public BannerView(@NonNull FrameLayout rootLayout, @NonNull TextView dayTitle, @NonNull RecyclerView taskRecycler, @NonNull View lockedOverlay) {
        this.rootLayout = rootLayout;
        this.dayTitle = dayTitle;
        this.taskRecycler = taskRecycler;
        this.lockedOverlay = lockedOverlay;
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
    public static BannerView inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.novice_award_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerView bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.novice_award_day_title;
            TextView dayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayTitle == null) {
                break missingId;
            }

            id = R.id.novice_award_day_tasks;
            RecyclerView taskRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (taskRecycler == null) {
                break missingId;
            }

            id = R.id.novice_award_day_locked;
            View lockedOverlay = (View) ViewBindings.findChildViewById(rootView, id);
            if (lockedOverlay == null) {
                break missingId;
            }

            return new BannerView((FrameLayout) rootView, dayTitle, taskRecycler, lockedOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
