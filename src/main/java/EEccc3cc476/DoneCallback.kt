/*
 * Declares a callback interface with one no-argument method.
 */
package EEccc3cc476

interface DoneCallback {
    fun onDone()
}
