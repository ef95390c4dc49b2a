/*
 * A title-less dialog that fills the whole window and shows one swappable child view. The child
 * sits inside the container view from its own layout. The container is looked up lazily from the
 * content set in onCreate, so replaceContent only works once the dialog has been created.
 */
package adapter.kuaishou

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import app.R

class FullScreenDialog(context: Context) : Dialog(context) {
    val container: FrameLayout by lazy { requireViewById<FrameLayout>(R.id.container) }

    fun replaceContent(view: View) {
        container.apply {
            removeAllViews()
            addView(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView; -1 in setLayout below is
        // MATCH_PARENT, which makes the window fill the screen both ways.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog)
        window?.setLayout(-1, -1)
    }
}
