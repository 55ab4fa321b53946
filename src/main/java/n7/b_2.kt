package n7

/**
 * The JSON name of a model field; the app's Gson reads it through its field naming strategy.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class b_2(val value: String)
