package event

/** Bus event: the wallet's draw state changed (posted under its class name). */
data class UpdateEvent(val key: String, val value: Int)
