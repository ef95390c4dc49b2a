/*
 * Callback interface with a single method that receives an index value.
 */
package app.ads.fragment

interface IndexListener {
	fun onIndexChanged(index: Int)
}
