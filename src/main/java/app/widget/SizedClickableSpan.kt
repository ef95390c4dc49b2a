/*
 * Abstract clickable span that sets the text color and a pixel text size, and drops the underline.
 */
package app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class SizedClickableSpan(val color: Int, val size: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.textSize = size.toFloat()
        ds.isUnderlineText = false
    }
}
