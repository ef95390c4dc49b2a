package app.adapters

/**
 * Holds the name of a function.
 */
data class FunctionName(val functionName: String)
