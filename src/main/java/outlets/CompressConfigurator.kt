/*
 * Casts its single argument to a_2 and appends a new d_2 to its collection a; INSTANCE is one
 * shared arity-one instance.
 */
package outlets

import Ra.a_2
import Ra.d_2
import kotlin.jvm.internal.Lambda

class CompressConfigurator(arity: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {

    // Adds a constraint to the compression being configured
    override fun invoke(chain: Any?) {
        val compression = chain as a_2
        compression.a.add(d_2())
    }

    companion object {
        val INSTANCE: CompressConfigurator = CompressConfigurator(1)
    }
}
