package NorsaLin

import RequestBuilder.ObjectStore
import android.content.Context
import android.os.Looper
import androidx.core.app.proto.RewardAmount.TaskReportRequest
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin.UserLoginReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import app.adapters.FlowRequestHelper
import app.adapters.TypeTokens
import app.request.DeviceParamsBuilder
import app.request.RequestSigner
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import com.google.protobuf.MessageOrBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WalletManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs")
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
        WalletManager.balanceFlow.value = 0
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    // What the server answers to one message the app sends
    private fun send(msg: MessageOrBuilder): Response.CommonResponse = runBlocking {
        val token = TypeTokens.of(Response.CommonResponse::class.java)
        FlowRequestHelper.executeRequest("", "", token, RequestSigner.signedRequestV2("", msg), token).first()
    }

    // The user signs in and earns coins the way the app reports a watched reward ad (pr/1000 coins)
    private fun signInWithCoins(coins: Long) {
        val common = DeviceParamsBuilder.buildCommonParams()
        assertEquals(200, send(UserLoginReq.newBuilder().setCommon(common).setPlatform(1).setCode("c").build()).code)
        assertEquals(200, send(TaskReportRequest.newBuilder().setCommon(common).setPr(coins * 1000).build()).code)
        WalletManager.balanceFlow.value = coins.toInt()
    }

    private fun withdraw(cash: Int): WithdrawErrorCode {
        var result: WithdrawErrorCode? = null
        val item = WithdrawItem(0, cash, cash, "t", 1, 0, false, false, false, false)
        WalletManager.withdraw(item, object : WithdrawCallback {
            override fun onResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
                result = withdrawErrorCode
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(result)
        return result!!
    }

    @Test
    fun withdrawalWithinTheBalanceIsPaidAndRecorded_oneBeyondItIsRefused() {
        signInWithCoins(300)

        assertEquals(WithdrawErrorCode.SUCCESS, withdraw(200))
        assertEquals(100, WalletManager.balance)

        // the server has 100 coins left for this user
        assertEquals(WithdrawErrorCode.FAILED, withdraw(200))
        assertEquals(100, WalletManager.balance)

        val records = send(
            WithdrawalRecordReq.newBuilder().setCommon(DeviceParamsBuilder.buildCommonParams()).setPageNum(1).setPageSize(10).build()
        ).data.unpack(WithdrawalRecordResp::class.java).listList
        assertEquals(listOf(200L, 200L), records.map { it.amount })
        assertEquals(listOf(2, 1), records.map { it.status })
    }

    @Test
    fun withdrawalWithoutSignInIsRefused() {
        assertEquals(WithdrawErrorCode.FAILED, withdraw(10))
    }
}
