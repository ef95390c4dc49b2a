/*
 * Binds the spaced_row layout: a ConstraintLayout root with a divider, title and subtitle text
 * views, two Space views, a LinearLayout, and label and value text views. inflate creates the tree
 * from spaced_row, and bind resolves all eight children by id, in the order they are declared,
 * before building the binding. A missing child makes bind throw a NullPointerException carrying
 * that id's resource name, so bind never returns a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.measure.AppResources;
import app.util2.StringDecoder;

public final class SpacedRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView titleView;

    /**
     * The view under spaced_row_spacer_top must be an android.widget.Space, or the typed
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Space spacerTop;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final Space spacerBottom;

    /**
     * Takes the nine views in the same order bind finds them and stores them without checks.
     */
    public SpacedRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
                            @NonNull TextView titleView, @NonNull Space spacerTop,
                            @NonNull TextView subtitleView, @NonNull LinearLayout contentLayout,
                            @NonNull TextView labelView, @NonNull TextView valueView,
                            @NonNull Space spacerBottom) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.spacerTop = spacerTop;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.spacerBottom = spacerBottom;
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
    public static SpacedRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpacedRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false, so the following addView attaches the root instead of the inflater.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.spaced_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpacedRowBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found aborts to the error below.
        int id;
        // Order matters only for the error. When several views are missing, the one looked up
        // first (the divider before the title, and so on) is the one reported.
        missingId: {
            id = AppResources.id.spaced_row_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = AppResources.id.spaced_row_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.id.spaced_row_spacer_top;
            Space spacerTop = ViewBindings.findChildViewById(rootView, id);
            if (spacerTop == null) {
                break missingId;
            }

            id = AppResources.id.spaced_row_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = AppResources.id.spaced_row_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = AppResources.id.spaced_row_label;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = AppResources.id.spaced_row_value;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // This is the last lookup; once spacerBottom is found, every field is known to be
            // non-null.
            id = AppResources.id.spaced_row_spacer_bottom;
            Space spacerBottom = ViewBindings.findChildViewById(rootView, id);
            if (spacerBottom == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast requires the root to be a
            // ConstraintLayout.
            return new SpacedRowBinding((ConstraintLayout) rootView, dividerView, titleView,
                    spacerTop, subtitleView, contentLayout, labelView, valueView, spacerBottom);
        }
        // If the divider, title and spacerTop are found but the subtitle is absent, id equals
        // spaced_row_subtitle and its resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
