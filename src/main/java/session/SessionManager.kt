// The session helper the About debug dialog calls around reading the time
// (SessionManager.getInstance().prepare()/refresh()); the first commit does not carry it.
// It keeps when the session was prepared and last refreshed.
package session

class SessionManager private constructor() {
    var preparedAt = 0L
        private set
    var refreshedAt = 0L
        private set

    fun prepare() {
        preparedAt = System.currentTimeMillis()
    }

    fun refresh() {
        refreshedAt = System.currentTimeMillis()
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
