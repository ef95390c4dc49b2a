package app.ui.animation

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

// Reusable view animations built on ValueAnimator and keyframes: scaling, pulsing, waving and shaking.

/**
 * Apply wave scale animation to a view using a ValueAnimator.
 * The animator should produce float values from 1 to 0 and back.
 *
 * @param view The view to animate (e.g., a wave/highlight drawable)
 * @param animator The ValueAnimator producing scale factor values
 */
fun applyWaveScale(view: View, animator: ValueAnimator) {
    scaleView(view, animator)
}

/**
 * Apply translation animation to a view using a ValueAnimator.
 * The animator should produce float values representing translation offset.
 *
 * @param view The view to translate (e.g., a hand icon)
 * @param animator The ValueAnimator producing translation values
 */
fun applyTranslation(view: View, animator: ValueAnimator) {
    translateView(view, animator)
}

/**
 * Apply the animator's current value as scale and alpha of a view.
 *
 * @param view The view to animate
 * @param animator The ValueAnimator producing scale and alpha values
 */
fun applyScaleAndFade(view: View, animator: ValueAnimator) {
    scaleAndFadeView(view, animator)
}

/**
 * Internal helper to apply the animator's current value as scale and alpha of a view.
 */
private fun scaleAndFadeView(view: View, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    view.scaleX = value
    view.scaleY = value
    view.alpha = value
}

/**
 * Apply the animator's current value as scale to one or more views.
 *
 * @param views The views to animate
 * @param animator The ValueAnimator producing scale values
 */
fun applyScaleViews(views: Array<View>, animator: ValueAnimator) {
    scaleViews(views, animator)
}

/**
 * Convenience method to create a complete button pulse animation.
 * This pulses one or more views with a subtle scale-down and up effect.
 *
 * @param buttonViews Vararg of views to animate simultaneously
 * @return An endlessly repeating animator that can be started directly
 */
fun createButtonPulse(vararg buttonViews: View): android.animation.Animator {
    val animator = android.animation.ValueAnimator.ofFloat(1f, 0.9f)
    animator.addUpdateListener { animation ->
        scaleViews(buttonViews, animation)
    }
    animator.repeatMode = android.animation.ValueAnimator.REVERSE
    animator.repeatCount = android.animation.ValueAnimator.INFINITE
    animator.duration = 350L
    return animator
}

/**
 * Internal helper to scale multiple views with the same value.
 */
private fun scaleViews(views: Array<out View>, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    for(view in views) {
        view.scaleX = value
        view.scaleY = value
    }
}

/**
 * Create a dialog bounce animation using ValueAnimator for dialogs.
 * Animates a single view with elastic scale and fade effects.
 *
 * @param dialogView The dialog view to animate
 * @return A ValueAnimator configured with the OvershootInterpolator and appropriate duration
 */
fun createDialogBounce(dialogView: View): android.animation.Animator {
    val animator = ValueAnimator.ofFloat(0.3f, 1f)
    animator.addUpdateListener { animation ->
        scaleAndFadeView(dialogView, animation)
    }
    animator.interpolator = OvershootInterpolator()
    animator.duration = 300L
    return animator
}

/**
 * Create a repeating hand wave animation.
 * The hand moves by up to 50 pixels on both axes and back while the wave scales out and in.
 *
 * @param handView The hand icon to animate
 * @param waveView The wave highlight drawable to animate
 * @return An AnimatorSet playing the hand and wave animators together
 */
fun createHandWave(handView: View, waveView: View): android.animation.AnimatorSet {
    val waveScaleAnimator = ValueAnimator.ofFloat(1f, 0f)
    waveScaleAnimator.addUpdateListener { animation ->
        scaleView(waveView, animation)
    }
    waveScaleAnimator.repeatMode = ValueAnimator.REVERSE
    waveScaleAnimator.repeatCount = ValueAnimator.INFINITE
    waveScaleAnimator.duration = 350L

    val translationAnimator = ValueAnimator.ofFloat(50f)
    translationAnimator.addUpdateListener { animation ->
        translateView(handView, animation)
    }
    translationAnimator.repeatMode = ValueAnimator.REVERSE
    translationAnimator.repeatCount = ValueAnimator.INFINITE
    translationAnimator.duration = 350L

    val animatorSet = AnimatorSet()
    animatorSet.play(translationAnimator).with(waveScaleAnimator)

    return animatorSet
}

/**
 * Internal helper to apply scale value to a view.
 */
private fun scaleView(view: View, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    view.scaleX = value
    view.scaleY = value
}

/**
 * Internal helper to apply translation value to a view.
 */
private fun translateView(view: View, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    view.translationX = value
    view.translationY = value
}

/**
 * Create a scale pulse combined with a back-and-forth rotation.
 */
fun createScaleRotateShake(
    view: View,
    scaleSmall: Float,
    scaleLarge: Float,
    shakeDegrees: Float,
    duration:Long
): android.animation.Animator {
    val scaleXHolder = android.animation.PropertyValuesHolder.ofKeyframe(
        View.SCALE_X,
        android.animation.Keyframe.ofFloat(0f, 1f),
        android.animation.Keyframe.ofFloat(0.25f, scaleSmall),    // Shrink
        android.animation.Keyframe.ofFloat(0.5f, scaleLarge),    // Grow
        android.animation.Keyframe.ofFloat(0.75f, scaleLarge),   // Stay large
        android.animation.Keyframe.ofFloat(1f, 1f)             // Return to normal
    )

    val scaleYHolder = android.animation.PropertyValuesHolder.ofKeyframe(
        View.SCALE_Y,
        android.animation.Keyframe.ofFloat(0f, 1f),
        android.animation.Keyframe.ofFloat(0.25f, scaleSmall),    // Shrink
        android.animation.Keyframe.ofFloat(0.5f, scaleLarge),    // Grow
        android.animation.Keyframe.ofFloat(0.75f, scaleLarge),   // Stay large
        android.animation.Keyframe.ofFloat(1f, 1f)             // Return to normal
    )

    val rotationHolder = android.animation.PropertyValuesHolder.ofKeyframe(
        View.ROTATION,
        android.animation.Keyframe.ofFloat(0f, 0f),
        android.animation.Keyframe.ofFloat(0.1f, -shakeDegrees),
        android.animation.Keyframe.ofFloat(0.2f, shakeDegrees),
        android.animation.Keyframe.ofFloat(0.3f, -shakeDegrees),
        android.animation.Keyframe.ofFloat(0.4f, shakeDegrees),
        android.animation.Keyframe.ofFloat(0.5f, -shakeDegrees),
        android.animation.Keyframe.ofFloat(0.6f, shakeDegrees),
        android.animation.Keyframe.ofFloat(0.7f, -shakeDegrees),
        android.animation.Keyframe.ofFloat(0.8f, shakeDegrees),
        android.animation.Keyframe.ofFloat(0.9f, -shakeDegrees),
        android.animation.Keyframe.ofFloat(1f, 0f)
    )

    return android.animation.ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, rotationHolder).apply {
        this.duration = duration
    }
}
