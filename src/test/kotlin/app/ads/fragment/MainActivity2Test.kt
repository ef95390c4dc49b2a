package app.ads.fragment

import android.os.Bundle
import app.coin.reward.ShadowHiddenColor
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The flip-card screen the main screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class MainActivity2Test {

    @Test
    fun aRecreatedScreenShowsOneCardPage() {
        // the cards shake in turn without end; frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true)
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.context = context
        useTestPrefs(context, "prefs")
        val state = Bundle()
        Robolectric.buildActivity(MainActivity2::class.java).setup().saveInstanceState(state).pause().stop().destroy()
        // the screen is made again from its saved state, as after a turn or when the process comes back
        val screen = Robolectric.buildActivity(MainActivity2::class.java).setup(state).get()
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is AdCardFragment })
    }
}
