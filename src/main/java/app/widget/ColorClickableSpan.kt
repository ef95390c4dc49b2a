/*
 * Abstract clickable span that colors its text and drops the underline.
 */
package app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorClickableSpan(val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
