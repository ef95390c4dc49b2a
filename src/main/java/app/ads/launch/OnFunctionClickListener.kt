package app.ads.launch

/**
 * Callback that receives the alias of a tapped function row.
 */
interface OnFunctionClickListener {
    fun onFunctionClick(funcAlias: String)
}
