/*
 * Colors a text range through its base span; clicking it does nothing.
 */
package app.dialog

import android.view.View
import app.widget.ColorClickableSpan

class LinkClickableSpan(color: Int) : ColorClickableSpan(color) {
    override fun onClick(widget: View) {
    }
}
