/*
 * Fills one list row from a NameScore. The name goes into one text view, and the score is scaled
 * by 100 and cut short for the other. The info button opens a DismissDialog through the hosting
 * activity's fragment manager.
 */
package app.score.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DismissDialog
import app.measure.AppResources
import app.util2.StringDecoder
import com.bw.ui_measure.data.NameScore

class NameScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var nameText: TextView = itemView.findViewById(AppResources.id.name_text)!!
    var scoreText: TextView = itemView.findViewById(AppResources.id.score_text)!!
    var infoButton: ImageView = itemView.findViewById(AppResources.id.info_button)!!
    fun bind(ns: NameScore) {
        nameText.text = ns.text
        // For example, 0.5 becomes "50.0" and is kept whole, 0.123456 becomes "12.3456" and is cut
        // to "12.3", and 1.0 becomes "100.0" and is cut to "100.". minOf guards strings shorter
        // than four characters.
        val num = (ns.score * 100).toString()
        // Keep at most the first four characters of the percentage
        scoreText.text = StringDecoder.decode("", "") + num.substring(0, minOf(4, num.length)) + StringDecoder.decode("", "")
        infoButton.setOnClickListener {
            showInfoDialog()
        }
    }

    fun showInfoDialog() {
        // The cast expects the row's context to be an AppCompatActivity; any other context type
        // makes it throw ClassCastException.
        val manager = (itemView.context as AppCompatActivity).supportFragmentManager
        val dialog = DismissDialog()
        dialog.show(manager, StringDecoder.decode("", ""))
    }
}
