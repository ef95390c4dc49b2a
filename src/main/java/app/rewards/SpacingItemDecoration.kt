/*
 * Spreads grid columns so equal gaps fill the leftover screen width, and draws a bitmap from the
 * BitmapResourceGetter into the gap after each visible child except the last.
 */
package app.rewards

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ResourceIds.DimenIds
import app.util.AppUtils

//自定义间隔
class SpacingItemDecoration(
    val context: Context, val spanCount: Int,
    val bitmapResourceGetter: BitmapResourceGetter
) : RecyclerView.ItemDecoration() {

    /**
     * The leftover width is shared by the gaps. For example, with screen 1080, padding 40, item
     * 300 and three columns: (1080-40-900)/2 = 70.
     */
    val spacing =
        (AppUtils.getScreenWidth(context) - context.resources.getDimension(DimenIds.containerPadding) - context.resources.getDimension(
            DimenIds.itemWidth
        ) * spanCount) / (spanCount - 1)


    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = (column * spacing / spanCount).toInt()
        // Each column takes column/spanCount of the gap on its left and the rest on its right, so
        // neighbouring offsets add up to spacing. With 70 and three columns the left/right pairs
        // are 0/46, 23/23 and 46/0.
        outRect.right = (spacing - (column + 1) * spacing / spanCount).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val paint = Paint()
        if (childCount > 0) {
            // Stops one short, so no bitmap is drawn after the last child.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                val childLeft = child.right - 22 + spacing / 2
                val childTop = context.resources.getDimension(DimenIds.containerPadding)


                val newBitmap = BitmapFactory.decodeResource(
                    context.resources, bitmapResourceGetter.getBitmapRes(i)
                )

                // 绘制图片
                c.drawBitmap(newBitmap, childLeft, childTop, paint)

            }
        }
    }


}
