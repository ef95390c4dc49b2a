package app.adapters

import app.R
import app.util2.StringDecoder

/** Event names (hidden strings) and hint texts of the novice-award task screen. */
object StringIds {
    object Events {
        val AdClick = StringDecoder.decode("", "")
        val AdFinish = StringDecoder.decode("", "")
        val AdNext = StringDecoder.decode("", "")
    }

    object Hints {
        // Shown while the task's reward ad loads
        val AdError = R.string.default_text
    }
}
