package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import app.util2.StringDecoder;

public final class MenuFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView orientationButton;

    @NonNull
    public final TextView levelOneButton;

    @NonNull
    public final TextView levelTwoButton;

    @NonNull
    public final TextView levelThreeButton;

    private MenuFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header, @NonNull TextView orientationButton, @NonNull TextView levelOneButton, @NonNull TextView levelTwoButton, @NonNull TextView levelThreeButton) {
        this.rootView = rootView;
        this.header = header;
        this.orientationButton = orientationButton;
        this.levelOneButton = levelOneButton;
        this.levelTwoButton = levelTwoButton;
        this.levelThreeButton = levelThreeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.orientationButton;
            TextView orientationButton = ViewBindings.findChildViewById(rootView, id);
            if (orientationButton == null) {
                break missingId;
            }

            id = R.id.levelOneButton;
            TextView levelOneButton = ViewBindings.findChildViewById(rootView, id);
            if (levelOneButton == null) {
                break missingId;
            }

            id = R.id.levelTwoButton;
            TextView levelTwoButton = ViewBindings.findChildViewById(rootView, id);
            if (levelTwoButton == null) {
                break missingId;
            }

            id = R.id.levelThreeButton;
            TextView levelThreeButton = ViewBindings.findChildViewById(rootView, id);
            if (levelThreeButton == null) {
                break missingId;
            }

            return new MenuFragmentBinding((ConstraintLayout) rootView, header, orientationButton, levelOneButton, levelTwoButton, levelThreeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
