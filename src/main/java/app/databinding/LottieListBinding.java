/*
 * Binds a screen layout whose ConstraintLayout root holds a frame with a Lottie animation view,
 * four icon ImageViews and a RecyclerView. The inflate overloads create the layout detached
 * through the inflater, attach it to a parent only on request, and pass the root to bind. bind
 * looks up the seven children in a fixed order, frame first and the extra icon last. It either
 * returns a binding with all of them set or throws a NullPointerException naming the first id it
 * failed to find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.measure.AppResources;
import app.util2.StringDecoder;

/** View Binding */
public final class LottieListBinding implements ViewBinding {
    /**
     * Root of the whole layout, returned by both getRoot and getRootLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView extraIcon;

    public LottieListBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameLayout,
            @NonNull LottieAnimationView animationView, @NonNull ImageView backIcon,
            @NonNull ImageView menuIcon, @NonNull ImageView shareIcon,
            @NonNull RecyclerView recyclerView, @NonNull ImageView extraIcon) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.animationView = animationView;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.recyclerView = recyclerView;
        this.extraIcon = extraIcon;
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
    public static LottieListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater returns the layout root only because attaching is off. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(AppResources.Layouts.lottieList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieListBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view is missing; id then names it.
        int id;
        missingId: {
            // Order matters for the message: if the back icon and the RecyclerView are both
            // absent, the back icon id is reported because it is reached first.
            id = AppResources.Ids.animationFrame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = AppResources.Ids.animationView;
            // The found view must be a LottieAnimationView, or this cast throws ClassCastException
            // before the null check is reached.
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = AppResources.Ids.backIcon;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = AppResources.Ids.menuIcon;
            ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = AppResources.Ids.shareIcon;
            ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = AppResources.Ids.recyclerView;
            // Only the view is found here; bind sets no adapter or layout manager on it.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = AppResources.Ids.extraIcon;
            ImageView extraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (extraIcon == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException.
            return new LottieListBinding((ConstraintLayout) rootView, frameLayout, animationView, backIcon,
                    menuIcon, shareIcon, recyclerView, extraIcon);
        }
        // getResourceName turns the numeric id into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("",
                "").concat(missingId));
    }
}
