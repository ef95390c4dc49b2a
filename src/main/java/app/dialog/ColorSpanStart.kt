/*
 * A colored clickable span whose click handler does nothing, used for leading highlighted text.
 */
package app.dialog

import android.view.View
import app.widget.ColorClickableSpan

class ColorSpanStart(color: Int) : ColorClickableSpan(color) {
    override fun onClick(widget: View) {
    }
}
