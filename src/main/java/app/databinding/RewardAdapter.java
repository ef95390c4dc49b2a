package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class RewardAdapter implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView playButton;

    private RewardAdapter(@NonNull ConstraintLayout rootView, @NonNull ImageView img1, @NonNull TextView title, @NonNull TextView time, @NonNull ImageView playButton) {
        this.rootView = rootView;
        this.img1 = img1;
        this.title = title;
        this.time = time;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardAdapter inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardAdapter bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.img1;
            ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.play_button;
            ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            return new RewardAdapter((ConstraintLayout) rootView, img1, title, time, playButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
