/*
 * Wraps a delegate e_2, passing a(), b() and c() straight through, while d() passes a channel
 * fixed at construction to sb.b_2.a along with the call context, delegate.a() and config.
 */
package app.http.content

import B4.l_2
import D2.m_2
import Dc.d0_2
import Dc.i0_2
import io.ktor.utils.io.u_2
import io.ktor.utils.io.v_2
import tc.q_2
import ub.f_2
import ub.n_2
import vb.c_2
import vb.d_2
import vb.e_2

internal class ContentWrapper(
    private val delegate: e_2,
    val callContext: i0_2,
    val config: q_2?
) : d_2() {

    /**
     * The first matching branch wins, and any other delegate type makes the constructor throw l_2.
     */
    private val channel: v_2 = when (delegate) {
        is c_2 -> A.e_2.a(delegate.d())
        is sb.c_2 -> u_2.b.value
        is d_2 -> delegate.d()
        is vb.a_2 -> m_2.H(d0_2.a, callContext, true) {
            delegate.a.invoke(this.a)
        }.b
        else -> throw l_2()
    }

    override fun a(): Long? = delegate.a()

    override fun b(): f_2? = delegate.b()

    override fun c(): n_2 = delegate.c()

    override fun d(): v_2 {
        return sb.b_2.a(channel, callContext, delegate.a(), config)
    }
}
