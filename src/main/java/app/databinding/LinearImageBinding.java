/*
 * Binds the linear-image row, whose ConstraintLayout root holds an item LinearLayout, an
 * ImageView, a TextView and a divider View. Both inflate overloads create the layout detached
 * through the inflater and hand its root to bind. bind looks up the four item ids in order. It
 * returns a binding when all are found and otherwise throws a NullPointerException whose message
 * ends with the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.measure.AppResources;
import app.util2.StringDecoder;

/** View Binding */
public final class LinearImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    /**
     * Plain View: bind applies no cast to the divider lookup, so its widget type is not checked.
     */
    @NonNull
    public final View dividerView;

    public LinearImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull TextView textView, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.dividerView = dividerView;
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
    public static LinearImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching through the inflater is off so the row root comes back for bind. When
        // attachToParent is true the row is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(AppResources.Layouts.linearImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearImageBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view is missing; id then names it.
        int id;
        missingId: {
            // Uses the item ids, so a view from a row layout that lacks them fails here, with the
            // item layout id in the message.
            id = AppResources.Ids.itemLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = AppResources.Ids.itemImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = AppResources.Ids.itemText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = AppResources.Ids.itemDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when bind is given a view that is not a
            // ConstraintLayout.
            return new LinearImageBinding((ConstraintLayout) rootView, linearLayout, imageView, textView,
                    dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
