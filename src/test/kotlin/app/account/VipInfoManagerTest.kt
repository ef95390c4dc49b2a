package app.account

import RequestBuilder.ObjectStore
import android.content.Context
import android.os.Looper
import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class VipInfoManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.context = context
        useTestPrefs(context, "prefs")
        System.setProperty(ObjectStore.SERVER_URL_KEY, StandInServer.start())
    }

    @After
    fun tearDown() {
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    private fun fetch(): UserVipInfoResp {
        var answer: UserVipInfoResp? = null
        VipInfoManager.fetchVipInfo { answer = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(answer)
        return answer!!
    }

    @Test
    fun serverStateReplacesTheLocalOneOnlyWhenThatIsNotFresh() {
        // nothing stored yet: the server's state (this device was never VIP) is taken
        val first = fetch()
        assertEquals(first, VipInfoManager.vipState.value)
        assertFalse(VipInfoManager.isVip)

        // a VIP day just activated here is kept, although the server answers without it
        VipInfoManager.activateVip(VipInfoManager.TYPE_DAILY)
        val second = fetch()
        assertEquals(0, second.userType)
        assertEquals(VipInfoManager.TYPE_DAILY, VipInfoManager.userType)
        assertTrue(VipInfoManager.isVip)
    }
}
