/*
 * Mutable holder pairing a flop flag with its animation status and optional Animator.
 */
package app.ads.fragment

import android.animation.Animator

data class FlopState2(
    var isFlopped: Boolean,
    var flopAnimStatus: FlopState,
    var flopAnim: Animator? = null)
