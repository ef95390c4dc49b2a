/*
 * Binds a layout whose root is a FrameLayout and exposes that root through two fields, rootView
 * and webTabRoot. inflate creates the view tree and passes it to bind. bind does no child lookup
 * and sets both fields to the same view.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.StringDecoder;

public final class WebTabBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * When built by bind, this is the same object as rootView, so changes made through either
     * field affect one view.
     */
    @NonNull
    public final FrameLayout webTabRoot;

    public WebTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout webRoot) {
        this.rootView = rootView;
        this.webTabRoot = webRoot;
    }

    /**
     * Returns rootView typed as FrameLayout; getRoot returns the same view as a plain View.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachment happens below when requested, and a
        // true flag needs a non-null parent.
        View root = inflater.inflate(2131493140, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebTabBinding bind(@NonNull View rootView) {
        // A null root throws here, and a root that is not a FrameLayout fails the cast below.
        if (rootView != null) {
            // The root layout doubles as the web tab container
            FrameLayout root = (FrameLayout) rootView;
            return new WebTabBinding(root, root);
        } else {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
    }
}
