/*
 * Holds a fixed set of String values. Each one comes from a single call to
 * StringTable.StringDecoder.decode and is stored in a read-only field of a singleton object. The
 * calls all run together, in declaration order, the first time any member of the object is
 * touched. After that, reads only fetch the stored references and never call decode again. Callers
 * read the fields directly by name, and nothing in the object keeps other state or needs a
 * particular call order.
 */
package app.adapters

import app.util2.StringTable

/**
 * Kotlin backs an object with a JVM class whose static initializer runs these initializers, and
 * the JVM's class-init locking makes concurrent first readers wait until every field is set. If
 * any decode call throws, the whole object fails to initialize with ExceptionInInitializerError,
 * and every later access throws NoClassDefFoundError. So one failing entry makes all 101 values
 * unreachable, not just its own.
 */
object StringConstants {
    @JvmField
    public val stringConstant01: String = StringTable.StringDecoder.decode("", "")

    /**
     * Initializers run strictly top to bottom, so this decode call happens only after
     * stringConstant01 has been stored. If an initializer here read a field declared further down,
     * it would get null at that moment, not the decoded value, even though the type says String.
     */
    @JvmField
    public val stringConstant02: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant03: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant04: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant05: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant06: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant07: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant08: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant09: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant10: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant11: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant12: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant13: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant14: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant15: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant16: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant17: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant18: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant19: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant20: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant21: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant22: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant23: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant24: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant25: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant26: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant27: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant28: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant29: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant30: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant31: String = StringTable.StringDecoder.decode("", "")

    /**
     * These cannot be const val, because their values come from a function call at run time.
     * Callers therefore load the field when they run rather than having a literal copied into
     * their own code. A change in what decode returns reaches every caller without recompiling
     * them.
     */
    @JvmField
    public val stringConstant32: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant33: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant34: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant35: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant36: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant37: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant38: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant39: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant40: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant41: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant42: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant43: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant44: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant45: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant46: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant47: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant48: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant49: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant50: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant51: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant52: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant53: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant54: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant55: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant56: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant57: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant58: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant59: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant60: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant61: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant62: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant63: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant64: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant65: String = StringTable.StringDecoder.decode("", "")

    /**
     * Each field is a final reference to an immutable String. Once initialization has finished,
     * any number of threads can read these values with no locking, and no code can reassign them.
     */
    @JvmField
    public val stringConstant66: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant67: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant68: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant69: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant70: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant71: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant72: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant73: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant74: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant75: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant76: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant77: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant78: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant79: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant80: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant81: String = StringTable.StringDecoder.decode("", "")

    /**
     * An added entry written in the same pattern adds one more decode call to the one-time
     * initialization and one more static field. It does not change the cost of reading any
     * existing field.
     */
    @JvmField
    public val stringConstant82: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant83: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant84: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant85: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant86: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant87: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant88: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant89: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant90: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant91: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant92: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant93: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant94: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant95: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant96: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant97: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant98: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant99: String = StringTable.StringDecoder.decode("", "")

    @JvmField
    public val stringConstant100: String = StringTable.StringDecoder.decode("", "")

    /**
     * This is the last initializer to run. If decode throws here, the object still fails as a
     * whole, even though the hundred fields above were already computed. The object counts as
     * initialized only once every initializer has returned without an exception.
     */
    @JvmField
    public val stringConstant101: String = StringTable.StringDecoder.decode("", "")
}
