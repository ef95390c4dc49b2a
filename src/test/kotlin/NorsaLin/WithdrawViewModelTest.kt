package NorsaLin

import RequestBuilder.ObjectStore
import android.app.Application
import android.os.Looper
import androidx.core.app.proto.RewardAmount.TaskReportRequest
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin.UserLoginReq
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.account.AccountManager
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import com.google.protobuf.MessageOrBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WithdrawViewModelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: WithdrawViewModel

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs-" + System.nanoTime())
        // Hidden preference keys are all "" at run time: the account reads its flag before the wallet stores numbers there
        AccountManager.isLoggedIn()
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
        viewModel = WithdrawViewModel(context)
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    private fun tier(coin: Int, needViewCount: Int = 0, needLoginDays: Int = 0) =
        CoinBalance(coin, 0, WithdrawTask("t_$coin", 0, needViewCount, 0, needLoginDays, true))

    private fun result(request: (WithdrawListener) -> Unit): WithdrawErrorCode {
        var code: WithdrawErrorCode? = null
        request(object : WithdrawListener {
            override fun onResult(code2: WithdrawErrorCode, coin: CoinBalance) {
                code = code2
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (code == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return code!!
    }

    @Test
    fun aTierNeedsTheCoinsTheAdViewsAndTheLoginDaysBeforeItStarts() {
        viewModel.applyWalletConfig(CoinInfo(300, listOf(tier(200)), null))
        AdViewCounter.adViewCount = 1

        assertEquals(WithdrawErrorCode.COIN_DISCONTENT, result { viewModel.checkWithdraw(tier(500), it) })
        assertEquals(WithdrawErrorCode.VIEW_COUNT_DISCONTENT, result { viewModel.checkWithdraw(tier(200, needViewCount = 2), it) })
        assertEquals(WithdrawErrorCode.LOGIN_DAY_DISCONTENT, result { viewModel.checkWithdraw(tier(200, needLoginDays = 1), it) })
        assertEquals(WithdrawErrorCode.START_WITHDRAW, result { viewModel.checkWithdraw(tier(200, needViewCount = 1), it) })
    }

    private fun send(msg: MessageOrBuilder): Response.CommonResponse = runBlocking {
        val token = TypeTokens.of(Response.CommonResponse::class.java)
        FlowRequestHelper.executeRequest("", "", token, RequestSigner.signedRequestV2("", msg), token).first()
    }

    @Test
    fun theServerPaysATierWithinTheBalanceAndRefusesOneBeyondIt() {
        val common = DeviceParamsBuilder.buildCommonParams()
        send(UserLoginReq.newBuilder().setCommon(common).setPlatform(1).setCode("c").build())
        send(TaskReportRequest.newBuilder().setCommon(common).setPr(300L * 1000).build())

        assertEquals(WithdrawErrorCode.SUCCESS, result { viewModel.requestWithdraw(tier(200), it) })
        assertEquals(WithdrawErrorCode.FAILED, result { viewModel.requestWithdraw(tier(200), it) })
    }
}
