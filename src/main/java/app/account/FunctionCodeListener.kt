/*
 * Declares a single callback that hands an implementer one integer function code.
 */
package app.account

interface FunctionCodeListener {

    fun onFunctionCode(functionCode: Int)
}
