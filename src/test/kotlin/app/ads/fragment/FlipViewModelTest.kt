package app.ads.fragment

import app.prefs.useTestPrefs
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlipViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        useTestPrefs(app, "prefs")
    }

    @Test
    fun aFlippedCardCountsAgainstTheDaysFlips() {
        val flipsLeft = FlipViewModel(app).countFlow.value

        FlipViewModel(app).decrementCount()

        // a new screen the same day reads the lowered count
        assertEquals(flipsLeft - 1, FlipViewModel(app).countFlow.value)
    }
}
