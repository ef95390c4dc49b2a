package app.rewards

import app.prefs.useTestPrefs
import android.app.Application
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
        useTestPrefs(app, "prefs")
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
