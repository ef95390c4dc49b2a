package app.velravik

import android.os.Looper
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.coin.reward.ShadowHiddenColor
import app.util.AppContextHolder
import databinding.NoviceAwardItemBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The novice-award chain up to the plan choice: the gift dialog (added by the launch page as
 * AdLaunchFragment adds it) -> the novice-award dialog -> the plan list of NoviceAwardDialog.
 * Known limit: choosing a plan stores it in NoviceAwardStore, whose start opens
 * NoviceAwardSeedLoader's Room database under its hidden name ("" here), which Room refuses,
 * so the step into TaskActivity cannot run under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHiddenColor::class])
class NoviceAwardChainTest {
    private lateinit var activity: FragmentActivity
    private var userBefore: GetUserInfoResp? = null

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppContextHolder.context = activity.applicationContext
        userBefore = AccountManager.userInfo.value
        AccountManager.userInfo.value = GetUserInfoResp.newBuilder().setNickname("Lin").build()
    }

    @After
    fun tearDown() {
        AccountManager.userInfo.value = userBefore
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private inline fun <reified T> shown(): List<T> =
        activity.supportFragmentManager.fragments.filterIsInstance<T>()

    @Test
    fun aGiftOpensTheNoviceAwardWhoseButtonOffersThe3_7And14DayPlans() {
        activity.supportFragmentManager.beginTransaction()
            .add(AnimatedItemsDialog(), "gifts").commitAllowingStateLoss()
        idle()
        val gifts = shown<AnimatedItemsDialog>().single()
        assertEquals(3, gifts.binding.recyclerView.adapter!!.itemCount)

        gifts.binding.recyclerView.getChildAt(0).performClick()
        idle()
        assertTrue(shown<AnimatedItemsDialog>().isEmpty())
        val award = shown<NoviceAwardDialogFragment>().single()

        award.binding.confirmButton.performClick()
        idle()
        assertTrue(shown<NoviceAwardDialogFragment>().isEmpty())
        val plans = shown<NoviceAwardDialog>().single()
        assertEquals("Lin", plans.binding.nickname.text.toString())

        val list = plans.binding.rewardList
        val titles = (0 until list.adapter!!.itemCount).map { position -> rowTitle(list, position) }
        assertEquals(
            listOf(
                activity.getString(app.R.string.novice_award_day3_title),
                activity.getString(app.R.string.novice_award_day7_title),
                activity.getString(app.R.string.novice_award_day14_title)
            ),
            titles
        )
    }

    private fun rowTitle(list: RecyclerView, position: Int): String {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        return NoviceAwardItemBinding.bind(row).title.text.toString()
    }
}
