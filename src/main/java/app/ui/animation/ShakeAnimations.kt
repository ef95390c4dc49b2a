package app.ui.animation

import android.view.View
import app.adapters.ResourceIds

/**
 * Utility class for shake animations.
 * Provides shake effects for both translation and scale-based animations.
 */
object ShakeAnimations {

    /**
     * Create a translation-based shake animation.
     * Shakes the view horizontally with a constant amplitude.
     *
     * @param view The view to shake
     * @return An ObjectAnimator configured with the TRANSLATION_X shake pattern
     */
    fun createTranslationShake(view: View): android.animation.ObjectAnimator {
        val startPosition = 0f
        val shakeOffset = view.resources.getDimension(ResourceIds.DimenIds.shake_offset)

        val translationXHolder = android.animation.PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            android.animation.Keyframe.ofFloat(0f, startPosition),
            android.animation.Keyframe.ofFloat(0.1f, startPosition - shakeOffset * 1),
            android.animation.Keyframe.ofFloat(0.26f, startPosition + shakeOffset * 1),
            android.animation.Keyframe.ofFloat(0.42f, startPosition - shakeOffset * 1),
            android.animation.Keyframe.ofFloat(0.58f, startPosition + shakeOffset * 1),
            android.animation.Keyframe.ofFloat(0.74f, startPosition - shakeOffset * 1),
            android.animation.Keyframe.ofFloat(0.9f, startPosition + shakeOffset * 1),
            android.animation.Keyframe.ofFloat(1f, startPosition)
        )

        return android.animation.ObjectAnimator.ofPropertyValuesHolder(view, translationXHolder).setDuration(500)
    }

    /**
     * Create a scale-based shake animation.
     * Shakes by rotating slightly back and forth with a slight pulse.
     * Convenience overload with shakeFactor = 1f.
     *
     * @param view The view to shake
     * @return An ObjectAnimator configured with the shake pattern
     */
    fun createScaleShake(view: View): android.animation.ObjectAnimator? {
        return createScaleShake(view, 1f)
    }

    /**
     * Create a scale-based shake animation with configurable intensity.
     * Shakes the view by rotating and scaling slightly.
     *
     * @param view The view to shake
     * @param shakeFactor Multiplier for the rotation angle
     * @return An ObjectAnimator configured with the shake pattern
     */
    fun createScaleShake(view: View, shakeFactor: Float): android.animation.ObjectAnimator {
        val scaleXHolder = android.animation.PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            android.animation.Keyframe.ofFloat(0f, 1f),
            android.animation.Keyframe.ofFloat(0.1f, 0.9f),
            android.animation.Keyframe.ofFloat(0.2f, 0.9f),
            android.animation.Keyframe.ofFloat(0.3f, 1.1f),
            android.animation.Keyframe.ofFloat(0.4f, 1.1f),
            android.animation.Keyframe.ofFloat(0.5f, 1.1f),
            android.animation.Keyframe.ofFloat(0.6f, 1.1f),
            android.animation.Keyframe.ofFloat(0.7f, 1.1f),
            android.animation.Keyframe.ofFloat(0.8f, 1.1f),
            android.animation.Keyframe.ofFloat(0.9f, 1.1f),
            android.animation.Keyframe.ofFloat(1f, 1f)
        )

        val scaleYHolder = android.animation.PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            android.animation.Keyframe.ofFloat(0f, 1f),
            android.animation.Keyframe.ofFloat(0.1f, 0.9f),
            android.animation.Keyframe.ofFloat(0.2f, 0.9f),
            android.animation.Keyframe.ofFloat(0.3f, 1.1f),
            android.animation.Keyframe.ofFloat(0.4f, 1.1f),
            android.animation.Keyframe.ofFloat(0.5f, 1.1f),
            android.animation.Keyframe.ofFloat(0.6f, 1.1f),
            android.animation.Keyframe.ofFloat(0.7f, 1.1f),
            android.animation.Keyframe.ofFloat(0.8f, 1.1f),
            android.animation.Keyframe.ofFloat(0.9f, 1.1f),
            android.animation.Keyframe.ofFloat(1f, 1f)
        )

        val rotationHolder = android.animation.PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            android.animation.Keyframe.ofFloat(0f, 0f),
            android.animation.Keyframe.ofFloat(0.1f, -3f * shakeFactor),
            android.animation.Keyframe.ofFloat(0.2f, -3f * shakeFactor),
            android.animation.Keyframe.ofFloat(0.3f, 3f * shakeFactor),
            android.animation.Keyframe.ofFloat(0.4f, -3f * shakeFactor),
            android.animation.Keyframe.ofFloat(0.5f, 3f * shakeFactor),
            android.animation.Keyframe.ofFloat(0.6f, -3f * shakeFactor),
            android.animation.Keyframe.ofFloat(0.7f, 3f * shakeFactor),
            android.animation.Keyframe.ofFloat(0.8f, -3f * shakeFactor),
            android.animation.Keyframe.ofFloat(0.9f, 3f * shakeFactor),
            android.animation.Keyframe.ofFloat(1f, 0f)
        )

        return android.animation.ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, rotationHolder).setDuration(1000)
    }
}
