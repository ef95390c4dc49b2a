/*
 * Builds the view's typeface from an asset font once, during construction, using its styled
 * attributes. An explicit font path attribute wins; otherwise an integer style attribute picks one
 * of four asset fonts, and any value other than 1, 2 or 3 (including the default 0) takes the last
 * branch.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.adapters.ResourceIds
import app.util2.StringDecoder

// Text view whose typeface is loaded from the app's assets, by path or by a preset style.
class AssetFontTextView : AppCompatTextView{
    /**
     * The shorter constructors delegate to the three-argument one, so font loading runs once on
     * every construction path.
     */
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        val ta = context.obtainStyledAttributes(attrs,ResourceIds.AssetFontTextView)
        val fontPath = ta.getString(ResourceIds.AssetFontTextView_fontPath)
        if (fontPath != null) {
            typeface = Typeface.createFromAsset(context.assets, fontPath)
        } else {
            typeface = when (ta.getInt(ResourceIds.AssetFontTextView_fontStyle, 0)) {
                1 -> {
                    Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                }

                2 -> {
                    Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                }

                3 -> {
                    Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                }

                else -> {
                    Typeface.createFromAsset(context.assets, StringDecoder.decode("", ""))
                }
            }
        }
        // Hands the typed array back only after both attribute reads are done; it must not be read
        // after this.
        ta.recycle()
    }
}
