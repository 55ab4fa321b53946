/*
 * Supplies a Context function that always returns an empty list; a holds a shared instance.
 */
package H0

import android.content.Context
import kotlin.jvm.internal.Lambda

public class a_2(i: Int) : Lambda<List<Nothing>>(i), (Context) -> List<Nothing> {
    override fun invoke(context: Context): List<Nothing> = emptyList()

    public companion object {
        @JvmField
        public val a: a_2 = a_2(1)
    }
}
