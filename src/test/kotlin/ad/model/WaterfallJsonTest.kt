package ad.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A waterfall written to JSON reads back with its ad entries. */
@RunWith(RobolectricTestRunner::class)
class WaterfallJsonTest {

    private val entries = listOf(AdInfo2(1, "a1", "m", 10, 1), AdInfo2(2, "a2", "m", 20, 1))

    @Test
    fun configKeepsItsEntries() {
        val json = WaterfallConfigJson.toJson(WaterfallConfig(biddingTime = 3000, waterfall = entries)).toString()
        assertEquals(2, WaterfallConfigJson.parse(json)?.waterfall?.size)
    }

    @Test
    fun listKeepsItsEntries() {
        val json = WaterfallListJson.toJson(WaterfallList(waterfall = entries)).toString()
        assertEquals(2, WaterfallListJson.parse(json)?.waterfall?.size)
    }
}
