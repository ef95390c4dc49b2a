/*
 * Returns the receiver when it is non-null, otherwise the default.
 */
package app.adapters

fun <T> T?.orDefault(default: T): T = this ?: default
