/*
 * Callback interface that receives a message id together with a position value.
 */
package app.callback2

interface MessagePositionListener {
	fun onMessagePosition(messageId: Int, position: Int)
}
