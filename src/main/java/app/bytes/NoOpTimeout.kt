/*
 * A Timeout that ignores every setting and whose check never throws.
 */
package app.bytes

import java.util.concurrent.TimeUnit

internal class NoOpTimeout : Timeout() {
    override fun timeout(timeout: Long): Timeout = this
    override fun deadline(duration: Long, unit: TimeUnit): Timeout = this
    override fun throwIfReached() = Unit
}
