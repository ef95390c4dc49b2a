package app.pool

import NorsaLin.WalletManager
import android.content.Context
import app.prefs.PreferenceStore
import app.util.AppContextHolder
import app.util2.StringDecoder
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LevelManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "level")
        PreferenceStore.getInstance().clear()
    }

    private fun levelAfter(completedTasks: Int): Int {
        // the completed-task count the reward service keeps
        PreferenceStore.getInstance().putInt(StringDecoder.decode("", ""), completedTasks)
        return LevelManager.getLevel()
    }

    @Test
    fun theLevelGrowsWithTheCompletedTasksFrom1To16() {
        assertEquals(1, levelAfter(0))
        assertEquals(2, levelAfter(2))
        assertEquals(3, levelAfter(3))
        assertEquals(5, levelAfter(20))
        assertEquals(6, levelAfter(21))
        assertEquals(15, levelAfter(3000))
        assertEquals(16, levelAfter(3001))
    }

    @Test
    fun theGoalIsReachedAt50000Coins() {
        WalletManager.balanceFlow.value = 0
        LevelManager.addCoins(49_999)
        assertFalse(LevelManager.hasReachedGoal())
        LevelManager.addCoins(1)
        assertTrue(LevelManager.hasReachedGoal())
        assertEquals(50_000L, LevelManager.getCoins())
    }
}
