/*
 * Collects lists of strings and shows them in the withdraw screen's marquee. Each string is
 * formatted with a random number, and then flipping starts.
 */
package NorsaLin

import app.R
import app.flipper.AdContext as ValueAppender
import kotlinx.coroutines.flow.FlowCollector

class MarqueeTextCollector(private val activity: WithdrawActivity2) :
    FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        showMarqueeTexts(value)
    }

    // 显示滚动文本的协程方法
    suspend fun showMarqueeTexts(texts: List<String>) {

        // 滚动文本适配器
        val adapter = ValueAppender(
            activity,
        )
        // A new random number is drawn for each item on each emission. The range 10..30 includes
        // both ends.
        val formattedTexts = texts.map { originalText ->
            activity.getString(
                R.string.marquee_text_format, (10..30).random(), originalText
            )
        }
        adapter.setItems(formattedTexts)
        activity.getViewBinding().marquee.setAdapter(adapter)

        // 启动滚动
        activity.getViewBinding().marquee.startFlipping()
    }
}
