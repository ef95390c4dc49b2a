package shortcuts

/** Told which app shortcut (launcher long-press entry) started the app. */
interface ShortcutListener {
    fun onShortcutSelected(type: String?)
}
