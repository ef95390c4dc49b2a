package app.state

/** Whether the alert on going to the background is held back. */
object BackgroundAlertState {
    var suppressed = false
}
