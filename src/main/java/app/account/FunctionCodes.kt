/*
 * Integer codes, one through four, that tag each FunctionItem in the account function list.
 */
package app.account

object FunctionCodes {
    const val TYPE_ONE = 1
    const val TYPE_TWO = 2
    const val TYPE_THREE = 3
    const val TYPE_FOUR = 4
}
