package NorsaLin

import RequestBuilder.ObjectStore
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.core.app.proto.RewardAmount.TaskReportRequest
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin.UserLoginReq
import app.R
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The withdrawal history screen lists what the server recorded for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalHistoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs-" + System.nanoTime())
        // Hidden preference keys are all "" at run time: the account reads its flag before the wallet stores numbers there
        AccountManager.isLoggedIn()
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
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

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aPaidWithdrawalAppearsInTheHistory() {
        val common = DeviceParamsBuilder.buildCommonParams()
        send(UserLoginReq.newBuilder().setCommon(common).setPlatform(1).setCode("c").build())
        send(TaskReportRequest.newBuilder().setCommon(common).setPr(3000L * 1000).build())
        WalletManager.balanceFlow.value = 3000
        var result: WithdrawErrorCode? = null
        WalletManager.withdraw(WithdrawItem(0, 2000, 2000, "t", 1, 0, false, false, false, false), object : WithdrawCallback {
            override fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                result = withdrawErrorCode
            }
        })
        waitFor { result != null }
        assertEquals(WithdrawErrorCode.SUCCESS, result)

        val activity = Robolectric.buildActivity(WithdrawalFragment::class.java).setup().get()
        val list = activity.getViewBinding().recyclerView
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter?.itemCount)
        val row = list.getChildAt(0)
        assertEquals(
            context.getString(R.string.withdrawal_amount_format, "0.2"),
            row.findViewById<TextView>(R.id.amount_text)!!.text.toString()
        )
        assertEquals(context.getString(R.string.withdrawal_status_success), row.findViewById<TextView>(R.id.status_text)!!.text.toString())
    }
}
