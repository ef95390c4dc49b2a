/*
 * Base class for layouts that display a PromoBanner. Subclasses supply the layout id and fill in
 * the views in bindView, while render inflates the layout into the given root and then binds the
 * data.
 */
package app.ads2

import app.ads.stubTwo.DisplayUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class NativeAdRenderer {
    val clickViews: MutableList<View> = ArrayList()
    val impressionViews: MutableList<View> = ArrayList()

    abstract fun getLayoutId(): Int

    abstract fun createView(): View

    abstract fun bindView(container: View?, nativeData: PromoBanner?)

    fun render(rootView: ViewGroup, nativeData: PromoBanner) {
        val context = DisplayUtils.appContext!!
        // 布局直接挂到 rootView 上，返回的是 rootView 本身
        val view = LayoutInflater.from(context).inflate(getLayoutId(), rootView)
        // bindView receives rootView itself rather than the inflated child, so subclasses look up
        // their views inside the root.
        bindView(view, nativeData)
    }
}
