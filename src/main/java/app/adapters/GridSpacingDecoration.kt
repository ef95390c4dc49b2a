/*
 * Adds grid spacing around RecyclerView cells, splitting horizontal gaps so every column gets
 * equal total inset.
 */
package app.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid Spacing Decoration for RecyclerView.
 */
class GridSpacingDecoration(
    val spanCount: Int = 1
    , val xSpacing: Int
    , val ySpacing: Int
    , val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    constructor(spanCount: Int = 1, spacing: Int, includeEdge: Boolean = false) :
            this(spanCount, spacing, spacing, includeEdge)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position modulo spanCount gives the column, as cells fill rows left to right.
        val column = position % spanCount

        if (includeEdge) {
            // Each cell gets xSpacing(spanCount+1)/spanCount overall; spanCount 3, xSpacing 30
            // gives left/right 30/10, 20/20, 10/30.
            outRect.left = xSpacing - column * xSpacing / spanCount
            outRect.right = (column + 1) * xSpacing / spanCount
            if (position < spanCount) {
                outRect.top = ySpacing
            }
            outRect.bottom = ySpacing
        } else {
            // Edgeless: spanCount 3, xSpacing 30 gives 0/20, 10/10, 20/0, and only rows after the
            // first get top spacing.
            outRect.left = column * xSpacing / spanCount
            outRect.right = xSpacing - (column + 1) * xSpacing / spanCount
            if (position >= spanCount) {
                outRect.top = ySpacing
            }
        }
    }
}
