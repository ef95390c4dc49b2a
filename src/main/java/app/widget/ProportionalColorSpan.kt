/*
 * Scales spanned text by proportion and recolors it with underline off; measuring applies the same
 * scale so layout matches the drawn size.
 */
package app.widget

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class ProportionalColorSpan(@JvmField val proportion: Float, @JvmField val color: Int) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.textSize *= proportion
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun updateMeasureState(ds: TextPaint) {
        ds.textSize *= proportion
    }
}
