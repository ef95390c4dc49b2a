package app.util2

import app.launch.AppLauncher
import RequestBuilder.ObjectStore
import ad.gdt.GdtAdapterFactory
import ad.model.AdConfigBundle
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader
import android.app.Activity
import android.os.Looper
import androidx.core.app.proto.RewardAdReportDot.TaskReportDotRequest
import app.ads.AdEventListener
import app.ads.AdInstance
import app.ads.AdWorkshopCache
import app.ads.stubTwo.ActivityProvider
import app.ads.stubTwo.ClusterConfig
import app.ads.stubTwo.DisplayUtils
import app.ads.stubTwo.SdkEntry
import app.errors.ApiError
import app.report.ActionType
import app.util.AppContextHolder
import app.prefs.useTestPrefs
import app.ads.TestStrategy
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AdEventReporterTest {

    private lateinit var activity: Activity
    private lateinit var relay: HttpServer

    // What reached the stand-in server: the relay in front of it keeps each request body it passes on
    private val received: MutableList<ByteArray> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        useTestPrefs(app, "prefs")
        val server = StandInServer.start()
        val client = OkHttpClient()
        relay = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        relay.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            received += body
            val request = Request.Builder().url(server + exchange.requestURI.path.removePrefix("/"))
            if (exchange.requestMethod == "POST") request.post(body.toRequestBody("application/octet-stream".toMediaType()))
            client.newCall(request.build()).execute().use { answer ->
                val bytes = answer.body!!.bytes()
                exchange.sendResponseHeaders(answer.code, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        }
        relay.start()
        System.setProperty(ObjectStore.SERVER_URL_KEY, "http://${relay.address.address.hostAddress}:${relay.address.port}/")

        AppLauncher.markLaunched()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As AppInitializer does: the SDK config carries the reporter as its track listener
        val builder = ClusterConfig.ClusterConfigBuilder().withActivityGetter(object : ActivityProvider {
            override val currentActivity: Activity get() = activity
        }).withTrackListener(AdEventReporter())
        // what SdkEntry.init does, once per process: the first test's config would stay otherwise
        DisplayUtils.appContext = app
        DisplayUtils.setConfig(ClusterConfig(builder))
        SdkEntry.registerAdWorkshop(2, GdtAdapterFactory())
        // The strategy's JSON keys are hidden strings, so the parsed strategy is put in place directly:
        // slot 2001 is a GDT rewarded video (model 300; the built loader makes model 400 a native ad, whose
        // templates are looked up by hidden class names)
        val slot = TestStrategy.slot(2001, 2, "reward", "300", 50)
        TestStrategy.put(AdConfigBundle(mapOf(2 to "gdt-app"), emptyList(), listOf(slot)))
        // the slot store keeps the strategy an earlier test had it load; this one is read anew
        TestStrategy.dropSlotLoad()
    }

    @After
    fun tearDown() {
        AdWorkshopCache.adWorkshops.remove(2)
        TestStrategy.dropSlotLoad()
        relay.stop(0)
        StandInServer.stop()
        System.clearProperty(ObjectStore.SERVER_URL_KEY)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun reports(): List<TaskReportDotRequest> = synchronized(received) { received.toList() }
        .map { TaskReportDotRequest.parseFrom(it) }
        .filter { it.hasCommon() }

    @Test
    fun aShownRewardAdIsReportedToTheServer() {
        var ad: AdInstance? = null
        AdSlotLoader.getInstance().loadAd(2001, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdInstance) { ad = adFlyweight }
            override fun onAdFailed() {}
        })
        idleUntil { ad != null }
        var shown = false
        ad!!.show2(activity, activity.findViewById(android.R.id.content)!!, object : AdEventListener {
            override fun onAdShown() { shown = true }
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdError(adError: ApiError) {}
            override fun onAdReported(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {}
        })
        fun sent(type: ActionType) = reports().firstOrNull { it.acttype == type.typeCode && it.slotid == 2001 }
        // the reports go out one request each, so they may come in any order
        idleUntil { shown && sent(ActionType.SHOW) != null && sent(ActionType.LOAD) != null }

        val show = sent(ActionType.SHOW)!!
        assertTrue(show.pfid == 2 && show.pfadid == "reward")
        // the load was reported too, for the same ad request
        assertEquals(show.uuid, sent(ActionType.LOAD)!!.uuid)
    }
}
