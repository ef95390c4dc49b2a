/*
 * Trims the extra vertical space a font reserves above and below glyphs so each line fits closer
 * to the drawn text. Every setText call wraps the text in a spannable carrying one LineHeightSpan
 * over its full length, and that span's chooseHeight rewrites the line's font metrics during
 * layout.
 */
package app.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class LineHeightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Turns off TextView's own top and bottom font padding, which would otherwise be added
        // outside the metrics the span adjusts.
        includeFontPadding = false
    }

    fun applyLineSpacing(text: CharSequence?): SpannableStringBuilder? {
        if (text == null) return null
        return SpannableStringBuilder(text).apply {
            setSpan(object : LineHeightSpan {
                override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
                    val bounds = Rect()
                    // The ink bounds are measured over the whole text with the view's paint, not
                    // just this line; bounds.top is negative above the baseline.
                    paint.getTextBounds(text.toString(), 0, text.length, bounds)

                    val layoutHeight = fm.descent - fm.ascent
                    val textHeight = max(textSize.toInt(), bounds.bottom - bounds.top)

                    val ascentDiff = abs(fm.ascent - bounds.top)
                    val descentDiff = fm.descent - bounds.bottom
                    val bleed = min(ascentDiff, descentDiff)

                    // Example: ascent -40 and descent 10 give layoutHeight 50; ink top -30, bottom
                    // 5 and textSize 30 give textHeight 35, ascentDiff 10, descentDiff 5, bleed 5
                    // and space 7. Since 7 is not below 5, the custom branch sets descent to 5 and
                    // ascent to 5 - 35 = -30.
                    val space = (layoutHeight - textHeight) / 2
                    // A surplus smaller than the smaller ink gap is trimmed evenly from both
                    // edges; otherwise the line is pinned to the ink edge with the smaller gap and
                    // sized to textHeight.
                    if (space < bleed) {
                        // normal padding
                        fm.ascent += space
                        fm.descent -= space
                    } else {
                        // custom padding
                        if (ascentDiff < descentDiff) {
                            fm.ascent = bounds.top
                            fm.descent = fm.ascent + textHeight
                        } else {
                            fm.descent = bounds.bottom
                            fm.ascent = fm.descent - textHeight
                        }
                    }
                }
            }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * A null text is passed on as null, without a span.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(applyLineSpacing(text), type)
    }
}
