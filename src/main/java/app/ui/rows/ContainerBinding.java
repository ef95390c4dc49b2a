/*
 * Binds a layout that exposes only its ConstraintLayout root, with no child views. inflate creates
 * the view tree and passes it to bind, which wraps the root after a null check.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.StringDecoder;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ContainerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params only; attachment is a separate step.
        View root = inflater.inflate(2131492926, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        // bind does no child lookups, so the only failures are a null root, which throws here, or
        // a root of another type, which fails the cast.
        if (rootView != null) {
            return new ContainerBinding((ConstraintLayout) rootView);
        } else {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
    }
}
