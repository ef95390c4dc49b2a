package app.callback2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.adapters.StringResourceViewModel
import app.chat.db.MessageDaoHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The group chat's messages: the first one at once, then each following one (its `next`) after a pause;
 * a red packet opened after its reward ad turns into the opened kind (type 6) in the database and on screen.
 */
class MessageViewModel(application: Application) : StringResourceViewModel(application) {
    val messageList = MutableStateFlow<List<GroupMessage>?>(null)
    val latestMessage = MutableStateFlow<GroupMessage?>(null)
    /** position of the changed row to its new type */
    val visibleRange = MutableStateFlow<Pair<Int, Int>?>(null)

    fun load(groupId: Int, title: String) {
        viewModelScope.launch {
            val history = withContext(Dispatchers.IO) { MessageDaoHolder.dao.findUpToId(FIRST_ID) }
            messageList.value = history
            var next = history.lastOrNull()?.next
            while (next != null) {
                delay(MESSAGE_DELAY_MS)
                val id: Int = next
                val message = withContext(Dispatchers.IO) { MessageDaoHolder.dao.findById(id) }.firstOrNull() ?: break
                latestMessage.value = message
                next = message.next
            }
        }
    }

    fun onRewardGranted(messageId: Int, position: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { MessageDaoHolder.dao.updateType(messageId) }
            visibleRange.value = position to OPENED_TYPE
        }
    }

    companion object {
        private const val FIRST_ID = 1
        private const val OPENED_TYPE = 6
        private const val MESSAGE_DELAY_MS = 2000L
    }
}
