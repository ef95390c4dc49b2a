package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The app's event bus. An event is posted under a name (its class name) and reaches the observers
 * of that name whose owner is at least in their given state. A sticky observer also gets the last
 * event posted before it came; a plain one only the events posted after.
 */
class EventBus : ViewModel() {

    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    inline fun <reified T : Any> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        noinline onReceived: (T) -> Unit
    ): Job = observe(lifecycleOwner, eventName, minState, dispatcher, isSticky) { value ->
        if (value is T) onReceived(value)
    }

    @PublishedApi
    internal fun observe(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (Any) -> Unit
    ): Job = lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle starts at CREATED at the lowest: an owner is CREATED all its life until destroyed
        lifecycleOwner.repeatOnLifecycle(maxOf(minState, Lifecycle.State.CREATED)) {
            getEventFlow(eventName, isSticky).collect { value ->
                launch(dispatcher) { onReceived(value) }
            }
        }
    }

    fun post(eventName: String, value: Any, timeMillis: Long) {
        viewModelScope.launch {
            delay(timeMillis)
            getEventFlow(eventName, false).emit(value)
            getEventFlow(eventName, true).emit(value)
        }
    }

    @Synchronized
    private fun getEventFlow(eventName: String, isSticky: Boolean): MutableSharedFlow<Any> {
        val flows = if (isSticky) stickyEventFlows else eventFlows
        return flows.getOrPut(eventName) {
            MutableSharedFlow(replay = if (isSticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }
}
