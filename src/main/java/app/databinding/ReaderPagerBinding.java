/*
 * Binds the reader_pager layout, whose ConstraintLayout root holds an image, a FrameLayout, a
 * CustomProgressView, two text views, a ViewPager2 and a footer TextView. Both inflate overloads
 * inflate reader_pager and pass the tree to bind, which finds the seven children by id in a fixed
 * order. The first id that cannot be found stops the search and is named in a
 * NullPointerException, so a binding exists only when every view is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.measure.AppResources;
import app.util2.StringDecoder;
import app.ui.CustomProgressView;

public final class ReaderPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final CustomProgressView customView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Filled from the reader_footer id; the view there only needs to be a TextView.
     */
    @NonNull
    public final TextView actionButton;

    /**
     * Only stores the references. Unlike bind, it does no lookup or null check.
     */
    public ReaderPagerBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ImageView image, @NonNull FrameLayout contentFrame,
                              @NonNull CustomProgressView customView, @NonNull TextView titleView,
                              @NonNull TextView subtitleView, @NonNull ViewPager2 pager,
                              @NonNull TextView actionButton) {
        this.rootView = rootView;
        this.image = image;
        this.contentFrame = contentFrame;
        this.customView = customView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.pager = pager;
        this.actionButton = actionButton;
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
    public static ReaderPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned free-standing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReaderPagerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from parent.
        // Attaching, if requested, is left to addView, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.reader_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReaderPagerBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found aborts to the error below.
        int id;
        // The seven lookups run image, content frame, custom view, title, subtitle, pager, footer.
        // Each null breaks out with id still set to that lookup.
        missingId: {
            id = AppResources.id.reader_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = AppResources.id.reader_content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = AppResources.id.reader_custom_view;
            // The match must be a CustomProgressView; a view of another class under this id makes
            // the assignment throw ClassCastException.
            CustomProgressView customView = ViewBindings.findChildViewById(rootView, id);
            if (customView == null) {
                break missingId;
            }

            id = AppResources.id.reader_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = AppResources.id.reader_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = AppResources.id.reader_view_pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = AppResources.id.reader_footer;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // Every lookup succeeded by this point. The root cast expects a ConstraintLayout.
            return new ReaderPagerBinding((ConstraintLayout) rootView, image, contentFrame,
                    customView, titleView, subtitleView, pager, actionButton);
        }
        // If the image and the frame are found but the custom view is not, id is
        // reader_custom_view and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
