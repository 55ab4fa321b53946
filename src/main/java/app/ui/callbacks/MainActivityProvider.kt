package app.ui.callbacks

import com.renlaro.app.ui.activity.MainActivity

internal class MainActivityProvider(private val activity: MainActivity, private val kind: Int) :
    Function0<Any> {
    /**
     * Kinds 3, 4 and 5 return the same as 0, 1 and 2; any kind above 5 falls through to j().
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.i()
        1 -> activity.m()
        2 -> activity.j()
        3 -> activity.i()
        4 -> activity.m()
        else -> activity.j()
    }
}
