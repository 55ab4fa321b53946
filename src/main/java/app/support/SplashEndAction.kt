package app.support

import com.renlaro.app.ui.splash.SplashActivity

/** End actions of animations, picked by [kind]; 22 ends the splash's fade-in. */
class SplashEndAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // A kind other than 22 does nothing.
        when (kind) {
            22 -> {
                // The login check runs once: an earlier callback may already have left the splash.
                val activity = target as SplashActivity
                if (!activity.isFinishing) activity.checkLoginAndNavigate()
            }
        }
    }
}
