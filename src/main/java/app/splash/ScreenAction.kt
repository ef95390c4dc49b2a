package app.splash

import android.content.Context
import app.util2.StringDecoder

// The screen actions one device brand sends under its own names: the app's package name before the action
enum class ScreenAction(private val action: String) {
    ACTION_SCREEN_ON(StringDecoder.decode("", "")),
    ACTION_SCREEN_OFF(StringDecoder.decode("", "")),
    ACTION_USER_PRESENT(StringDecoder.decode("", "")),
    ACTION_USER_ABSENT(StringDecoder.decode("", "")),
    BACKGROUND_SHOW(StringDecoder.decode("", ""));

    fun getRealAction(context: Context): String = context.packageName + action
}
