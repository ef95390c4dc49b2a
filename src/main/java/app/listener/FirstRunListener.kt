package app.listener

/**
 * Callback that receives a first-time flag.
 */
interface FirstRunListener {
    /**
     * Called with the first-time flag.
     *
     * @param isFirst `true` if this is the first time; `false` otherwise.
     */
    fun onFirstRun(isFirst: Boolean)
}
