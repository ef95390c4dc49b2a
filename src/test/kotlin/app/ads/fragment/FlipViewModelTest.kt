package app.ads.fragment

import android.app.Application
import app.prefs.MmkvStore
import app.prefs.PreferenceStore
import com.tencent.mmkv.MMKV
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
        MMKV.initialize(app, app.filesDir.absolutePath)
        PreferenceStore.setStore(MmkvStore(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun aFlippedCardCountsAgainstTheDaysFlips() {
        val flipsLeft = FlipViewModel(app).countFlow.value

        FlipViewModel(app).decrementCount()

        // a new screen the same day reads the lowered count
        assertEquals(flipsLeft - 1, FlipViewModel(app).countFlow.value)
    }
}
