/*
 * Shows a vertical, load-more feed of content items and places express ads into empty slots spread
 * through it. initViews reads the arguments, wires the RecyclerView and refresh layout, registers
 * this fragment as the data loader's callback and starts the first load. Each page then arrives in
 * onSuccess or onError. onSuccess appends the rows, inserts slot rows at a fixed spacing and
 * starts an ad loader, whose onAdLoaded later puts each ad into its slot. The scroll listener
 * requests further pages and flags rows as exposed, and onDestroy destroys every ad loader that
 * onSuccess created.
 */
package RalbeTec

import app.ads.feed.AdLoader
import app.ads.feed.DataLoadCallback
import app.ads.feed.ExpressFeed
import app.ads.feed.ExpressFeedListener
import app.ads.feed.ExpressRenderCallback as FeedErrorListener
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseFragment as BaseBindingFragment
import com.baidu.mobads.sdk.api.IBasicCPUData
import cpu.feed.CpuAdLoader as CpuDataLoader
import cpu.feed.CpuFeedItem
import databinding.ExpressFeedBinding
import coil.Coil as ImageLoaders
import coil.request.ImageRequest
import logging.AppLogger
import org.json.JSONException
import app.util2.StringDecoder
import app.util.hideView as gone
import app.util.showView as visible
import java.util.Collections
import RalbeTec.AdFactory as ExpressAdLoaderFactory
import RalbeTec.FeedAdAdapter as FeedNativeAdapter
import RalbeTec.FeedAdItem as FeedItem
import RalbeTec.FunctionRegistry as CpuDataLoaderProvider
import RalbeTec.PageTrackData as FeedPositionData

