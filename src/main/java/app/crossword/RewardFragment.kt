/*
 * Runs a crossword-style answer screen that wires view-model flows to the puzzle view, a shuffled
 * word list and a grid, and handles each pick through accept. A correct pick, one equal to
 * puzzleView.matchedChar, shows a dialog fragment, reveals the answer when that fragment rewards
 * or is dismissed, and advances the page. A wrong pick plays a highlight animation and leaves the
 * page as it is. initViews starts every collector before it sets the config and calls
 * loadGridPage, so the first emissions land in views that are already bound. The hint and
 * awarded-text clicks share one listener that loads an ad and, on its report callback, resets,
 * advances and reloads the page.
 */
package app.crossword

import app.R
import app.util.ViewUtils
import app.style.ToastStyle
import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ad.timeout.AdLoadListener
import ad.timeout.AdSlotLoader as AdManager
import analytics.events.EventTracker
import app.ads.AdEventListener
import app.ads.AdInstance as AdFlyweight
import app.ads.AdParamChecker as ParamUtils
import app.adapters.ActivityAttachListener
import app.adapters.BaseFragment as BaseBindingFragment
import app.adapters.AdHelper as DialogHelper
import app.adapters.ResourceIds
import app.adapters.ValueCallback2
import app.util.ToastUtils
import app.dialog.RewardCallback
import app.errors.ApiError
import content.ContentView
import app.util2.StringDecoder
import databinding.FragmentBinding
import db.bank.DatabaseSeeder
import views.ActivityUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as listAdapter's click callback through ValueCallback2<String> and as the puzzle view's
 * answer-animation listener, so list picks and animation ends both come back into this fragment.
 */
