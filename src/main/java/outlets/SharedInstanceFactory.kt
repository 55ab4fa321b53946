/*
 * Zero-argument function that returns a new MapsHelper.createTranslator() result on each call;
 * INSTANCE is the shared instance.
 */
package outlets

import app.maps.MapsHelper
import kotlin.jvm.internal.Lambda

class SharedInstanceFactory(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        return MapsHelper.createTranslator()
    }

    companion object {
        val INSTANCE: SharedInstanceFactory = SharedInstanceFactory(0)
    }
}
