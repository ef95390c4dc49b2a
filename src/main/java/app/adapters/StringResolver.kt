package app.adapters

import app.util.AppContextHolder

/** Looks up string resources by id through the application context. */
object StringResolver {
    fun lookupString(id: Int): String = AppContextHolder.context!!.getString(id)
}
