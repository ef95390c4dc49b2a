package widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The compass dial; it turns so that its north mark follows the azimuth it is given. */
class CompassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun updateAzimuth(azimuth: Float) {
        rotation = azimuth
    }
}
