/*
 * Binds the search_field layout: a ConstraintLayout root with an icon, an AppCompatEditText input,
 * a hint TextView, a divider and an action TextView. inflate produces the tree, and bind finds the
 * five children by id in that order. The first absent id ends the search and is named in a
 * NullPointerException; otherwise a binding with all references is returned. getRoot and
 * getRootLayout return the same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.measure.AppResources;
import app.util2.StringDecoder;

public final class SearchFieldBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * Held as AppCompatEditText, so the view with the search_field_input id must be that class or
     * a subclass for bind to succeed.
     */
    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final TextView hintView;

    /**
     * Typed only as View, so any kind of view with the divider id is accepted.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView actionView;

    public SearchFieldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
                              @NonNull AppCompatEditText inputField, @NonNull TextView hintView,
                              @NonNull View dividerView, @NonNull TextView actionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.inputField = inputField;
        this.hintView = hintView;
        this.dividerView = dividerView;
        this.actionView = actionView;
    }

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
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the layout params here. addView attaches afterwards and
        // requires a non-null parent.
        View root = inflater.inflate(AppResources.layout.search_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFieldBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found aborts to the error below.
        int id;
        // id is overwritten before each lookup, so after a break it names exactly the view that
        // was missing.
        missingId: {
            id = AppResources.id.search_field_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.id.search_field_input;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = AppResources.id.search_field_hint;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = AppResources.id.search_field_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = AppResources.id.search_field_action;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            return new SearchFieldBinding((ConstraintLayout) rootView, iconView, inputField,
                    hintView, dividerView, actionView);
        }
        // With the icon and input present but no hint, the break leaves id at search_field_hint,
        // and that id's resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
