package app.json

import RequestBuilder.ObjectStore
import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class TimeSyncTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ObjectStore.SERVER_URL_KEY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
        server.shutdown()
    }

    @Test
    fun adoptsTheServerTime() {
        val serverSeconds = 1_000_000_000L
        // the field names are hidden strings (empty under the stand-in decoder)
        server.enqueue(MockResponse().setBody("""{"":{"":$serverSeconds}}"""))

        TimeSync.sync(true)
        val deadline = System.currentTimeMillis() + 10_000
        while (abs(TimeSync.getServerTime() - serverSeconds * 1000) > 60_000 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("GET", server.takeRequest().method)
        assertEquals(serverSeconds * 1000.0, TimeSync.getServerTime().toDouble(), 5_000.0)
    }

    @Test
    fun anAnswerWithoutTheServerTimeLeavesItAsItWas() {
        val before = TimeSync.getServerTime()
        server.enqueue(MockResponse().setBody("not json"))

        TimeSync.sync(true)
        assertEquals("GET", server.takeRequest().method)
        val deadline = System.currentTimeMillis() + 2_000
        while (abs(TimeSync.getServerTime() - before) < 60_000 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(abs(TimeSync.getServerTime() - before) < 60_000)
    }
}