class ExpressFeedFragment : BaseBindingFragment<ExpressFeedBinding>(), DataLoadCallback<IBasicCPUData>,
    FeedErrorListener, ExpressFeedListener {
    /**
     * Read from the arguments and passed to every load call; it also turns on reordering of 1002
     * rows in the first batch.
     */
    private var isLoadAd = false
    /**
     * Number of content rows between two ad slots; zero or less means no slots are inserted.
     */
    private var otherAdInterval = 0
    private var feedPositionData: FeedPositionData? = null
    private var extraInfo: String? = null
    private var dataLoader: CpuDataLoader? = null
    private var hasLoaded = false
    /**
     * Adapter data index of the last inserted slot, or -1 before the first, so the spacing carries
     * on across pages.
     */
    private var lastAdPosition = -1
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    private val adapter by lazy { FeedNativeAdapter() }
    /**
     * Completely visible range, refreshed on every scroll event and -1 when no row is completely
     * visible.
     */
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1
    /**
     * Every ad loader created in onSuccess is kept here so onDestroy can destroy it.
     */
    private var adLoaders: MutableList<AdLoader> = ArrayList()

    /**
     * Ends the load-more spinner. The empty view acts as a retry and is shown only when nothing
     * was ever loaded, so a failed later page keeps the existing list.
     */
    override fun onError(errorCode: Int, message: String?) {
        binding.refreshLayout?.finishLoadMore()
        binding.loadingView.gone()
        if (adapter.data.size == 0) {
            binding.emptyView.visible()
        }
    }

    override fun onSuccess(dataList: List<IBasicCPUData>) {
        binding.loadingView.gone()
        binding.emptyView.gone()
        binding.refreshLayout?.finishLoadMore()
        val markedIndexes = ArrayList<Int>()
        val items = ArrayList<FeedItem>()
        for (data in dataList) {
            // Prefetches each image URL through Coil's shared loader so pictures are likely cached
            // when rows bind; the results are not awaited.
            val imageUrls = data.imageUrls
            if (imageUrls != null) {
                for (url in imageUrls) {
                    val builder = ImageRequest.Builder(requireContext())
                    builder.data(url)
                    val request = builder.build()
                    ImageLoaders.imageLoader(requireContext()).enqueue(request)
                }
            }
            // Rows whose type equals the decoded string become type 1002, all others 1001.
            if (StringDecoder.decode("", "") == data.type) {
                val item = CpuFeedItem(data)
                items.add(FeedItem(item, 1002))
                if (isLoadAd && adapter.data.size == 0) {
                    // Each data entry adds exactly one row, so its index in dataList is also its
                    // index in items.
                    markedIndexes.add(dataList.indexOf(data))
                }
                continue
            }
            val item = CpuFeedItem(data)
            items.add(FeedItem(item, 1001))
        }
        if (isLoadAd) {
            // On the first page, move the marked items to the even positions
            if (dataLoader?.pageIndex == 1 && items.size > 0) {
                // For example, markedIndexes [3, 5] swaps rows 0 and 3, then rows 2 and 5, putting
                // the marked rows at positions 0 and 2.
                for (i in 0 until markedIndexes.size) {
                    if (i * 2 < items.size) Collections.swap(items, i * 2, markedIndexes[i])
                }
            }
        }
        val slotPositions = ArrayList<Int>()
        adapter.addData(items)
        val interval = otherAdInterval
        if (interval > 0) {
            // Insert an empty slot (type 1003) after every interval items, to be filled by express ads
            var position = if (lastAdPosition < 0) 0 else lastAdPosition + interval + 1
            while (position < adapter.data.size) {
                AppLogger.log(StringDecoder.decode("", "") + position)
                adapter.addData(position, FeedItem(null, 1003))
                slotPositions.add(position)
                lastAdPosition = position
                position = position + otherAdInterval + 1
            }
            if (slotPositions.isNotEmpty()) {
                // One loader per batch receives all new slot positions, with this fragment as both
                // the load listener and the render listener.
                val adLoader = ExpressAdLoaderFactory.create(slotPositions, this, this)
                adLoader.loadAd()
                adLoaders.add(adLoader)
            }
        }
        if (!hasLoaded) {
            hasLoaded = true
        }
    }

    override fun onFeedShow(expressFeed: ExpressFeed<*>?) {
    }

    override fun onFeedClick(expressFeed: ExpressFeed<*>?) {
    }

    override fun onAdClosed(expressFeed: ExpressFeed<*>?) {
        // Both closing and failed rendering release the ad object.
        expressFeed?.destroy()
    }

    override fun onRenderFailed(expressFeed: ExpressFeed<*>?) {
        expressFeed?.destroy()
    }

    override fun onAdLoaded(adPosition: Int, expressFeed: ExpressFeed<*>) {
        // Fills only when the position is still in range and still holds an empty slot. The notify
        // position adds the header count because header views come before the data indexes.
        if (adapter.data.size > adPosition && adapter.data[adPosition].itemType == 1003) {
            adapter.data[adPosition].content = expressFeed
            AppLogger.log(StringDecoder.decode("", "") + adPosition + adapter.headerLayoutCount)
            adapter.notifyItemChanged(adapter.headerLayoutCount + adPosition)
        }
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initViews() {
        // Missing arguments fall back to false, 0 and whatever fromJson returns for null.
        isLoadAd = arguments?.getBoolean(KEY_IS_LOAD_AD) ?: false
        otherAdInterval = arguments?.getInt(KEY_OTHER_AD_INTERVAL) ?: 0
        feedPositionData = fromJson(arguments?.getString(KEY_FEED_POSITION_DATA))
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // A zero change duration makes an ad appear in its slot without the change animation.
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        // Pull-to-refresh is off; the list only grows through load-more, the scroll trigger and
        // the empty-view retry.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            dataLoader?.load(isLoadAd)
        }
        binding.emptyView.setOnClickListener {
            binding.loadingView.visible()
            dataLoader?.load(isLoadAd)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // Load the next page shortly before the end of the list is reached
                if (lastVisiblePosition == layoutManager.itemCount - 5) {
                    dataLoader?.load(isLoadAd)
                }
                // Mark items that became visible on screen as exposed
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    val view = layoutManager.findViewByPosition(position)
                    // getGlobalVisibleRect returns true when any part of the view is on screen.
                    if (view != null && view.getGlobalVisibleRect(Rect())) {
                        val item = adapter.getItemOrNull(position)
                        if (item != null) {
                            // The exposed flag makes each row count only once, however often it
                            // scrolls back into view.
                            if (!item.exposed) {
                                item.exposed = true
                                if (item.itemType == 1002) {
                                    AppLogger.log(StringDecoder.decode("", "") + position)
                                    val positionData = feedPositionData
                                }
                            }
                        }
                    }
                }
            }
        })
        adapter.onItemClickListener = { baseAdapter, view, position ->
            when ((baseAdapter as FeedNativeAdapter).getItemOrNull(position)?.itemType) {
                1001 -> {
                    val content = adapter.data[position].content
                    if (content is CpuFeedItem) {
                        content.cpuData.handleClick(view)
                    }
                }
                1002 -> {
                    val content = adapter.data[position].content
                    if (content is CpuFeedItem) {
                        content.cpuData.handleClick(view)
                    }
                }
                else -> {}
            }
        }
        // The loader comes from the registry under a decoded key. If it is null, no load starts,
        // yet the loading view is still shown.
        val loader = CpuDataLoaderProvider.getOrCreateFunction(StringDecoder.decode("", ""))
        dataLoader = loader
        loader?.setCallback(this)
        dataLoader?.load(isLoadAd)
        binding.loadingView.visible()
    }

    /**
     * Headers shift adapter positions, which is why onAdLoaded adds headerLayoutCount.
     */
    fun addHeader(header: View) {
        adapter.addHeaderView(header)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExpressFeedBinding {
        return ExpressFeedBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys every ad loader created during the fragment's life.
        for (adLoader in adLoaders) {
            adLoader.destroy()
        }
    }

    companion object {
        @JvmField
        val KEY_IS_LOAD_AD: String = StringDecoder.decode("", "")

        @JvmField
        val KEY_OTHER_AD_INTERVAL: String = StringDecoder.decode("", "")

        @JvmField
        val KEY_PAGE_CODE: String = StringDecoder.decode("", "")

        @JvmField
        val KEY_FEED_POSITION_DATA: String = StringDecoder.decode("", "")

        /**
         * Packs the settings into the arguments Bundle, with feedPositionData stored as a JSON
         * string. The JSONException comes from toJson and is declared for Java callers.
         */
        @Throws(JSONException::class)
        fun newInstance(
            isLoadAd: Boolean = false,
            otherAdInterval: Int = 0,
            pageCode: Int,
            feedPositionData: FeedPositionData
        ): ExpressFeedFragment {
            val fragment = ExpressFeedFragment()
            val bundle = Bundle()
            bundle.putBoolean(StringDecoder.decode("", ""), isLoadAd)
            bundle.putInt(StringDecoder.decode("", ""), otherAdInterval)
            bundle.putInt(StringDecoder.decode("", ""), pageCode)
            bundle.putString(
                StringDecoder.decode("", ""),
                feedPositionData.toJson().toString()
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
