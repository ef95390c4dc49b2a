package adapter.kuaishou

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KsBidRequestInfoTest {

    @Test
    fun aNumericWidthStillGivesABidToken() {
        KsAdSDK.init(RuntimeEnvironment.getApplication(), SdkConfig.Builder().build())
        val info = KsBidRequestInfo(mapOf<String, Any>("" to "1"), mapOf<String, Any>("" to 300))
        assertTrue(info.isValid())
    }
}
