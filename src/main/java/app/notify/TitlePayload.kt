/*
 * Wraps one nullable string in a read-only holder.
 */
package app.notify

class TitlePayload(
    val dataString: String?
)
