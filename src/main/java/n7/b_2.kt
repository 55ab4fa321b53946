package n7

/**
 * The JSON name of a model field; the app's Gson reads it through its field naming strategy. Only
 * a field target, so that an unprefixed use on a constructor property lands on the field.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class b_2(val value: String)
