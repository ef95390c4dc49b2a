/*
 * Runs a lucky-draw animation over a 3x3 grid of cash cells published through cashItems. startDraw
 * animates a counter, and each step is mapped through slotOrder onto a cell index written to
 * highlightIndex, so observers see the highlight circle the ring. The animation stops on the cell
 * holding the requested amount and then calls the callback.
 */
package RalraVel

import EEccc3cc476.DoneCallback
import app.adapters.StringResourceViewModel as BaseViewModel

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateDecelerateInterpolator

import kotlinx.coroutines.flow.MutableStateFlow

class LuckyDrawViewModel(application: Application) : BaseViewModel(application) {
    val cashItems = MutableStateFlow<List<CashItem>>(mutableListOf())
    /**
     * Stays at -1, which is outside any cell index, until the first animation update.
     */
    val highlightIndex = MutableStateFlow(-1)

    // Cell indices of a 3x3 grid, clockwise around the centre cell
    val slotOrder = listOf(0, 1, 2, 5, 8, 7, 6, 3)

    init {
        val list = mutableListOf<CashItem>()
        list.add(0, CashItem(2000, true))
        list.add(1, CashItem(100, true))
        list.add(2, CashItem(0, true))
        list.add(3, CashItem(30, true))
        // Index 4 is the centre cell. It is absent from slotOrder, so it is never highlighted.
        list.add(4, CashItem(0, false))
        list.add(5, CashItem(200, true))
        list.add(6, CashItem(300, true))
        list.add(7, CashItem(1000, true))
        list.add(8, CashItem(0, true))
        cashItems.value = list
    }

    fun prepareDraw(endCashNum: Int) {
    }

    fun startDraw(endCashNum: Int, luckyDrawCallback: DoneCallback) {
        val endIndex = if (endCashNum != 0) {
            cashItems.value.indexOf(cashItems.value.firstOrNull { it.cashNum == endCashNum })
        } else {
            // An amount of 0 matches several cells, so one of the two zero cells on the ring is
            // picked at random.
            listOf(2, 8).random()
        }

        // Four full laps, then stop on the target cell
        val valueAnimator =
            ValueAnimator.ofInt(slotOrder.indexOf(endIndex) + slotOrder.size * 4).apply {
                addUpdateListener(::onAnimationUpdate)
                interpolator = AccelerateDecelerateInterpolator()
                duration = 4000
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        luckyDrawCallback.onDone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }
        valueAnimator.start()
    }

    private fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // For example, when endIndex is 5, slotOrder.indexOf gives 3, so the counter ends at 3 +
        // 32 = 35. Then 35 % 8 = 3, which maps back to cell 5.
        highlightIndex.value = (valueAnimator.animatedValue as Int).let { slotOrder[it % slotOrder.size] }
    }
}
