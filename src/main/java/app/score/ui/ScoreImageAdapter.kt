/*
 * Binds ScoreResult items to image rows. Each row loads the result's file path with Coil, rounding
 * all four corners by 15sp converted to pixels and fading the image in. Clicks on a row go to the
 * inherited click listener with that row's result.
 */
package app.score.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapters.ArrayBindingAdapter
import app.databinding.ActivityCallback
import app.util.spToPx
import coil.load
import coil.transform.RoundedCornersTransformation
import com.bw.ui_measure.data.ScoreResult

class ScoreImageAdapter(context: Context) : ArrayBindingAdapter<ScoreResult, ActivityCallback>(context) {

    override fun bindItem(viewBinding: ActivityCallback, position: Int) {
        val result = items[position]
        viewBinding.image.let { imageView ->
            val filePath = result.filePath
            imageView.load(java.io.File(filePath)) {
                // Converting the radius from sp keeps the corner rounding in proportion across
                // screen densities and font-scale settings.
                val radius = spToPx(15f, context)
                transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                crossfade(true)
            }
        }
        // The listener is attached only if clickListener is already set at bind time; the safe
        // call inside still covers it being cleared later.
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
