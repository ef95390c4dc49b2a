/*
 * Wraps one nullable string in a read-only holder.
 */
package app.notify

class TextPayload(
    val dataString: String?
)
