/*
 * Intercepts uncaught exceptions and may analyze the crash and save a report. It then always
 * passes the exception on to the handler it wraps, if there is one.
 */
package app.crash

import app.analyzer.CrashAnalyzer
import app.events.AnalyticsEventMapper
import app.navigation.NavigationHelper
import app.report.ReportType
import app.support.SupportUtils

class CrashHandler(val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Report the crash only if some throwable in the cause chain has a tracked stack frame.
        var prev: Throwable? = null
        var tt: Throwable? = e
        // Stops when a throwable is its own cause, since that would otherwise loop forever.
        outer@ while (tt != null && tt !== prev) {
            for (el in tt.stackTrace) {
                if (NavigationHelper.isTrackedFrame(el)) {

                    CrashAnalyzer.analyze(e)

                    SupportUtils.createReport(e, ReportType.CrashReport).save()
                    // Leaves both loops, so a crash is reported at most once.
                    break@outer
                }
            }
            prev = tt
            tt = tt.cause
        }

        defaultHandler?.uncaughtException(t, e)
    }

    companion object {
        val ignoredTraces = AnalyticsEventMapper(8)
        var instance: CrashHandler? = null
    }
}
