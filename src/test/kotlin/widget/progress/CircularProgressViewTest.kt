package widget.progress

import android.graphics.Color
import app.R
import app.coin.reward.ShadowHiddenColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class CircularProgressViewTest {
    @Test
    fun theGradientRunsFromItsStartColorToItsEndColor() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.useGradient, "true")
            .addAttribute(R.attr.progressColor, "#ff0000")
            .addAttribute(R.attr.gradientStartColor, "#00ff00")
            .addAttribute(R.attr.gradientEndColor, "#0000ff")
            .build()
        val view = CircularProgressView(RuntimeEnvironment.getApplication(), attrs)
        assertEquals(Color.RED, view.progressColor)
        assertEquals(Color.GREEN, view.gradientStartColor)
        assertEquals(Color.BLUE, view.gradientEndColor)
    }
}
