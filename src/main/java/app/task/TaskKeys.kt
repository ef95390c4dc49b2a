/*
 * Holds twenty-nine string constants, each produced by StringDecoder.decode with its own pair of
 * arguments when the object is first initialized.
 */
package app.task

import app.util2.StringTable.StringDecoder

/**
 * Kotlin initializes this object once, on first access to any member, so every decode call runs
 * together at that point and never again.
 */
object TaskKeys {
    /**
     * With JvmField, Java code reads each value as a static field on TaskKeys, without a getter
     * call.
     */
    @JvmField
    val taskKey01: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey02: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey03: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey04: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey05: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey06: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey07: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey08: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey09: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey10: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey11: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey12: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey13: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey14: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey15: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey16: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey17: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey18: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey19: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey20: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey21: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey22: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey23: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey24: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey25: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey26: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey27: String = StringDecoder.decode("", "")

    @JvmField
    val taskKey28: String = StringDecoder.decode("", "")

    /**
     * The numbering runs without gaps from taskKey01 to taskKey29, so a new constant belongs after
     * this one.
     */
    @JvmField
    val taskKey29: String = StringDecoder.decode("", "")
}
