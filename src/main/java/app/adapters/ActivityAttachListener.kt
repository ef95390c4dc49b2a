/*
 * Contract for objects that need a FragmentActivity handed to them.
 */
package app.adapters

import androidx.fragment.app.FragmentActivity

interface ActivityAttachListener {
    fun attach(activity: FragmentActivity)
}
