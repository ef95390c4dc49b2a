/*
 * Shows each word string in a list row, and passes the tapped word to the adapter's click
 * listener.
 */
package app.crossword

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.adapters.BaseBindingAdapter

import app.databinding.WordItemBinding

class WordListAdapter(context: Context) : BaseBindingAdapter<String, WordItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): WordItemBinding {
        return WordItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    override fun bindItem(binding: WordItemBinding, item: String) {
        binding.wordText.text = item

        binding.root.setOnClickListener { view ->
            handleItemClick(item, view)
        }
    }

    private fun handleItemClick(item: String, view: View) {
        // A null clickListener means taps are ignored, because the safe call skips accept.
        clickListener?.accept(item)
    }
}
