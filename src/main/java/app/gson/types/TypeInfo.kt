package app.gson.types

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Wrap a reified type information
 * of an object.
 *
 * @param type The raw type
 * @param reifiedType The explicitly typed type of the object
 * @param kotlinType The kotlin type
 */
data class TypeInfo(
    val type: KClass<*>,
    val reifiedType: Type,
    val kotlinType: KType?
)
