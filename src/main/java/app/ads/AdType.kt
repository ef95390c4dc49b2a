/*
 * Annotation kept only in source, whose companion constants 0 to 6 label ad types; it is dropped
 * at compile time, so only the Int values remain at runtime.
 */
package app.ads

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
annotation class AdType {
    companion object {
        const val TYPE_0: Int = 0 // NoOpAd
        const val TYPE_1: Int = 1
        const val TYPE_2: Int = 2
        const val TYPE_3: Int = 3
        const val TYPE_4: Int = 4
        const val TYPE_5: Int = 5 // 失败的广告
        const val TYPE_6: Int = 6
    }
}
