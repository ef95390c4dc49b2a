// Stand-in for the GuideView coach-mark library (com.binioter:guideview): a view shown beside the highlighted target.
package com.binioter.guideview

import android.view.LayoutInflater
import android.view.View

interface Component {
    /** Where the view sits against the target (the library's anchor). */
    fun spanCount(): Int

    val xOffset: Int

    val yOffset: Int

    /** How the view is aligned along the target (the library's fit position). */
    fun itemHeight(): Int

    fun createView(layoutInflater: LayoutInflater): View
}
