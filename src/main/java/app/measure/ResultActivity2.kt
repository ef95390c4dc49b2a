/*
 * Displays a single ScoreResult passed in through an Intent. launch packs the result and a history
 * flag into extras, and setupViews reads them back, loads the result's image and chooses a layout.
 * Type 1 results show scrollable text, while type 2 results fill a pager with a dot indicator. The
 * history flag sets the action button's label and its handler, which stamps the result through the
 * view model and also logs it when the screen was not opened from history. Only when not opened
 * from history does onDestroy delete the image file once the activity is finishing.
 */
package app.measure

import app.util.spToPx
import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.viewModels
import app.adapters.BaseHintActivity
import app.databinding.ReaderPagerBinding
import app.encoding.FileUtils as FileHelper
import app.score.ui.NameScoreAdapter
import app.util.ViewUtils
import app.util2.StringTable
import views.ActivityUtils
import coil.load
import com.bw.ui_measure.data.ScoreResult

class ResultActivity2 : BaseHintActivity() {

    private var scoreResult: ScoreResult? = null
    /**
     * Inflated on the first getViewBinding call, when layoutInflater is usable, and the same
     * binding is returned on every later call.
     */
    private val bindingLazy =
        lazy { ReaderPagerBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ReaderPagerBinding {
        return bindingLazy.value
    }

    /**
     * The viewModels delegate scopes the view model to this activity, so it survives configuration
     * changes.
     */
    private val viewModelLazy = viewModels<ScoreResultViewModel>()
    override fun getTracker(): ScoreResultViewModel {
        return viewModelLazy.value
    }


    private var displayText = ""

    /**
     * Items are added only in the type 2 branch of setupViews.
     */
    private val adapter = NameScoreAdapter()
    /**
     * 是否是从历史记录跳转过来的
     */
    private var fromRecord = false
    companion object {

        private val resultExtraKey = StringTable.decode("", "")
        private val fileExtraKey = StringTable.decode("", "")
        private val fromRecordExtraKey: String = StringTable.decode("", "")
        private val extraKey = StringTable.decode("", "")
        @JvmStatic
        fun launch(context: Context, data: ScoreResult, fromRecord: Boolean = false) {
            val intent = Intent(context, ResultActivity2::class.java)
            intent.putExtra(StringTable.decode("", ""), data)
            intent.putExtra(StringTable.decode("", ""), fromRecord)
            context.startActivity(intent)
        }
    }

    override fun getScreenName(): String {
        return StringTable.decode("", "")
    }


    override fun setupViews() {
        ActivityUtils.setStatusBarStyle(this, true)
        // Extras are read before the views are set up, because fromRecord decides the button label
        // and handler below.
        intent?.apply {
            fromRecord = getBooleanExtra(fromRecordExtraKey, false)
            scoreResult = getParcelableExtra(resultExtraKey)
        }
        val binding = getViewBinding()
        binding.titleView.text = displayText
        binding.pager.adapter = adapter
        binding.customView.apply {
            // Sizes are converted from sp, so the dots scale with the user's font size setting.
            dotRadius = spToPx(30F,this@ResultActivity2)
            indicatorSpacing = spToPx(4F,this@ResultActivity2)
        }
        binding.titleView.movementMethod =
            ScrollingMovementMethod.getInstance()
        if (fromRecord) {
            binding.actionButton.text = StringTable.decode("", "")
            binding.actionButton.setOnClickListener { onSaveClick(this, it) }
        } else {
            binding.actionButton.text = StringTable.decode("", "")
            binding.actionButton.setOnClickListener { onShareClick(this, it) }
        }
        val data = scoreResult
        // With no result extra, none of the image, text or pager setup below runs.
        data?.apply {
            binding.image.load(data.filePath)
            // A resultType other than 1 or 2 loads only the image and leaves every view's
            // visibility unchanged.
            if (data.resultType == 1) {
                ViewUtils.showView(binding.titleView)
                ViewUtils.hideView(binding.pager)
                binding.titleView.text = data.text
                ViewUtils.hideView(binding.customView)
            } else if (data.resultType == 2) {
                // list result: shown page by page in the pager
                ViewUtils.hideView(binding.titleView)
                ViewUtils.showView(binding.pager)
                ViewUtils.showView(binding.customView)
                adapter.addItems(data.list)
                // Items are added first, then the indicator is attached, given one dot per list
                // item and redrawn.
                binding.customView.attachTo(binding.pager)
                binding.customView.setDotCount(data.list.size)
                binding.customView.refresh()
            }
        }
    }



    private fun onSaveClick(a : ResultActivity2, view: View){
        a.scoreResult?.apply {
            a.getTracker().stampResultTime(this)
        }
    }

    private fun onShareClick(a : ResultActivity2, view: View) {
        a.scoreResult?.apply {
            a.getTracker().stampAndLogResult(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is only being recreated, for example on rotation,
        // so the file survives that case.
        if (!fromRecord && isFinishing) scoreResult?.apply {
            FileHelper.deleteFile(filePath)
        }
    }


}
