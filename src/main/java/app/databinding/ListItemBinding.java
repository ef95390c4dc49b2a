/*
 * Binds the list_item layout: a ConstraintLayout root with an icon, a title, a subtitle, a
 * FontTextView badge and a divider, all of them required. inflate builds the tree from list_item
 * and hands it to bind. bind looks up the five children by id, in that order, and either returns a
 * binding holding all of them or throws a NullPointerException naming the first missing id. The
 * same rootView is exposed through both getRoot and getRootLayout.
 */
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

import app.measure.AppResources;
import app.util2.StringDecoder;
import app.widget.FontTextView;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * The view under list_item_badge must be a FontTextView, or the typed assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final FontTextView badgeView;

    /**
     * Held as a plain View, so any view type with the divider id satisfies bind.
     */
    @NonNull
    public final View dividerView;

    public ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
                           @NonNull TextView titleView, @NonNull TextView subtitleView,
                           @NonNull FontTextView badgeView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.dividerView = dividerView;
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
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the addView below does the attaching, while parent still
        // supplies layout params.
        View root = inflater.inflate(AppResources.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found aborts to the error below.
        int id;
        // Lookups run icon, title, subtitle, badge, divider. A break leaves id on the first lookup
        // that returned null, so the later views are never searched.
        missingId: {
            id = AppResources.id.list_item_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.id.list_item_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.id.list_item_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = AppResources.id.list_item_badge;
            FontTextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = AppResources.id.list_item_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new ListItemBinding((ConstraintLayout) rootView, iconView, titleView,
                    subtitleView, badgeView, dividerView);
        }
        // If only the divider is absent, id equals list_item_divider here and its resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
