/*
 * Backs a RecyclerView list of NameScore rows. addItems appends to the in-memory list and triggers
 * a full refresh, onCreateViewHolder inflates one row layout per holder, and onBindViewHolder
 * passes the item at each position to NameScoreViewHolder.bind.
 */
package app.score.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.measure.AppResources
import com.bw.ui_measure.data.NameScore

class NameScoreAdapter() : RecyclerView.Adapter<NameScoreViewHolder>() {
    val items: ArrayList<NameScore> = ArrayList()

    /**
     * Appends rather than replaces, so repeated calls accumulate entries, and every visible row is
     * rebound afterwards.
     */
    fun addItems(d: List<NameScore>) {
        items.addAll(d)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameScoreViewHolder = NameScoreViewHolder(
        LayoutInflater.from(parent.context).inflate(AppResources.layout.item_name_score, parent, false)
    )

    override fun onBindViewHolder(holder: NameScoreViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
