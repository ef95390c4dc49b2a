/*
 * Binds each day's task to one row of a timeline list, showing its name, integer progress
 * percentage, progress label and reward. It also sets the state of a day button from how the
 * task's day compares with currentDay and whether the task is finished and claimed. Button clicks
 * go to the TaskActionListener given at construction, either as a claim or as an overdue report.
 * Rows equal to the first or last of the adapter's items get a different top margin and have their
 * outer connecting lines hidden.
 */
package app.velravik

import app.R
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.BaseBindingAdapter
import app.velravik.databinding.NoviceAwardDayItemBinding
import app.entry.NoviceAwardDayTask
import app.util.hideView
import app.util.showView
import app.util2.StringDecoder

class DayTaskAdapter(
    context: Context,
    val currentDay: Int,
    val noviceAwardDayTaskOption: TaskActionListener
) : BaseBindingAdapter<NoviceAwardDayTask, NoviceAwardDayItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): NoviceAwardDayItemBinding {
        return NoviceAwardDayItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: NoviceAwardDayItemBinding, data: NoviceAwardDayTask) {
        viewBinding.taskNameView.text = data.taskName
        // Multiplying before dividing keeps integer division from truncating early: 3 of 4 gives
        // 300 / 4 = 75, while 3 / 4 * 100 would give 0.
        viewBinding.progressBar.progress = data.taskProgressCurrent * 100 / data.taskProgressTotal
        viewBinding.progressText.text =
            context.getString(
                R.string.novice_award_task_progress,
                data.taskProgressCurrent,
                data.taskProgressTotal
            )
        // The label turns white only when progress exactly equals the total.
        if (data.taskProgressCurrent == data.taskProgressTotal) {
            viewBinding.progressText.setTextColor(Color.WHITE)
        } else {
            viewBinding.progressText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        }
        viewBinding.rewardText.text = context.getString(R.string.novice_award_task_reward, data.taskReward)
        // The last row has no connector below it; first and last are found by == against items, so
        // equality of the task objects decides which rows count as edges.
        viewBinding.connector.visibility = if (items.last() == data) View.GONE else View.VISIBLE
        (viewBinding.taskNameView.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            if (items.first() == data) {
                context.resources.getDimension(R.dimen.novice_award_first_item_margin_top).toInt()
            } else {
                context.resources.getDimension(R.dimen.novice_award_item_margin_top).toInt()
            }
        when {
            // Days after currentDay get a disabled button with the locked image, so the click
            // listener set below never fires for them.
            data.day > currentDay -> {
                viewBinding.dayButton.isEnabled = false
                viewBinding.dayButton.showView()
                viewBinding.lockIcon.hideView()
                viewBinding.dayButton.setImageResource(R.drawable.ic_novice_award_day_locked)
            }

            // For today, a finished and claimed task hides the button and shows the lock icon, a
            // finished unclaimed one shows the claim image, and an unfinished one shows the go
            // image with the button enabled.
            data.day == currentDay -> {
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.taskReceive) {
                        viewBinding.dayButton.isEnabled = false
                        viewBinding.dayButton.hideView()
                        viewBinding.lockIcon.showView()
                    } else {
                        viewBinding.dayButton.isEnabled = true
                        viewBinding.dayButton.showView()
                        viewBinding.lockIcon.hideView()
                        viewBinding.dayButton.setImageResource(R.drawable.ic_novice_award_claim)
                    }
                } else {
                    viewBinding.dayButton.isEnabled = true
                    viewBinding.dayButton.showView()
                    viewBinding.lockIcon.hideView()
                    viewBinding.dayButton.setImageResource(R.drawable.ic_novice_award_go)

                }
            }

            else -> {
                // Past days follow the same rules as today, except that an unfinished task shows
                // the make-up image instead of go.
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.taskReceive) {
                        viewBinding.dayButton.isEnabled = false
                        viewBinding.dayButton.hideView()
                        viewBinding.lockIcon.showView()
                    } else {
                        viewBinding.dayButton.isEnabled = true
                        viewBinding.dayButton.showView()
                        viewBinding.lockIcon.hideView()
                        viewBinding.dayButton.setImageResource(R.drawable.ic_novice_award_claim)
                    }
                } else {
                    viewBinding.dayButton.isEnabled = true
                    viewBinding.dayButton.showView()
                    viewBinding.lockIcon.hideView()
                    viewBinding.dayButton.setImageResource(R.drawable.ic_novice_award_make_up)
                }
            }
        }

        viewBinding.dayButton.setOnClickListener {
            val taskProgressCurrent = data.taskProgressCurrent
            val taskProgressTotal = data.taskProgressTotal
            // A finished, unclaimed task claims its reward; otherwise report whether the day was missed
            if (taskProgressCurrent == taskProgressTotal && !data.taskReceive) {
                this.noviceAwardDayTaskOption.onTaskClicked(data)
            } else {
                // The overdue flag is true only for an unfinished task on an earlier day: day 2
                // with currentDay 4 and progress 1 of 3 gives true, while the same task on day 4
                // gives false.
                this.noviceAwardDayTaskOption.onTaskOverdueChanged(
                    data, data.day < currentDay && taskProgressCurrent != taskProgressTotal
                )
            }
        }

        if (data.taskProgressCurrent == data.taskProgressTotal) {
            viewBinding.statusIcon.setImageResource(R.drawable.ic_novice_award_completed)
        } else {
            viewBinding.statusIcon.setImageResource(R.drawable.ic_novice_award_in_progress)
        }

        // Both lines are shown first so that a row bound earlier as first or last does not keep a
        // hidden line when bound again as a middle row.
        viewBinding.topLine.showView()
        viewBinding.bottomLine.showView()
        if (items.first() == data) {
            viewBinding.topLine.hideView()
        }
        if (items.last() == data) {
            viewBinding.bottomLine.hideView()
        }
    }
}
