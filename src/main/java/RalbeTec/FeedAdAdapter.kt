/*
 * Binds feed ad items into list rows. convert sends type 1003 to bindSimpleAd, which moves the
 * item's ready-made view into the row container. Every other type goes to bindBaiduCpuAd, which
 * builds a fresh card from Baidu CPU data and reports an impression. Both clear the container
 * first, so a recycled row does not keep the ad it showed before.
 */
package RalbeTec

import adapter.ItemViewHolder
import adapter.MultiTypeAdapter

import ad.network.adapter.BasicCpuCardView

import app.R

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.baidu.mobads.sdk.api.IBasicCPUData

class FeedAdAdapter : MultiTypeAdapter<FeedAdItem, ItemViewHolder>(null) {
    init {
        // All three types share one layout, and only convert tells them apart.
        addItemType(1001, R.layout.item_multi_template_ad)
        addItemType(1002, R.layout.item_multi_template_ad)
        addItemType(1003, R.layout.item_multi_template_ad)
    }

    override fun convert(helper: ItemViewHolder?, item: FeedAdItem?) {
        item ?: return

        if (item.feedItemType == 1003) {
            bindSimpleAd(helper, item)
        } else {
            bindBaiduCpuAd(helper, item)
        }
    }

    fun bindSimpleAd(helper: ItemViewHolder?, item: FeedAdItem) {
        if (helper != null) {
            val container = helper.getView(R.id.ad_container) as ViewGroup
            container.removeAllViews()
            val adView = item.content?.view
            adView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                container.addView(it)
            }
        }
    }

    fun bindBaiduCpuAd(helper: ItemViewHolder?, item: FeedAdItem) {
        helper ?: return
        val feedData = item.content?.getData() as IBasicCPUData
        val container = helper.getView(R.id.ad_container) as RelativeLayout
        if (container.childCount > 0) {
            container.removeAllViews()
        }
        val adCardView = BasicCpuCardView(context)
        if (adCardView.parent != null) {
            (adCardView.parent as ViewGroup).removeView(adCardView)
        }

        adCardView.bindData(feedData)
        container.addView(adCardView)
        // The impression is reported on every bind, and only after the card is in the container.
        feedData.onImpression(container)
        helper.addOnClickListener(R.id.ad_container)
    }
}
