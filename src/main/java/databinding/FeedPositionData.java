/*
 * Binds a layout whose only bound view is its FrameLayout root, so bind does no child lookups and
 * cannot fail because of a missing id. inflate builds the tree from the gift item layout,
 * optionally adds it to parent, and wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/** View Binding */
public final class FeedPositionData implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    public FeedPositionData(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FeedPositionData inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedPositionData inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.novice_award_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedPositionData bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException that names the parameter. A root that is
        // not a FrameLayout instead fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FeedPositionData((FrameLayout) rootView);
    }
}
