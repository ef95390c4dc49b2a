package adid.provider

import adid.api.AdIdCallback
import adid.api.AdIdException
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HuaweiAdIdProviderTest {

    private class Result : AdIdCallback {
        val done = CountDownLatch(1)
        var id: String? = null
        var error: AdIdException? = null
        override fun onSuccess(adId: String) { id = adId; done.countDown() }
        override fun onError(error: AdIdException) { this.error = error; done.countDown() }
    }

    private fun fetch(context: Context = RuntimeEnvironment.getApplication()): Result {
        val result = Result()
        HuaweiAdIdProvider(context).fetchAdId(result)
        result.done.await(5, TimeUnit.SECONDS)
        return result
    }

    @Test
    fun theIdComesFromHmsCoreAndWithoutItTheCallerGetsAnError() {
        val missing = fetch()
        assertNull(missing.id)
        assertNotNull(missing.error)

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        val first = fetch()
        assertNotNull(first.id)
        // the device keeps one id
        assertEquals(first.id, fetch().id)
    }

    @Test
    fun aFailingLookupReachesTheCallerAsAnError() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        val failing = object : ContextWrapper(app) {
            override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences = throw IllegalStateException("id service failed")
        }
        assertNotNull(fetch(failing).error)
    }
}
