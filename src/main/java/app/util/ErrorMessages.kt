/*
 * Extension helpers for Android screens and views: they register activity-result launchers that
 * forward each result to a callback, start activities by reified type, convert between dp, sp and
 * px, toggle visibility, build shake, pulse and rotation animators, apply text spans, widen touch
 * targets, and change activity settings by reflection. The functions share no state and each
 * stands alone. Every animator factory returns its animator without starting it, so callers must
 * call start() themselves.
 */
package app.util

import app.ads.AdParamChecker
import app.adapters.GridSpacingDecoration
import app.util2.StringTable
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.TouchDelegate
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Register during initialization, as registerForActivityResult requires. The returned launcher
 * takes an Intent, and the callback receives the ActivityResult through forwardActivityResult.
 */
fun Fragment.registerFragmentActivityResult(
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        forwardActivityResult(callback, result)
    }
}

fun forwardActivityResult(callback: (ActivityResult) -> Unit, result: ActivityResult) {
        callback(result)
}

/**
 * Shows the dialog only when the context is an AppCompatActivity. With a null context or any other
 * host, the call does nothing.
 */
fun DialogFragment.showDialogIfAttached(tag: String = StringTable.decode("", "")) {
    if (context != null && context is AppCompatActivity) {
        show((context as AppCompatActivity).supportFragmentManager, tag)
    }
}

/**
 * Activity counterpart of registerFragmentActivityResult, with the same registration timing.
 * Results pass through the private inline deliverActivityResult.
 */
fun AppCompatActivity.registerActivityResult(
    callback: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        deliverActivityResult(callback, result)
    }
}

private inline fun deliverActivityResult(callback: (ActivityResult) -> Unit, result: ActivityResult) {
    callback(result)
}

inline fun <reified T : AppCompatActivity> Fragment.launchActivityFromFragment() {
    val intent = Intent(requireContext(), T::class.java)
    startActivity(intent)
}

/**
 * Adding 0.5 before toInt rounds positive values to the nearest pixel: 16 dp at density 2.75 gives
 * 44.5, which truncates to 44. It uses system display metrics, not a context's.
 */
