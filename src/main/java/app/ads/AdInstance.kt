/*
 * Contract for an ad object: load it, show2 into a parent ViewGroup, destroy it, and report its
 * type and load time.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup

interface AdInstance {
    fun load()
    val adType: Int
    fun show2(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?)
    fun destroy()
    val loadTime: Long
}
