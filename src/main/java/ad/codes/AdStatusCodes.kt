/*
 * Integer status constants plus a check that treats a code above 1000 as a platform error.
 */
package ad.codes

object AdStatusCodes {
    const val STATUS_1 = 1
    const val STATUS_2 = 2
    const val STATUS_3 = 3
    const val STATUS_4 = 4
    const val STATUS_5 = 5
    const val STATUS_6 = 6
    const val STATUS_7 = 7
    const val STATUS_8 = 8
    const val STATUS_9 = 9
    const val STATUS_1000 = 1000
    const val STATUS_1001 = 1001
    const val STATUS_1002 = 1002

    fun isPlatformError(platformCode: Int?): Boolean {
        // Null counts as 0; 1000 itself gives false, 1001 gives true.
        return (platformCode ?: 0) > STATUS_1000
    }
}
