/*
 * Holds typed references to the button-row layout's views so callers need no lookups of their own.
 * The inflate overloads build the layout and hand its root to bind. bind finds the content
 * LinearLayout, the MaterialButton and the icon ImageView in that order and wraps them together
 * with the root. If any of the three is absent, bind throws a NullPointerException naming the
 * missing id, so a returned binding has every field set.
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

import com.google.android.material.button.MaterialButton;

import app.measure.AppResources;
import app.util2.StringDecoder;

/** View binding class. */
public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView imageView;

    public ButtonRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout linearLayout,
            @NonNull MaterialButton button, @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.button = button;
        this.imageView = imageView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parentGroup, boolean attachToParentGroup) {
        // Attaching is off so the inflater returns the row itself rather than the parent, with the
        // parent only supplying layout params. A true flag then adds the row by hand, which needs
        // a non-null parent for addView.
        View root = layoutInflater.inflate(
                AppResources.Layouts.buttonRow, parentGroup, false);
        if (attachToParentGroup) {
            parentGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View view) {
        int id;
        // The block is left only when a lookup returns null, and id still holds the id tried last;
        // if the button is missing, the message names the button id, not the content layout id.
        missingId: {
            id = AppResources.Ids.contentLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = AppResources.Ids.button;
                MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = AppResources.Ids.iconImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        // The root is cast to ConstraintLayout, so binding a view of another type
                        // throws ClassCastException.
                        return new ButtonRowBinding((ConstraintLayout)view, linearLayout, button, imageView);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(view.getResources().getResourceName(id)));
    }
}
