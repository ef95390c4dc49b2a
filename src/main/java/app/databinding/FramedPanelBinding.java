/*
 * Gives typed access to the framed-panel layout: a frame, a content LinearLayout, a title and a
 * subtitle TextView and an icon ImageView, all under a ConstraintLayout root. The inflate
 * overloads create the layout and pass its root to bind. bind looks up the five children one after
 * another. It either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find. The one-argument inflate builds a detached panel that the
 * caller must add to a hierarchy itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
public final class FramedPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;

    public FramedPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout linearLayout, @NonNull TextView titleView, @NonNull ImageView iconView,
            @NonNull TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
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
    public static FramedPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FramedPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attaching off returns the panel's own root, which bind needs, while the
        // parent, if any, only supplies layout params. A true attach flag with a null parent fails
        // at addView.
        View root = inflater.inflate(AppResources.Layouts.framedPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FramedPanelBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view is missing; id then names it.
        int id;
        missingId: {
            // Lookups run in a fixed order, so if both the title and the icon are missing, the
            // message names the title id, the first one reached.
            id = AppResources.Ids.panelFrame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = AppResources.Ids.contentLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = AppResources.Ids.titleText;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.Ids.iconImage;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = AppResources.Ids.subtitleText;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the view handed to
            // bind has another type.
            return new FramedPanelBinding((ConstraintLayout) rootView, frameLayout, linearLayout, titleView,
                    iconView, subtitleView);
        }
        // getResourceName gives the id in package:type/entry form, which ends the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
