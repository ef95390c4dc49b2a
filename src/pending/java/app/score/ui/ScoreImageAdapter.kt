package app.score.ui

import BxxxxxB9624.A262vvvvA4v_2
import C300zzC1zzz.A4dAdddd862_2
import C856ppp1pCp.A4736kAkkkk_2
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.ArrayBindingAdapter
import app.databinding.ActivityCallback
import app.util.spToPx
import com.bw.ui_measure.data.ScoreResult

class ScoreImageAdapter(context: Context) : ArrayBindingAdapter<ScoreResult, ActivityCallback>(context) {

    override fun bindItem(viewBinding: ActivityCallback, position: Int) {
        val result = items[position]
        viewBinding.image.let { imageView ->
            val filePath = result.filePath
            val imageLoader = A262vvvvA4v_2.A422ooooo4A(imageView.context)
            val request = A4dAdddd862_2.A1554eAeeee_2(imageView.context).apply {
                A422ooooo4A_4 = filePath
                BBtt557ttt9(imageView)
                val radius = spToPx(15f, context)
                Bl9lll704lB(A4736kAkkkk_2(radius, radius, radius, radius))
                A4ggggA176g(true)
            }.A4aA96aaaa()
            imageLoader.A422ooooo4A(request)
        }
        if (clickListener != null) {
            viewBinding.root.setOnClickListener {
                clickListener?.accept(result)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ActivityCallback = ActivityCallback.inflate(
        LayoutInflater.from(context),
        parent,
        false
    )
}
