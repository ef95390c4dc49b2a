/*
 * Receives launch progress values from 0 to 100, delivered on the main thread.
 */
package app.launch

interface ProgressCallback {
    fun onProgress(progress: Int)
}
