package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import app.util2.StringDecoder;
import widgets.OrientationView;

public final class OrientationActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final OrientationView orientationView;

    private OrientationActivityBinding(@NonNull FrameLayout rootView, @NonNull OrientationView orientationView) {
        this.rootView = rootView;
        this.orientationView = orientationView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrientationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrientationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.orientation_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrientationActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.orientationView;
            OrientationView orientationView = ViewBindings.findChildViewById(rootView, id);
            if (orientationView == null) {
                break missingId;
            }

            return new OrientationActivityBinding((FrameLayout) rootView, orientationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
