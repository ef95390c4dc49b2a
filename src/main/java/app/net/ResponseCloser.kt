package app.net

import okhttp3.Response

object ResponseCloser {
    // Closes the response body, ignoring a failure to close
    fun closeQuietly(response: Response?) {
        try {
            response?.close()
        } catch (e: Exception) {
            // ignored
        }
    }
}
