/*
 * Binds the bonus info layout into a holder of eight named child views plus the FrameLayout root.
 * inflate creates the view tree and optionally attaches it, then hands off to bind, which resolves
 * each child by id in declaration order and constructs the holder only when all eight exist. A
 * missing child aborts with a NullPointerException whose message ends with that child's resource
 * name. getRoot and getRootLayout return the same object, and the second is typed as FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.util2.StringDecoder;

/** View Binding */
public final class BonusInfo implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout layout;
    @NonNull
    public final LinearLayout popView;
    @NonNull
    public final ImageView rotateView;
    @NonNull
    public final ImageView fadeView1;
    @NonNull
    public final ImageView fadeView2;
    @NonNull
    public final ImageView fadeView3;
    @NonNull
    public final TextView watchAdView;
    @NonNull
    public final ImageView closeButton;

    /**
     * The public constructor assigns the views unchanged. Only a holder produced by bind has its
     * fields resolved as descendants of rootLayout.
     */
    public BonusInfo(@NonNull FrameLayout rootLayout, @NonNull FrameLayout layout, @NonNull LinearLayout popView, @NonNull ImageView rotateView, @NonNull ImageView fadeView1, @NonNull ImageView fadeView2, @NonNull ImageView fadeView3, @NonNull TextView watchAdView, @NonNull ImageView closeButton) {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.popView = popView;
        this.rotateView = rotateView;
        this.fadeView1 = fadeView1;
        this.fadeView2 = fadeView2;
        this.fadeView3 = fadeView3;
        this.watchAdView = watchAdView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRoot, but typed as FrameLayout so callers need no cast.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static BonusInfo inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BonusInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater receives parent only to derive LayoutParams, because attach is false here;
        // the explicit addView then attaches the root. That call needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bonus_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BonusInfo bind(@NonNull View rootView) {
        // Leaving the block means the required child view is missing; id then names it.
        int id;
        missingId: {
            // Lookups run in field order, and id is updated before each one so that a break leaves
            // it holding the missing child's id. With layout and pop_view present but rotate_view
            // absent, the thrown message ends with rotate_view's resource name.
            id = R.id.layout;
            // The explicit cast matches the declared field type; a child of another class under
            // this id throws ClassCastException.
            FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.pop_view;
            LinearLayout popView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (popView == null) {
                break missingId;
            }

            id = R.id.rotate_view;
            ImageView rotateView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rotateView == null) {
                break missingId;
            }

            id = R.id.fade_view1;
            ImageView fadeView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fadeView1 == null) {
                break missingId;
            }

            id = R.id.fade_view2;
            ImageView fadeView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fadeView2 == null) {
                break missingId;
            }

            id = R.id.fade_view3;
            ImageView fadeView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fadeView3 == null) {
                break missingId;
            }

            id = R.id.watch_ad_view;
            TextView watchAdView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (watchAdView == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Casting rootView requires the layout's root to be a FrameLayout.
            return new BonusInfo((FrameLayout) rootView, layout, popView, rotateView, fadeView1, fadeView2, fadeView3, watchAdView, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
