/*
 * Declares an annotation for parameters, fields and functions that is kept only in source and
 * marked as documented.
 */
package app.ads

// ad error codes
@kotlin.annotation.Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
@kotlin.annotation.MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class AdErrorCode {
    /**
     * Six compile-time integer constants, 100 through 600 in steps of 100.
     */
    companion object AdErrorCodes {
        const val CODE_100 = 100
        const val CODE_200 = 200
        const val CODE_300 = 300
        const val CODE_400 = 400
        const val CODE_500 = 500
        const val CODE_600 = 600
    }
}
