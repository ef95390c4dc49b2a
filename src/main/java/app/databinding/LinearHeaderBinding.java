/*
 * Binds the linear_header layout: a ConstraintLayout root holding a LinearLayout and a TextView
 * looked up by id. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * child in order and either builds the binding or throws a NullPointerException naming the first
 * id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.measure.AppResources;
import app.util2.StringDecoder;

public final class LinearHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelView;

    public LinearHeaderBinding(@NonNull ConstraintLayout rootView,
                               @NonNull LinearLayout contentLayout, @NonNull TextView labelView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers can skip a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params. Attaching happens in the explicit
        // addView, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.linear_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearHeaderBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found aborts to the error below.
        int id;
        missingId: {
            id = AppResources.id.linear_header_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = AppResources.id.linear_header_label;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new LinearHeaderBinding((ConstraintLayout) rootView, contentLayout, labelView);
        }
        // Reached only by break, with id still holding the failed lookup. If the content view is
        // found but the label is not, the message ends with the label id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