class RewardFragment : BaseBindingFragment<FragmentBinding>(), ValueCallback2<String>,
    WordPuzzleView.AnswerAnimEndListener {

    /**
     * Scoped to this fragment through viewModels(), so page and word state follow the fragment's
     * view-model store rather than its view.
     */
    private val viewModel: CrosswordViewModel by viewModels()
    private val stateModel by lazy { ContentView() }
    /**
     * Lazy, so requireContext() runs only on first use after attach; the adapter's clickListener
     * is this fragment, which routes picks to accept.
     */
    private val listAdapter: WordListAdapter by lazy {
        WordListAdapter(requireContext()).apply {
            clickListener = this@RewardFragment
        }
    }
    /**
     * Filled only from gridFlow, and only when that flow emits a non-empty list.
     */
    private val bannerView: GridAdapter by lazy { GridAdapter(requireContext()) }
    private val clickHandler by lazy { ClickListener() }

    /**
     * Compares the picked string with matchedChar; for example, with matchedChar "A", tapping "A"
     * opens the dialog and moves the page on, while tapping "B" stays on the page and plays the
     * highlight.
     */
    override fun accept(t: String) {
        if (t == binding.puzzleView.matchedChar) {
            EventTracker.logEvent(
                StringDecoder.decode("", ""),
                params = mapOf(
                    StringDecoder.decode("", "") to viewModel.currentIndex
                )
            )
            // Guards against granting the reward twice (reward callback and dismiss callback)
            var isAdLoaded = false
            val ad = DialogHelper.createNoviceTaskFragment(StringDecoder.decode("", ""))
            ad.setOnRewardListener(object : RewardCallback {
                override fun onReward() {
                    if (!isAdLoaded) {
                        isAdLoaded = true
                        // lifecycleScope is passed in, so the reveal's coroutine work is cancelled
                        // with this fragment's lifecycle.
                        binding.puzzleView.showAnswer(t, lifecycleScope)
                    }
                }
            })
            ad.setOnDismissListener(object : ActivityAttachListener {
                override fun attach(activity: FragmentActivity) {
                    if (!isAdLoaded) {
                        isAdLoaded = true
                        binding.puzzleView.showAnswer(t, lifecycleScope)
                    }
                }
            })
            ad.show(childFragmentManager, StringDecoder.decode("", ""))
            // Runs right after show and not inside either callback, so the page advances before
            // the reward or the dismissal arrives.
            viewModel.nextPage()
        } else {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            binding.puzzleView.playHighlightAnimation()
            // The page does not change on a wrong pick; only this counter is shown.
            stateModel.show(ResourceIds.Counter.WRONG_ANSWER, 0)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBinding = FragmentBinding.inflate(inflater, container, false)

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initViews() {
        // The databases are built before any collector starts or loadGridPage is called.
        DatabaseSeeder.buildDatabases(requireContext())
        binding.freeTimesText.typeface =
            Typeface.createFromAsset(requireContext().assets, StringDecoder.decode("", ""))
        binding.freeTimesText.paint.isFakeBoldText = true
        binding.wordList.adapter = listAdapter
        binding.gridView.adapter = bannerView

        // Each end restarts the animation after 1500 ms, which gives a loop with a pause; because
        // the delay runs in lifecycleScope, the loop stops when that scope is cancelled.
        binding.animView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(1500L)
                    binding.animView.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding.animView.playAnimation()
        binding.animView.setOnClickListener {
            showInfoDialog(it)
        }
        binding.puzzleView.setAnswerListener(this)

        // Each launchWhenCreated collector suspends while the lifecycle is below CREATED; a null
        // state is skipped, so the text keeps its last values.
        lifecycleScope.launchWhenCreated {
            viewModel.crosswordState.collect { state ->
                state?.let {
                    binding.freeTimesText.text = it.freeTimes.toString()
                    binding.awardedText.text = getString(R.string.awarded_times, it.freeTimes)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.pageFlow.collect { page ->
                binding.progressText.text = getString(R.string.level_label, page)
                // Page 0 shows the awarded text and hint view and hides the word list and puzzle,
                // and any other page swaps them; the ALPHA counter appears only while the fragment
                // is visible.
                if (page == 0) {
                    if (isVisible) {
                        stateModel.show(ResourceIds.Counter.ALPHA, 0)
                    }
                    ViewUtils.showView(binding.awardedText)
                    ViewUtils.showView(binding.hintView)
                    ViewUtils.hideView(binding.wordList)
                    ViewUtils.hideView(binding.puzzleView)
                } else {
                    ViewUtils.hideView(binding.awardedText)
                    ViewUtils.hideView(binding.hintView)
                    ViewUtils.showView(binding.wordList)
                    ViewUtils.showView(binding.puzzleView)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.pageSizeFlow.collect { size ->
                binding.labelText.text = getString(R.string.label_x, size)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.currentWordsFlow.collect { pair ->
                pair?.let {
                    binding.puzzleView.setWords(pair.first, pair.second)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.wordsFlow.collect { words ->
                if (words?.isNotEmpty() == true) {
                    // matchedChar is added to the words before shuffling, so the answer is one
                    // random entry; for example, words [B, C] with matchedChar A could show [C, A,
                    // B].
                    listAdapter.updateItems((words + binding.puzzleView.matchedChar).shuffled(), true)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.gridFlow.collect { statuses ->
                if (statuses?.isNotEmpty() == true) {
                    bannerView.updateItems(statuses, true)
                }
            }
        }
        // The config is set after all collectors are launched and before the first loadGridPage
        // call.
        viewModel.setCrosswordConfig(
            TimesInfo(
                20,
                20,
                10,
                5
            )
        )

        viewModel.loadGridPage()

        // Both views share one ClickListener instance, so tapping either one starts the same ad
        // flow.
        binding.awardedText.setOnClickListener(clickHandler)
        binding.hintButton.setOnClickListener(clickHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        stateModel.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // stateModel is paused here and destroyed in onDestroy; onResume does not restart it.
        stateModel.pause()
    }

    override fun onResume() {
        super.onResume()
        // Fullscreen is turned off again on every resume, including a return from the ad or the
        // dialogs.
        ActivityUtils.setFullscreen(requireActivity(), false)
    }

    /**
     * Builds a new dialog fragment on each animView tap and shows it on childFragmentManager, so
     * it belongs to this fragment.
     */
    private fun showInfoDialog(it: View?) {
        DialogHelper.createNoviceTaskFragment(StringDecoder.decode("", "")).show(
            childFragmentManager,
            StringDecoder.decode("", "")
        )
    }

    /**
     * Called when the puzzle view's answer animation ends; reloading the grid page here brings the
     * next round on screen after the reveal.
     */
    override fun onAnimEnd() {
        viewModel.loadGridPage()
    }

    /**
     * Inner, so it reaches the fragment's viewModel, binding and lifecycleScope directly.
     */
    inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // A zero pageSizeFlow value reports a toast, but the hint dialog and ad load still run
            // afterwards.
            if (viewModel.pageSizeFlow.value == 0) {
                ToastUtils.report("", "", ToastStyle.DEFAULT)
            }
            showHintTextDialog(StringDecoder.decode("", ""))
            // Passes 2000 and lifecycleScope to loadAd; the loaded and failed callbacks both
            // dismiss the dialog opened just above, so it closes either way.
            AdManager.getInstance().loadAd(
                2000,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        dismissSecondaryDialog()
                        adFlyweight.show2(
                            requireActivity(),
                            binding.rootLayout,
                            object : AdEventListener {
                                override fun onAdClicked() {
                                }

                                override fun onAdShown() {
                                }

                                override fun onAdError(error: ApiError) {
                                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                                }

                                override fun onAdReported(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // The report callback is the only ad callback that changes
                                    // page state: it runs resetPage, then nextPage, then
                                    // loadGridPage, so the grid reloads only after the page has
                                    // been reset and advanced.
                                    ParamUtils.checkAdParams(
                                        "",
                                        "",
                                        uuid,
                                        "",
                                        "",
                                        adId,
                                        "",
                                        "",
                                        requestId
                                    )
                                    ToastUtils.report("", "", ToastStyle.DEFAULT)
                                    viewModel.resetPage()
                                    viewModel.nextPage()
                                    viewModel.loadGridPage()
                                }
                            })
                    }

                    // On failure the dialog is dismissed and a toast is reported, and the page
                    // stays where it was.
                    override fun onAdFailed() {
                        dismissSecondaryDialog()
                        ToastUtils.report("", "", ToastStyle.DEFAULT)
                    }
                },
                scope = lifecycleScope
            )
        }
    }

}
