/*
 * Declares a contract for types that expose an integer code.
 */
package RalbeTec

interface CodeProvider {
    val code: Int
}
