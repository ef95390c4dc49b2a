package app.pool

import app.logging.AppLogger
import app.util2.StringTable.StringDecoder

fun report(content: String) {
    AppLogger.AdLogger.forTag(StringDecoder.decode("", "")).log(content)
}
