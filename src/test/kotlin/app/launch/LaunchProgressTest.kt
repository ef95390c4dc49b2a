package app.launch

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchProgressTest {
    @Test
    fun aLaunchWithoutProgressReportsItsEndOnFinishAndOnTimeout() {
        val reported = mutableListOf<Int>()
        val callback = object : ProgressCallback {
            override fun onProgress(progress: Int) {
                reported.add(progress)
            }
        }
        val finished = LaunchProgress(RuntimeEnvironment.getApplication(), callback)
        finished.start(false)
        finished.finish()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(100), reported)

        // no finish: the 10 second timeout ends the launch
        LaunchProgress(RuntimeEnvironment.getApplication(), callback).start(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf(100, 100), reported)
    }
}
