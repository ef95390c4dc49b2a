/*
 * Defines the callback that the consent dialog's cancel button invokes, on its given listener or
 * otherwise the host activity.
 */
package app.account

interface ConsentCancelListener {
    fun onCancel()
}
