package adid.provider

import adid.api.AdIdCallback
import adid.api.AdIdException
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HonorAdIdProviderTest {

    @Test
    fun aFailingLookupReachesTheCallerAsAnError() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.hihonor.id" })
        val failing = object : ContextWrapper(app) {
            override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences = throw IllegalStateException("id service failed")
        }
        val done = CountDownLatch(1)
        var error: AdIdException? = null
        HonorAdIdProvider(failing).fetchAdId(object : AdIdCallback {
            override fun onSuccess(adId: String) { done.countDown() }
            override fun onError(e: AdIdException) { error = e; done.countDown() }
        })
        done.await(5, TimeUnit.SECONDS)
        assertNotNull(error)
    }
}
