package app.util2

import android.os.Bundle
import app.R
import app.crossword.RewardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** app.util2.MainActivity2 hosts the crossword page and closes on its close button. Nothing in the app starts it. */
@RunWith(RobolectricTestRunner::class)
class CrosswordHostTest {

    @Test
    fun putsTheCrosswordPageInItsContainerAndTheCloseButtonFinishesIt() {
        // Only created: the crossword page cannot start its views here, because its word databases have hidden
        // names ("" at run time) that Room refuses. Created, the page is added but builds no views yet.
        val activity = Robolectric.buildActivity(MainActivity2::class.java).create().get()
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is RewardFragment)

        activity.getViewBinding().closeButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecreatedHostKeepsOneCrosswordPage() {
        val state = Bundle()
        Robolectric.buildActivity(MainActivity2::class.java).create().saveInstanceState(state)
        val activity = Robolectric.buildActivity(MainActivity2::class.java).create(state).get()
        activity.supportFragmentManager.executePendingTransactions()

        assertEquals(1, activity.supportFragmentManager.fragments.count { it is RewardFragment })
    }
}
