/*
 * Callback that receives an Intent together with a Context to handle it.
 */
package app.adapters

import android.content.Context
import android.content.Intent

fun interface IntentDispatcher {
    fun dispatch(context: Context, intent: Intent)
}
