package NorsaLin

import app.prefs.PreferenceStore
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

object WalletManager {

    object CountParser : FlowCollector<String> {

        override suspend fun emit(value: String) {
            parseAndStore(value)
        }

        // Stores the count from the response's content JSON, or 0 when it is missing.
        suspend fun parseAndStore(json: String) {
            val root = DataModel.parseApiResponse(json)
            val data = root?.data

            val content = data?.content
            val dataObject = content?.let { JSONObject(it) }

            val count = dataObject?.getInt(app.util2.StringDecoder.decode("", ""))
            balanceFlow.value = count ?: 0
        }
    }

    object RefreshCoroutine {
        suspend operator fun invoke() {
            val ready = app.task.TaskStore.isReady()
            if (!ready) uploadUserInfo()
        }
    }

    object CountPersistLoop {

        object SavedCountCollector : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                saveCount(value)
            }

            suspend fun saveCount(count: Int) {
                PreferenceStore.getInstance().putInt(app.util2.StringDecoder.decode("", ""), count)
            }
        }

        suspend operator fun invoke() {
            pendingCountFlow.collect(SavedCountCollector)
        }
    }

    object StateCountPersistLoop {

        object StateCountCollector : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                saveCount(value)
            }

            suspend fun saveCount(count: Int) {
                PreferenceStore.getInstance().putInt(app.util2.StringDecoder.decode("", ""), count)
            }
        }

        suspend operator fun invoke() {
            balanceFlow.collect(StateCountCollector)
        }
    }

    object RefreshTriggerLoop {

        object RefreshTriggerCollector : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                refresh(value)
            }

            suspend fun refresh(count: Int) {
                uploadUserInfo()
            }
        }

        suspend operator fun invoke() {
            pointsFlow.collect(RefreshTriggerCollector)
        }
    }

    object IncrementOnNonEmpty : (app.taskreward.WithdrawEvent.TaskRewardInfo) -> Unit {

        override fun invoke(event: app.taskreward.WithdrawEvent.TaskRewardInfo) {

            if (event.taskPosition.isNotEmpty()) {

                val newValue = retryCount + 1

                val key = app.util2.StringDecoder.decode("", "")
                PreferenceStore.getInstance().putInt(key, newValue)
            }
        }
    }

    object IncrementByTwo : (app.taskreward.WithdrawEvent.RewardAmount2) -> Unit {

        override fun invoke(event: app.taskreward.WithdrawEvent.RewardAmount2) {

            val newValue = retryCount + 2

            val key = app.util2.StringDecoder.decode("", "")
            PreferenceStore.getInstance().putInt(key, newValue)
        }
    }
}
