/*
 * Declares consent callbacks; implementers must override onDecline and onSkip, while onConfirm and
 * onRetry default to doing nothing.
 */
package app.account

interface ConsentActionListener {

    fun onConfirm() {}

    fun onDecline()

    fun onSkip()

    fun onRetry() {}
}
