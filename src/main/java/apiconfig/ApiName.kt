package apiconfig

/** Marks a field that holds a server address; [name] says which one. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiName(val name: String)
