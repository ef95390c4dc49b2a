/*
 * Supplies the pages of a ViewPager. Each page is inflated from a binding and shows the drawable
 * at its position in imageResIds. Tapping a page runs onCloseAction, which the owning dialog
 * replaces.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.databinding.DialogPagerContentBinding
import app.measure.AppResources

/**
 * Adapter for image pager
 */
class ImagePagerAdapter : PagerAdapter() {

    var onCloseAction: () -> Unit = {}
    /**
     * Read by page position in inflatePagerItem, so it must hold at least as many entries as
     * getCount reports.
     */
    var imageResIds = arrayListOf(AppResources.Drawables.img2, AppResources.Drawables.img3)

    override fun getCount(): Int = 2

    /**
     * The key returned by instantiateItem is the page's root view itself, so matching a view to
     * its key is a plain equality check.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = inflatePagerItem(container, position)
        container.addView(binding.rootLayout)
        return binding.rootLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        container.removeView(`object` as View)
    }

    private fun inflatePagerItem(container: ViewGroup, position: Int): DialogPagerContentBinding {
        val binding = DialogPagerContentBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false,
        )
        binding.pageView.setOnClickListener { handleClick(it) }
        binding.imageView.setImageResource(imageResIds[position])
        return binding
    }

    private fun handleClick(view: View) {
        onCloseAction()
    }
}
