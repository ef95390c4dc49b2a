/*
 * Sets the view's typeface from a font file in the app's assets when it is created. All
 * constructors reach the three-argument one, which reads the styled attributes: an explicit font
 * asset path wins, otherwise an integer style attribute picks one of four asset fonts.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import app.adapters.ResourceIds
import app.util2.StringTable

class FontTextView : LineHeightTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, ResourceIds.FontTextView)
        // A missing font asset attribute yields null and falls to the style lookup; style values
        // other than 1, 2 or 3, including the default 0, take the else branch.
        when (val fontName = a.getString(ResourceIds.fontAsset)) {
            null -> {
                typeface = when (a.getInt(ResourceIds.fontStyle, 0)) {
                    1 -> { Typeface.createFromAsset(context.assets, StringTable.decode("", "")) }
                    2 -> { Typeface.createFromAsset(context.assets, StringTable.decode("", "")) }
                    3 -> { Typeface.createFromAsset(context.assets, StringTable.decode("", "")) }
                    else -> { Typeface.createFromAsset(context.assets, StringTable.decode("", "")) }
                }
            }
            else -> { typeface = Typeface.createFromAsset(context.assets, fontName) }
        }
        // The TypedArray goes back to the system pool here and must not be read afterwards.
        a.recycle()
    }
}
