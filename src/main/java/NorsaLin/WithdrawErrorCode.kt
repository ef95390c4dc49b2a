package NorsaLin

// Outcome of a withdraw check or request, handed to WithdrawCallback.onResult
enum class WithdrawErrorCode {
    SUCCESS,
    FAILED,
    NO_INTERNET,
    START_WITHDRAW,
    COIN_DISCONTENT,
    VIEW_COUNT_DISCONTENT,
    LOGIN_DAY_DISCONTENT
}
