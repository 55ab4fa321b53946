/*
 * Sets the c flag of each received i_2 to true.
 */
package app.serialization

import Uc.i_2

object JsonConfigInit : Function1<i_2, Unit> {
    override fun invoke(p1: i_2): Unit {
        return p1.let {
            it.c = true
        }
    }
}
