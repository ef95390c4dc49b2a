/*
 * Bridges the two listener types: an instance is registered as an animator update listener and
 * relays each frame to a stored listener, with both references fixed at construction.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

/**
 * Forwards each {@link ValueAnimator} frame to a {@link ViewPropertyAnimatorUpdateListener}
 * for the given view.
 */
public final class ViewPropertyUpdateForwarder
        implements ValueAnimator.AnimatorUpdateListener {

    public final ViewPropertyAnimatorUpdateListener updateListener;

    public final View targetView;

    public ViewPropertyUpdateForwarder(ViewPropertyAnimatorUpdateListener param, View target) {
        updateListener = param;
        targetView = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator param) {
        // The animator argument is dropped, so the listener receives only targetView and never the
        // animated value itself.
        updateListener.onAnimationUpdate(targetView);
    }
}
