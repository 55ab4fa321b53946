/*
 * Returns the result of c_2.d called with the JsonConfigInit function object.
 */
package app.serialization

import z2.c_2

object JsonProvider : Function0<Any?> {
    override fun invoke(): Any? {
        return c_2.d(JsonConfigInit)
    }
}
