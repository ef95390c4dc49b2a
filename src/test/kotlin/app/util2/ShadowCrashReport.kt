package app.util2

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-only: Bugly's crash reporter is not started under Robolectric. Once started it takes over the
 * JVM's uncaught-exception handler and ends the test process on the first stray exception of any test.
 */
@Implements(CrashReport::class)
class ShadowCrashReport {
    companion object {
        @JvmStatic
        @Implementation
        fun initCrashReport(context: Context, appId: String, isDebug: Boolean, strategy: CrashReport.UserStrategy) {
        }
    }
}
