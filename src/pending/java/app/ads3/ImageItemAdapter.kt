/*
 * Shows each MenuItem as an image in a list; the base adapter calls createBinding for new rows and
 * bindItem to fill them.
 */
package app.ads3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.BaseBindingAdapter
import app.catalog.MenuItem
import app.databinding.ItemImageBinding

internal class ImageItemAdapter(context: Context) : BaseBindingAdapter<MenuItem, ItemImageBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemImageBinding {
        // The parent is passed only for layout params; attachToParent is false because the list
        // attaches the row itself.
        return ItemImageBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemImageBinding, data: MenuItem) {
        viewBinding.image.setImageResource(data.icon)
        viewBinding.root.setOnClickListener {
            // With no click listener set, a tap does nothing; otherwise the listener gets the
            // bound item.
            clickListener?.accept(data)
        }
    }
}
