/*
 * Lazily builds one I0.d_2 for each b_2 on its first read and then returns that same object.
 */
package H0

import android.content.Context
import app.config.ConfigProvider
import app.leaderboard.ProducerLambda
import app.util.SwitchedLambda
import F0.H_2
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

/**
 * Process singleton instance of [DataStore] with name specified
 */
public class b_2(
    @JvmField public val a: String,
    @JvmField public val b: a7.c_2?,
    @JvmField public val c: (Context) -> List<*>,
    @JvmField public val d: CoroutineScope
) {
    /**
     * Used only as the lock that guards the creation of f.
     */
    @JvmField
    public val e: Any = Any()

    /**
     * Volatile, so a thread that reads f outside the lock sees the instance only after it is fully
     * built.
     */
    @Volatile
    @JvmField
    public var f: I0.d_2? = null

    /**
     * thisRef must be a Context, or the cast throws.
     */
    public fun a(thisRef: Any, property: KProperty<*>): Any {
        val context = thisRef as Context
        return f ?: synchronized(e) {
            // Checked again inside the lock, because another thread may have set f while this one
            // was waiting.
            if (f == null) {
                // Only the application context is handed on, so the stored instance does not keep
                // the caller's context.
                val applicationContext = context.applicationContext
                val migrations = c(applicationContext)
                val producer = ProducerLambda(4, applicationContext, this)
                val fileProducer = SwitchedLambda(producer, 10)
                // When b is null, ConfigProvider(2) is used as the handler.
                val handler: F0.b_2 = b ?: ConfigProvider(2)
                val initTasks = x2.n_2.k(F0.d_2(migrations, null))
                val impl = H_2(fileProducer, initTasks, handler, d)
                f = I0.d_2(impl)
            }
            f!!
        }
    }
}
