package NorsaLin

import RequestBuilder.ObjectStore
import android.os.Looper
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount.TaskReportRequest
import androidx.core.app.proto.UserLogin.UserLoginReq
import app.R
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.account.AccountManager
import app.json.TimeSync
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.task.TaskStore
import app.util.AppContextHolder
import app.util.TimeUtils
import app.prefs.useTestPrefs
import com.google.protobuf.MessageOrBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WithdrawActivity2Test {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs-" + System.nanoTime())
        AccountManager.isLoggedIn()
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
        WalletManager.balanceFlow.value = 0
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    private fun send(msg: MessageOrBuilder): Response.CommonResponse = runBlocking {
        val token = TypeTokens.of(Response.CommonResponse::class.java)
        FlowRequestHelper.executeRequest("", "", token, RequestSigner.signedRequestV2("", msg), token).first()
    }

    // The user signs in and earns coins at the server the way a watched reward ad is reported (pr/1000 coins)
    private fun signInWithCoins(coins: Long) {
        val common = DeviceParamsBuilder.buildCommonParams()
        assertEquals(200, send(UserLoginReq.newBuilder().setCommon(common).setPlatform(1).setCode("c").build()).code)
        assertEquals(200, send(TaskReportRequest.newBuilder().setCommon(common).setPr(coins * 1000).build()).code)
        WalletManager.balanceFlow.value = coins.toInt()
    }

    private fun tier(cash: Int, weight: Int, novice: Boolean = false) =
        WithdrawItem(0, cash, cash, "t$cash", weight, 0, novice, false, false, false)

    private fun launch(): WithdrawActivity2 {
        val activity = Robolectric.buildActivity(WithdrawActivity2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun withdrawIconRes(activity: WithdrawActivity2) =
        shadowOf(activity.binding.withdrawIcon.drawable).createdFromResId

    @Test
    fun theScreenShowsTheCoinsAndListsTheTiersByWeight_theFirstIsSelected() {
        signInWithCoins(30000)
        val activity = launch()
        assertEquals("3", activity.binding.coinText.text.toString())
        assertEquals("3.0", activity.binding.balanceText.text.toString())

        // the tiers as the withdraw table hands them to the screen
        runBlocking { SortedItemsCollector(activity).emit(listOf(tier(50000, 3), tier(10000, 1), tier(20000, 2))) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(10000, 20000, 50000), activity.adapter.items.map { it.cash })
        assertEquals(3, activity.binding.recyclerView.adapter!!.itemCount)
        assertEquals(0, activity.adapter.selectedPosition)
        // 30000 coins cover the first tier: the withdraw button is lit
        assertEquals(R.drawable.withdraw_button_enabled, withdrawIconRes(activity))
    }

    @Test
    fun theWithdrawButtonIsLitOnlyForATierTheCoinsCover() {
        signInWithCoins(15000)
        val activity = launch()

        activity.onWithdrawItem(tier(20000, 1))
        assertEquals(R.drawable.withdraw_button_disabled, withdrawIconRes(activity))
        activity.onWithdrawItem(tier(10000, 1))
        assertEquals(R.drawable.withdraw_button_enabled, withdrawIconRes(activity))
        // a tier without a flag from the server cannot be withdrawn
        activity.onWithdrawItem(tier(10000, 1).copy(flag = null))
        assertEquals(R.drawable.withdraw_button_disabled, withdrawIconRes(activity))
    }

    @Test
    fun theRefreshIsUsedUpUntilTheNextDay() {
        assertTrue(launch().binding.refreshButton.isEnabled)

        TaskStore.setZeroTime(TimeUtils.truncateToDay(TimeSync.getServerTime()) + 24 * 60 * 60 * 1000)
        val activity = launch()
        assertFalse(activity.binding.refreshButton.isEnabled)
    }

    @Test
    fun aTapOnTheWithdrawButtonBeforeTheTiersLoadDoesNothing() {
        val activity = launch()
        assertTrue(activity.adapter.items.isEmpty())

        activity.binding.withdrawIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
