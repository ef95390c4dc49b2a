package app.ads.launch

import NorsaLin.Token
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.databinding.ContentBinding
import eventbus.EventBus
import eventbus.EventBusProvider
import app.ads.launch.Slot1020Network.shownIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * AdLaunchFragment, the base of a launch page (no page of this app extends it; a test page does): opened from a
 * link it hands over to the page, and a closing withdrawal page's Token brings the slot-1020 ad into the page.
 * Its NavigateEvent step (on to TaskActivity or the gifts) needs NoviceAwardStore, which cannot start here: its
 * Room database has a hidden name ("" at run time) and no generated NoviceAwardDayTaskDatabase_Impl.
 */
@RunWith(RobolectricTestRunner::class)
class AdLaunchFragmentTest {

    class LaunchPage : AdLaunchFragment<ContentBinding>() {
        var emptyTitleCalls = 0
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContentBinding =
            ContentBinding.inflate(inflater, container, false)

        override fun getScreenName(): String = "launch"

        override fun onEmptyTitle() {
            emptyTitleCalls++
        }
    }

    private lateinit var activity: FragmentActivity
    private lateinit var page: LaunchPage
    private val bus = EventBusProvider.get(EventBus::class.java)

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        Slot1020Network.install("launch")

        // Opened from a link (the launch-source extra, under a hidden key, "" at run time): the page shows no start dialog.
        val intent = Intent(context, FragmentActivity::class.java).putExtra("", "link")
        activity = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().get()
        page = LaunchPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
    }

    @After
    fun tearDown() {
        Slot1020Network.uninstall()
    }

    private fun idle(ms: Long = 300) {
        val until = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < until)
    }

    @Test
    fun openedFromALinkItHandsOverToThePageAndShowsNoStartDialog() {
        assertEquals(1, page.emptyTitleCalls)
        assertTrue(page.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aTokenFromAClosingWithdrawalPageBringsTheSlot1020AdIntoThePage() {
        bus.post(Token::class.java.name, Token(""), 0L)
        val until = System.currentTimeMillis() + 3000
        while (shownIn.isEmpty() && System.currentTimeMillis() < until) idle(50)
        assertEquals(listOf<ViewGroup>(page.binding.rootLayout), shownIn)
    }
}
