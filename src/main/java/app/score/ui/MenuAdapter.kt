/*
 * Binds MenuItem entries to inflated MenuItemBinding rows, setting icon, title and subtitle, and
 * forwards container clicks to the inherited click listener.
 */
package app.score.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.ArrayBindingAdapter
import app.catalog.MenuItem
import app.databinding.MenuItemBinding

class MenuAdapter(context: Context) : ArrayBindingAdapter<MenuItem, MenuItemBinding>(context) {

    override fun bindItem(binding: MenuItemBinding, position: Int) {
        val item = items[position]

        binding.icon.setImageResource(item.icon)
        binding.title.setText(item.title)
        binding.subTitle.setText(item.subTitle)

        // A click handler is attached only if a listener exists at bind time, and it rereads
        // clickListener on each click.
        if (clickListener != null) {
            binding.container.setOnClickListener {
                clickListener?.accept(item)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): MenuItemBinding {
        return MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
