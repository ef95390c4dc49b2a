/*
 * Logs the given text through AppLogger under a decoded tag.
 */
package app.pool

import logging.AppLogger
import app.util2.StringTable.StringDecoder

fun report(content: String) {
    AppLogger.withTag(StringDecoder.decode("", "")).log(content)
}
