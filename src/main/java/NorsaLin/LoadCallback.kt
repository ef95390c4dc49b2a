/*
 * Callback pair that reports whether a load succeeded or failed, passing no data.
 */
package NorsaLin

interface LoadCallback {
    fun onSuccess()
    fun onFailed()
}
