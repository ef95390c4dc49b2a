package apiconfig

/** Marks a field that holds a key used to sign or read server messages. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiKey
