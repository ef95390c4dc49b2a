/*
 * Holds one lucky-draw cell's cash amount and whether it is enabled.
 */
package RalraVel

data class CashItem(val cashNum: Int, val enable: Boolean)
