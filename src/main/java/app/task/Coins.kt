/*
 * Holds a coin count as a single immutable integer value.
 */
package app.task

data class Coins(val coinNum: Int)
