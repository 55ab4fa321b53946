/*
 * Intent configurator that leaves the intent unchanged, for places where one is required.
 */
package app.ui

import android.content.Intent

object NoOpLaunchConfigurator : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) = Unit
}
