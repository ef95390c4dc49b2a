package app.rewards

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
class RewardViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        PreferenceStore.setStore(MmkvStore(MMKV.mmkvWithID("prefs", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun aSpinUsesOneOfTheDaysSpins() {
        val viewModel = RewardViewModel(app)
        val spinsLeft = viewModel.remainderFlow.value

        viewModel.incrementPlays()

        assertEquals(spinsLeft - 1, viewModel.remainderFlow.value)
        assertEquals(1, viewModel.countFlow.value)
    }
}