fun Int.dpToPxInt(): Int {
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
/**
 * Colours and bolds the text from just after the first startKey up to the last endKey. For "a[b]c"
 * with "[" and "]", start is 1+1=2 and end is 3, so only "b" is styled.
 */
fun highlightBetween(text: String, startKey: String, endKey: String, color: Int): SpannableStringBuilder {
    AdParamChecker.checkAdParams(
        "",
        "",
        text,
        "",
        "",
        startKey,
        "",
        "",
        endKey
    )
    val startIndex = text.indexOf(startKey) + startKey.length
    val endIndex = text.lastIndexOf(endKey)
    val spannable = SpannableStringBuilder(text)
    spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
inline fun <reified T : AppCompatActivity> Context.launchActivityFromContext() {
    val intent = Intent(this, T::class.java)
    startActivity(intent)
}

inline fun <reified T : AppCompatActivity> AppCompatActivity.launchActivityFromActivity() {
    val intent = Intent(this, T::class.java)
    startActivity(intent)
}

/**
 * The result stays a Float, so the 0.5 offset remains as a fraction: 30 px at scaledDensity 1.5
 * gives 20.5.
 */
fun Float.pxToSp(context: Context): Float {
    val scaledDensity = context.resources.displayMetrics.scaledDensity
    return (this / scaledDensity + 0.5f)
}

/**
 * The same spacing is passed for both spacing arguments of the decoration.
 */
fun RecyclerView.addGridSpacing(spanCount: Int, spacingPx: Int) {
    addItemDecoration(
        GridSpacingDecoration(
            spanCount,
            spacingPx,
            spacingPx,
            false
        )
    )
}

/**
 * Inverse of pxToSp with the same offset: 10 sp at scaledDensity 1.5 gives 15.5.
 */
fun spToPx(sp: Float, c: Context): Float {
    val d = c.resources.displayMetrics.scaledDensity
    return ((sp * d) + 0.5f)
}
/**
 * API 23 and later resolve the colour against the current theme. Older versions use the theme-less
 * overload.
 */
fun Context.getColorCompat(colorRes: Int): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        resources.getColor(colorRes, theme)
    } else {
        @Suppress("DEPRECATION")
        resources.getColor(colorRes)
    }

inline val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

inline val View.isGone: Boolean
    get() = visibility == View.GONE

fun View?.showView() {
    this?.visibility = View.VISIBLE
}

/**
 * Swings the animated value through -10, 0, 10, 0 in 500 ms. A repeatCount of 1 plays it twice,
 * about one second in total.
 */
fun View.createShakeAnimator(): ValueAnimator {
    return ObjectAnimator.ofFloat(
        this, StringTable.decode("", ""),
        -10f, 0f, 10f, 0f,
    ).apply {
        duration = 500
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = 1
        repeatMode = ValueAnimator.RESTART
    }
}

fun View?.hideView() {
    this?.visibility = View.GONE
}

/**
 * Posting to the parent defers the hit-rect read until after layout. The view must already have a
 * View parent.
 */
fun View.expandTouchAreaOnLayout(extraPx: Int = 20) {
    val parent = parent as View
    parent.post {
        expandTouchTarget(this, extraPx, parent)
    }
}

/**
 * Grows the hit rect by extraPx on every side: a 40x40 view at (100,100) with 20 becomes
 * (80,80)-(160,160). A parent holds a single TouchDelegate, so expanding a second child replaces
 * the first.
 */
fun expandTouchTarget(view: View, extraPx: Int, parent: View) {
    val bounds = Rect()
    view.getHitRect(bounds)
    bounds.top -= extraPx
    bounds.bottom += extraPx
    bounds.left -= extraPx
    bounds.right += extraPx
    parent.touchDelegate = TouchDelegate(bounds, view)
}

/**
 * Loads an attribute array from a class found by name, obtains styled attributes from it, and
 * passes them to a static ActivityInfo method. Any exception is printed and the result is false.
 */
fun Activity.hasThemeFlag(): Boolean {
    return try {
        val attrsClass = Class.forName(StringTable.decode("", ""))
        val attrsArray = attrsClass.getField(StringTable.decode("", "")).get(null) as IntArray
        val ta = obtainStyledAttributes(attrsArray)
        val method = ActivityInfo::class.java.getMethod(
            StringTable.decode("", ""), TypedArray::class.java
        )
        method.isAccessible = true
        val result = method.invoke(null, ta) as Boolean
        method.isAccessible = false
        result
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * The scale keyframes are evenly spaced, so each of the four segments takes a quarter of
 * animDuration, 500 ms by default. Without looping it plays once.
 */
fun View.createPulseAnimator(
    loopInfinitely: Boolean = true,
    animDuration: Long = 2000L
): ValueAnimator {
    return ValueAnimator.ofFloat(1f, 1.05f, 1f, 0.95f, 1f).apply {
        duration = animDuration
        interpolator = LinearInterpolator()
        if (loopInfinitely) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        // Writes the same value to scaleX and scaleY so the view scales uniformly.
        addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            scaleX = scale
            scaleY = scale
        }
    }
}

fun View?.makeInvisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * Animates the property named by the decoded string from 0 to 360 over 1.5 s at a constant rate.
 */
fun View.createRotationAnimator(loopInfinitely: Boolean = true): ObjectAnimator {
    return ObjectAnimator.ofFloat(this, StringTable.decode("", ""), 0f, 360f).apply {
        duration = 1500
        if (loopInfinitely) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        interpolator = LinearInterpolator()
    }
}

fun Float.dpToPx(): Float {
    return this * Resources.getSystem().displayMetrics.density + 0.5f
}

/**
 * Same motion as createRotationAnimator, but each frame sets rotation directly through
 * applyRotationUpdate.
 */
fun View.createRotationValueAnimator(loopInfinitely: Boolean = true): ValueAnimator {
    return ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1500
        interpolator = LinearInterpolator()
        if (loopInfinitely) {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        addUpdateListener { animator ->
            applyRotationUpdate(this@createRotationValueAnimator, animator)
        }
    }
}

/**
 * Only the first occurrence is underlined. The text is rebuilt from toString, so any earlier spans
 * are dropped: in "Terms and Terms", only the first "Terms" (0..5) is underlined.
 */
fun TextView.underlineText(targetText: String) {
    val fullText = text.toString()

    if (fullText.isEmpty() ||
        !fullText.contains(targetText) ||
        targetText.isEmpty()
    ) return

    val spannable = SpannableString(fullText)
    val startIndex = fullText.indexOf(targetText)
    val endIndex = startIndex + targetText.length

    spannable.setSpan(
        UnderlineSpan(),
        startIndex,
        endIndex,
        0
    )

    text = spannable
}




/**
 * Replaces the activity's stored ActivityInfo orientation with UNSPECIFIED by reflection. Failures
 * are only printed.
 */
fun Activity.unlockScreenOrientation() {
    try {
        val activityInfo = Activity::class.java.getDeclaredField(StringTable.decode("", ""))
        activityInfo.isAccessible = true
        (activityInfo.get(this) as ActivityInfo).screenOrientation =
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activityInfo.isAccessible = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Covers the whole text. Copying the CharSequence into SpannableString keeps any spans it already
 * had.
 */
fun TextView.strikeThroughText() {
    val originalText = text
    val strikeSpannable = SpannableString(originalText)
    strikeSpannable.setSpan(
        StrikethroughSpan(),
        0,
        originalText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = strikeSpannable
}

/**
 * Runs on every animation frame.
 */
private fun applyRotationUpdate(view: View, animator: ValueAnimator) {
    val rotation = animator.animatedValue as Float
    view.rotation = rotation
}
