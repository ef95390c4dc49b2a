/*
 * Binds the image-row layout, a ConstraintLayout root holding a content LinearLayout and an icon
 * ImageView. inflate creates the layout without attaching it through the inflater and passes the
 * root to bind. bind finds the two children in that order and returns a binding only when both
 * exist; otherwise it throws a NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.measure.AppResources;
import app.util2.StringDecoder;

/** View Binding */
public final class ImageRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView imageView;

    public ImageRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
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
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is kept off here so the returned view is the row root that bind expects. A
        // true attach flag needs a non-null parent, since addView is then called on it.
        View root = inflater.inflate(AppResources.Layouts.imageRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view is missing; id then names it.
        int id;
        missingId: {
            // The content layout is checked first, so if both children are missing the message
            // names the content layout id.
            id = AppResources.Ids.contentLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = AppResources.Ids.iconImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new ImageRowBinding((ConstraintLayout) rootView, linearLayout, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
