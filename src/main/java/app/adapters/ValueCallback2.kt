/*
 * Single-method callback that receives one value of type T.
 */
package app.adapters

fun interface ValueCallback2<T> {
    fun accept(value: T)
}
