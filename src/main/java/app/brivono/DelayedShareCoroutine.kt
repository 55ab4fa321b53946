/*
 * Waits 500 ms, then runs shareBanner on the main dispatcher.
 */
package app.brivono

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun BrivoNoBannerFragment.delayedShare() {
    delay(500)
    withContext(mainDispatcher) {
        shareBanner()
    }
}
