package app.webview2

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** Title bar of the in-app pages: the page title and a back arrow that leaves the page. */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Toolbar(context, attrs) {

    fun initView() {
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setNavigationOnClickListener { (context as? Activity)?.onBackPressed() }
    }
}
