/*
 * Holds one conversation row: an image resource id, a name and a last-message text.
 */
package app.callback2

data class ConversationItem (
    val imageResId: Int,
    val name: String,
    val lastMessage: String
)
