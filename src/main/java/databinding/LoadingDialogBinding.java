/*
 * Binds the loading dialog layout: a FrameLayout root plus six required children, made up of a
 * progress bar, two image views and three plain views. inflate creates and optionally attaches the
 * tree, then bind resolves the children by id in declaration order and builds the holder only when
 * every lookup succeeds. The first missing id ends the search and is named in a
 * NullPointerException. getRoot and getRootLayout return the same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView rotateView;
    /**
     * These three fields are typed as plain View, so the layout may use any view class for the
     * fade_view ids. Callers get no widget-specific methods without a cast.
     */
    @NonNull
    public final View fadeViewA;
    @NonNull
    public final View fadeViewB;
    @NonNull
    public final View fadeViewC;
    @NonNull
    public final ImageView scaleView;

    public LoadingDialogBinding(@NonNull FrameLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull ImageView rotateView, @NonNull View fadeViewA, @NonNull View fadeViewB, @NonNull View fadeViewC, @NonNull ImageView scaleView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.rotateView = rotateView;
        this.fadeViewA = fadeViewA;
        this.fadeViewB = fadeViewB;
        this.fadeViewC = fadeViewC;
        this.scaleView = scaleView;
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
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent may be null only when attachToParent is false, since otherwise addView is called
        // on it. Passing it with attach false still lets the inflater derive LayoutParams from it.
        View root = inflater.inflate(R.layout.loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            // Each id is set just before its lookup so that, on a break, it names the missing
            // view. For example, if progress_bar and rotate_view exist but fade_view_a does not,
            // the message ends with fade_view_a's resource name and the later ids are never looked
            // up.
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rotate_view;
            ImageView rotateView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rotateView == null) {
                break missingId;
            }

            id = R.id.fade_view_a;
            View fadeViewA = (View) ViewBindings.findChildViewById(rootView, id);
            if (fadeViewA == null) {
                break missingId;
            }

            id = R.id.fade_view_b;
            View fadeViewB = (View) ViewBindings.findChildViewById(rootView, id);
            if (fadeViewB == null) {
                break missingId;
            }

            id = R.id.fade_view_c;
            View fadeViewC = (View) ViewBindings.findChildViewById(rootView, id);
            if (fadeViewC == null) {
                break missingId;
            }

            id = R.id.scale_view;
            ImageView scaleView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. rootView must be a FrameLayout
            // or the cast throws ClassCastException.
            return new LoadingDialogBinding((FrameLayout) rootView, progressBar, rotateView, fadeViewA, fadeViewB, fadeViewC, scaleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
