package RalbeTec

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.R
import app.ads.feed.AdPlatformInfo
import app.ads.feed.DataLoadCallback
import app.ads.feed.ExpressFeed
import app.ads.stubTwo.DisplayUtils
import com.baidu.mobads.sdk.api.IBasicCPUData
import cpu.feed.CpuAdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExpressFeedFragmentTest {

    /** A feed item of the given type; the hidden marker type is "" here. */
    private class Item(private val type: String) : IBasicCPUData {
        override fun getType() = type
        override fun getTitle() = "t"
        override fun getImageUrls(): List<String>? = null
        override fun getSmallImageUrls(): List<String>? = null
        override fun getThumbUrl() = ""
        override fun getBrandName() = ""
        override fun getAuthor() = ""
        override fun getUpdateTime() = ""
        override fun getPlayCounts() = 0
        override fun isNeedDownloadApp() = false
        override fun getAppVersion() = ""
        override fun getAppPublisher() = ""
        override fun getAppPrivacyUrl() = ""
        override fun getAppPermissionUrl() = ""
        override fun onImpression(view: View?) {}
        override fun handleClick(view: View?) {}
    }

    @Test
    fun aFirstPageMostlyOfMarkedItemsIsShownWhole() {
        DisplayUtils.appContext = RuntimeEnvironment.getApplication()
        FunctionRegistry.removeFunction("")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // ads on: the fragment reads KEY_IS_LOAD_AD from its arguments (newInstance writes every
        // argument under the same hidden key "", so the last one, a string, would hide the flag)
        val fragment = ExpressFeedFragment().apply { arguments = bundleOf(ExpressFeedFragment.KEY_IS_LOAD_AD to true) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // the first page (the fragment asked for page 1 on start): three of four items marked
        val page = listOf(Item(""), Item(""), Item(""), Item("news"))
        fragment.onSuccess(page)

        val adapter = fragment.binding.recyclerView.adapter as FeedAdAdapter
        assertEquals(4, adapter.data.size)
        assertEquals(page.toSet(), adapter.data.map { it.content!!.getData() }.toSet())
    }

    @Test
    fun anExpressAdBoundAgainMovesToTheNewRow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adView = View(activity)
        val ad = object : ExpressFeed<Any> {
            override val info: AdPlatformInfo? = null
            override fun getData(): Any = Unit
            override val view: View = adView
            override fun destroy() {}
        }
        val adapter = FeedAdAdapter().apply { addData(listOf(FeedAdItem(ad, 1003))) }
        val list = FrameLayout(activity)

        val first = adapter.onCreateViewHolder(list, 1003).also { adapter.onBindViewHolder(it, 0) }
        val second = adapter.onCreateViewHolder(list, 1003).also { adapter.onBindViewHolder(it, 0) }

        assertSame(second.getView(R.id.ad_container), adView.parent)
        assertEquals(0, (first.getView(R.id.ad_container) as ViewGroup).childCount)
    }

    @Test
    fun itemsThatCameWhileNoPageListenedGoToTheNextPageOnly() {
        val loader = CpuAdLoader()
        loader.onAdLoaded(listOf(Item("news")))
        val handed = mutableListOf<Int>()
        val page = object : DataLoadCallback<IBasicCPUData> {
            override fun onSuccess(dataList: List<IBasicCPUData>) { handed.add(dataList.size) }
            override fun onError(errorCode: Int, message: String?) {}
        }
        loader.setCallback(page)
        loader.setCallback(page)
        assertEquals(listOf(1), handed)
    }
}
