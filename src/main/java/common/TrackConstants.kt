package common

import app.util2.StringDecoder

// Event names the dialogs report to EventTracker (hidden strings)
object TrackConstants {
    object Events {
        val COUNTDOWN_DIALOG_SHOW = StringDecoder.decode("", "")
    }
}
