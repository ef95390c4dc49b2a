/*
 * Shows one question per pass, using the stored pass number as the question id; nextPass saves and
 * publishes the count, then loads that question on the IO dispatcher. QuestionDbLoader.initialize
 * must run before loadQuestion.
 */
package app.qa.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.adapters.StringResourceViewModel
import app.qa.data.QuestionAnswer
import app.qa.data.QuestionDbLoader
import app.util2.StringDecoder
import app.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QaViewModel(application: Application) : StringResourceViewModel(application) {
    private val baseCode = 472
    private val prefsKey = StringDecoder.decode("", "")
    val configFlow = MutableStateFlow<QaConfig?>(null)
    val questionFlow = MutableStateFlow<QuestionAnswer?>(null)
    val passCountFlow = MutableStateFlow(0)
    /**
     * Defaults to 1 when nothing is saved, so the first lookup is id 1.
     */
    var passCount = PreferenceStore.getInstance().getInt(prefsKey, 1)
        private set

    fun nextPass() {
        passCount++
        PreferenceStore.getInstance().putInt(prefsKey, passCount)
        passCountFlow.value = passCount
        loadQuestion()
    }

    fun loadQuestion() {
        viewModelScope.launch(Dispatchers.IO) {
            val questions = QuestionDbLoader.questionDao.findById(passCount)
            // When no row matches, questionFlow keeps its previous question.
            if (questions.isNotEmpty()) {
                questionFlow.value = questions[0]
            }
        }
    }

    fun updateConfig(qaConfig: QaConfig) {
        configFlow.value = qaConfig
        passCountFlow.value = passCount
    }
}
