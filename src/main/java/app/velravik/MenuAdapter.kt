/*
 * Shows a fixed menu of four icon-and-title rows. The rows are added once at construction. The
 * base adapter then calls createBinding to inflate each row and bindItem to fill it from one
 * MenuItem.
 */
package app.velravik

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.adapters.BaseBindingAdapter
import app.databinding.MenuItemBinding

class MenuAdapter(context: Context) : BaseBindingAdapter<MenuItem, MenuItemBinding>(context) {

    init {
        addItems(
            listOf(
                MenuItem(R.drawable.icon_1, R.string.text_1),
                MenuItem(R.drawable.icon_2, R.string.text_2),
                MenuItem(R.drawable.icon_3, R.string.text_3),
                MenuItem(R.drawable.icon_4, R.string.text_4),
            )
        )
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): MenuItemBinding {
        // With attachToRoot false, the row takes its layout params from parent but is not added to
        // it by this call.
        return MenuItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: MenuItemBinding, data: MenuItem) {
        viewBinding.icon.setImageResource(data.iconRes)
        // Both values are resource IDs, resolved here into a drawable and a string.
        viewBinding.title.setText(data.textRes)
    }
}
