package shortcuts

import android.app.Activity

/**
 * App shortcuts: a shortcut opens the app with its type in the intent extra [EXTRA_TYPE];
 * the main screen, as listener, is handed that type once when it resumes.
 */
class ShortcutHelper private constructor() {

    private var listener: ShortcutListener? = null

    fun setListener(listener: ShortcutListener?) {
        this.listener = listener
    }

    fun handleLaunchIntent() {
        val activity = listener as? Activity ?: return
        val intent = activity.intent ?: return
        val type = intent.getStringExtra(EXTRA_TYPE) ?: return
        intent.removeExtra(EXTRA_TYPE)
        listener?.onShortcutSelected(type)
    }

    companion object {
        const val EXTRA_TYPE = "shortcut_type"

        val instance: ShortcutHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShortcutHelper() }
    }
}
