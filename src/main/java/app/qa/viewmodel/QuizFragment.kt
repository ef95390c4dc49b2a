/*
 * Runs a two-button quiz screen backed by QaViewModel. initViews opens the question database,
 * starts collectors for the pass count and the current question, applies a config and requests the
 * first question. Each question puts its correct and incorrect answers on randomly chosen buttons,
 * and each button's tag records which answer it holds. A correct tap logs an event and opens a
 * reward fragment whose reward or dismiss callback moves to the next pass. A wrong tap logs an
 * event, shakes the button and shows the quiz content view, which is paused and destroyed along
 * with the fragment.
 */
package app.qa.viewmodel

import analytics.events.EventTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adapters.ActivityAttachListener
import app.adapters.AdHelper
import app.adapters.BaseFragment as BaseBindingFragment
import app.adapters.ResourceIds
import app.dialog.RewardCallback
import app.qa.data.QuestionDbLoader
import app.ui.animation.ShakeAnimations
import app.util2.StringDecoder
import content.ContentView
import ui.quiz.QuizBinding

class QuizFragment : BaseBindingFragment<QuizBinding>(), View.OnClickListener {

    private val quizViewModel by viewModels<QaViewModel>()
    /**
     * Created on first access; onClick, onPause and onDestroy all go through this one instance.
     */
    private val statsTracker by lazy { ContentView() }

    override fun getScreenName(): String = StringDecoder.decode("", "")
    override fun initViews() {
        QuestionDbLoader.initialize(requireContext())
        lifecycleScope.launchWhenCreated {
            // Each emitted pass count is formatted into the hint text through a string resource.
            quizViewModel.passCountFlow.collect {
                binding.qaHintText.text = getString(AppResourceIds.Strings.PASS_COUNT, it)
            }
        }
        binding.answerButtonFirst.setOnClickListener(this@QuizFragment)
        binding.answerButtonSecond.setOnClickListener(this@QuizFragment)
        lifecycleScope.launchWhenCreated {
            quizViewModel.questionFlow.collect {
                // A null question leaves the current question text and buttons as they were.
                if (it != null) {
                    binding.questionText.text = it.question
                    // Picks 1 or 2 with equal chance: 1 puts the correct answer on the first
                    // button, 2 puts it on the second. Both buttons get the same background, so
                    // the placement is not visible.
                    when ((1..2).random()) {
                        1 -> {
                            styleCorrectButton(binding.answerButtonFirst, it.answerCorrect)
                            styleIncorrectButton(binding.answerButtonSecond, it.answerIncorrect)
                        }
                        else -> {
                            styleCorrectButton(binding.answerButtonSecond, it.answerCorrect)
                            styleIncorrectButton(binding.answerButtonFirst, it.answerIncorrect)
                        }
                    }
                }
            }
        }
        // The config is applied before the first question is requested.
        quizViewModel.updateConfig(QaConfig(5))
        quizViewModel.loadQuestion()
    }

    private fun styleCorrectButton(button: Button, answerCorrect: String) {
        button.setBackgroundResource(AppResourceIds.Drawables.ANSWER_BG)
        button.text = answerCorrect
        // onClick compares against this tag to decide whether a tap was correct, while
        // styleIncorrectButton sets an empty tag instead.
        button.tag = StringDecoder.decode("", "")
    }

    private fun styleIncorrectButton(button: Button, answerIncorrect: String) {
        button.setBackgroundResource(AppResourceIds.Drawables.ANSWER_BG)
        button.text = answerIncorrect
        button.tag = ""
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        QuizBinding.inflate(inflater, container, false)

    override fun onClick(v: View) {
        // The button holding the correct answer carries a marker tag
        if (v.tag == StringDecoder.decode("", "")) {
            EventTracker.logEvent(
                StringDecoder.decode("", ""),
                params = mapOf(StringDecoder.decode("", "") to quizViewModel.passCount)
            )
            // The pressed background stays until the next question restyles both buttons.
            v.setBackgroundResource(AppResourceIds.Drawables.ANSWER_BG_PRESSED)
            // Shared by both callbacks, so nextPass runs at most once per correct tap even if the
            // reward fires and the fragment is then dismissed.
            var rewarded = false
            AdHelper
                .createNoviceTaskFragment(StringDecoder.decode("", ""))
                .apply {
                    setOnRewardListener(object : RewardCallback {
                        override fun onReward() {
                            if (!rewarded) {
                                rewarded = true
                                quizViewModel.nextPass()
                            }
                        }
                    })
                    setOnDismissListener(object : ActivityAttachListener {
                        override fun attach(activity: FragmentActivity) {
                            if (!rewarded) {
                                rewarded = true
                                quizViewModel.nextPass()
                            }
                        }
                    })
                }
                .show(childFragmentManager, StringDecoder.decode("", ""))
        } else {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            ShakeAnimations
                .createTranslationShake(v)
                .start()
            // Shown again on every wrong tap, while the tapped button keeps its normal background.
            statsTracker.show(ResourceIds.Content.QUIZ, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        statsTracker.destroy()
    }

    override fun onPause() {
        super.onPause()
        statsTracker.pause()
    }
}
