package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;
import widgets.CompassView;

public final class CompassBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CompassView compassModel;

    @NonNull
    public final TextView degreeText;

    @NonNull
    public final TextView directionText;

    @NonNull
    public final TextView infoText;

    public CompassBinding(@NonNull LinearLayout rootView, @NonNull CompassView compassModel,
                          @NonNull TextView degreeText, @NonNull TextView directionText,
                          @NonNull TextView infoText) {
        this.rootView = rootView;
        this.compassModel = compassModel;
        this.degreeText = degreeText;
        this.directionText = directionText;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.compass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompassBinding bind(@NonNull View rootView) {
        int id = R.id.compassModel;
        CompassView compassModel = ViewBindings.findChildViewById(rootView, id);
        if (compassModel != null) {
            id = R.id.degreeText;
            TextView degreeText = ViewBindings.findChildViewById(rootView, id);
            if (degreeText != null) {
                id = R.id.directionText;
                TextView directionText = ViewBindings.findChildViewById(rootView, id);
                if (directionText != null) {
                    id = R.id.infoText;
                    TextView infoText = ViewBindings.findChildViewById(rootView, id);
                    if (infoText != null) {
                        return new CompassBinding((LinearLayout) rootView, compassModel, degreeText,
                                directionText, infoText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
