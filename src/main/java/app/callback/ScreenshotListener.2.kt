// ScreenshotListener's library kinds and their helpers, moved here unchanged with their imports:
// CameraX, datatransport, Firebase Performance, Facebook's login button, Sentry's integrations and
// more, over those libraries' internals under R8 names (no served member offers them). Not built.
import A.H0_2
import E4.U0_2
import N.B_2
import N.z_2
import Z6.E_2
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Size
import androidx.camera.view.PreviewView
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.metrics.AppStartTrace
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration
import io.sentry.android.core.Q_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.TempSensorBreadcrumbsIntegration
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPOutputStream

            0 -> ((target as A.a_2).a as PreviewView)
                .T.z(argument as H0_2)
            1 -> {
                val viewImpl = target as z_2
                val callback = viewImpl.f
                val request = argument as H0_2
                callback.a()
                val resolution = request.c as Size
                callback.b = request
                callback.a = resolution
                callback.d = false
                // When callback.b() returns false, the holder is given the requested size and the
                // code waits for a new surface.
                if (!callback.b()) {
                    A2.j_2.a("SurfaceViewImpl", "Wait for new Surface creation.")
                    callback.e.e.getHolder().setFixedSize(resolution.width, resolution.height)
                }
            }
            2 -> {
                val state = target as B_2
                val surfaceRequest = state.h_2
                // The stored request is cleared only when it is the same object as the argument,
                // so a newer request is kept. The surface output is released in every case.
                if (surfaceRequest != null && surfaceRequest === (argument as H0_2)) {
                    state.h_2 = null
                    state.g = null
                }
                val surfaceOutput = state.l
                if (surfaceOutput != null) {
                    surfaceOutput.c()
                    state.l = null
                }
            }
            3 -> {
                (target as JobInfoSchedulerService).jobFinished(
                    argument as JobParameters,
                    false,
                )
            }
            4 -> {
                val preferencesHolder = target as P6.w_2
                val context = argument as Context?
                if (preferencesHolder.a == null && context != null) {
                    preferencesHolder.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            5 -> {
                val trace = target as AppStartTrace
                val sessionDetails = (argument as Z6.B_2).h() as E_2
                val appState = Z6.i_2.FOREGROUND_BACKGROUND
                trace.b.c(sessionDetails, appState)
            }
            6 -> {
                val loginLogger = target as T2.w_2
                val bundle = argument as Bundle
                // When Q2.a_2.b returns true the call is skipped. Any throwable goes to Q2.a_2.a
                // rather than escaping run().
                if (!Q2.a_2.b(T2.w_2::class.java)) {
                    try {
                        loginLogger.b.x("fb_mobile_login_heartbeat", bundle)
                    } catch (th: Throwable) {
                        Q2.a_2.a(th, T2.w_2::class.java)
                    }
                }
            }
            7 -> {
                val applicationId = target as String
                val loginButton = argument as LoginButton
                val settings = L2.y_2.f(applicationId, false)
                // f runs on the calling thread. Only its result is handed to the UI thread through
                // kind 8, which touches the button.
                loginButton.getActivity().runOnUiThread(ScreenshotListener(8, loginButton, settings))
            }
            8 -> {
                val loginButton = target as LoginButton
                if (!Q2.a_2.b(loginButton)) {
                    val settings = argument as L2.v_2?
                    if (settings != null) {
                        try {
                            // Visibility 0 is View.VISIBLE. A hidden button is left untouched.
                            if (settings.c && loginButton.getVisibility() == 0) {
                                loginButton.h(settings.b)
                            }
                        } catch (th: Throwable) {
                            Q2.a_2.a(th, loginButton)
                        }
                    }
                }
            }
            9 -> {
                val deferred = target as U5.q_2
                val provider = argument as E6.b_2
                // The check happens before the lock and the swap happens under it. The handler is
                // called only after the lock is released, so it never runs while the monitor on
                // deferred is held.
                if (deferred.b !== U5.q_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: E6.a_2?
                synchronized(deferred) {
                    handler = deferred.a
                    deferred.a = null
                    deferred.b = provider
                }
                handler!!.e(provider)
            }
            10 -> {
                val providerSet = target as U5.p_2
                val provider = argument as E6.b_2
                // Providers are queued in a while b is still null, and resolved at once with get()
                // after that. Holding the lock means an add cannot slip between the null check and
                // the switch to b.
                synchronized(providerSet) {
                    if (providerSet.b == null) {
                        providerSet.a.add(provider)
                    } else {
                        providerSet.b.add(provider.get())
                    }
                }
            }
            11 -> {
                val threadFactory = target as V5.a_2
                // Priority and StrictMode are set on the current thread, so they apply to the
                // runnable that follows.
                android.os.Process.setThreadPriority(threadFactory.c)
                val strict = threadFactory.d
                if (strict != null) {
                    StrictMode.setThreadPolicy(strict)
                }
                (argument as Runnable).run()
            }
            12 -> {
                val callable = target as Callable<*>
                val task = (argument as A.a_2).a as V5.g_2
                try {
                    // Only Exception reaches k. An Error propagates out of run().
                    val result = callable.call()
                    task.j(result)
                } catch (exception: Exception) {
                    task.k(exception)
                }
            }
            16 -> {
                val handler = target as X6.f_2
                val metadata = argument as X6.b_2
                handler.d(metadata.a, metadata.b)
            }
            17 -> {
                val intent = argument as Intent
                U0_2.a(intent)
            }
            18 -> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val source = target as com.google.firebase.messaging.l_2
                try {
                    // Exceptions from b() complete the task instead of reaching the thread.
                    taskCompletionSource.setResult(source.b())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            19 -> {
                // max(1000, 1) is 1000, so the jitter is 0..999 ms and the delay is 5000..5999 ms.
                val underestimatedStartupDelayMs = 5000
                val jitterMs = Random().nextInt(java.lang.Math.max(1000, 1))
                val delayMs = (underestimatedStartupDelayMs + jitterMs).toLong()

                val looper = Looper.getMainLooper()
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    e1.h.a(looper)
                } else {
                    Handler(looper)
                }
                handler.postDelayed(
                    e1.e_2(argument as Context, 0), delayMs
                )
            }
            20 -> {
                val reporter = target as g6.c_2
                try {
                    val transportContext =
                        reporter.h.a.b(F3.e_2.HIGHEST)
                    I3.r_2.a().d.a(transportContext, 1)
                } catch (e: SQLException) {}
                (argument as CountDownLatch).countDown()
            }
            21 -> {
                val typefaceCallback = target as i0.b_2
                typefaceCallback.h(argument as Typeface)
            }
            22 -> {
                val item = argument as io.sentry.L1_2
                (target as io.sentry.k).j(item)
            }
            23 -> {
                val timeoutIntervalMillis = (target as io.sentry.C_2).a.getShutdownTimeoutMillis()

                (argument as io.sentry.Q_2).l(timeoutIntervalMillis)
            }
            24 -> {
                val envelope = argument as cb.b_2
                val spotlightIntegration = target as SpotlightIntegration
                try {
                    val nonNullSentryOptions = spotlightIntegration.a
                        ?: throw IllegalArgumentException("SentryOptions are required to send envelopes.")

                    val spotlightUrl =
                        if (nonNullSentryOptions.getSpotlightConnectionUrl() != null) {
                            nonNullSentryOptions.getSpotlightConnectionUrl()
                        } else if (io.sentry.util.f_2.a) {
                            "http://10.0.2.2:8969/stream"
                        } else {
                            "http://localhost:8969/stream"
                        }

                    val connection = SpotlightIntegration.e(spotlightUrl)

                    try {
                        // The envelope is written gzip-compressed. Closing the gzip stream
                        // finishes it before the response code is read.
                        connection.getOutputStream().use { outputStream ->
                            GZIPOutputStream(outputStream).use { gzip ->
                                spotlightIntegration.a.getSerializer().e(envelope, gzip)
                            }
                        }
                    } catch (e: Throwable) {
                        spotlightIntegration.b.log(
                            SentryLevel.ERROR,
                            "An exception occurred while submitting the envelope to the Sentry server.",
                            e
                        )
                    } finally {
                        // The finally block reads the response and closes the connection even when
                        // the write failed. If getResponseCode throws, the outer catch logs it.
                        val responseCode = connection.getResponseCode()
                        spotlightIntegration.b.log(
                            SentryLevel.DEBUG,
                            "Envelope sent to spotlight: %d",
                            responseCode
                        )
                        SpotlightIntegration.b(connection)
                    }
                } catch (e: Exception) {
                    spotlightIntegration.b.log(
                        SentryLevel.ERROR,
                        "An exception occurred while creating the connection to spotlight.",
                        e
                    )
                }
            }
            25 -> {
                val options = argument as SentryAndroidOptions
                val integration = target as AnrIntegration
                // The flag is tested inside the lock on c, so the test and the b(options) call are
                // one step for any code that also locks on c.
                synchronized(integration.c) {
                    if (!integration.b) {
                        integration.b(options)
                    }
                }
            }
            26 -> addPhoneStateBreadcrumb()
            27 -> stopPerformanceTracking()
            28 -> addSystemEventsBreadcrumb()
            else -> {
                val options = argument as SentryOptions
                val integration = target as TempSensorBreadcrumbsIntegration
                synchronized(integration.f) {
                    if (!integration.e) {
                        integration.b(options)
                    }
                }
            }


    private fun addPhoneStateBreadcrumb() {
        val t = target as PhoneStateBreadcrumbsIntegration
        val options = argument as SentryOptions
        synchronized(t.f) {
            if (!t.e) t.b(options)
        }
    }

    private fun stopPerformanceTracking() {
        val callbacks = target as Q_2
        val enabled = argument as AtomicBoolean
        // compareAndSet lets the body run once per AtomicBoolean, however many times this runnable
        // is posted.
        if (enabled.compareAndSet(false, true)) {
            val performanceProvider = callbacks.d
            synchronized(performanceProvider) {
                val appStartMetrics = io.sentry.android.core.performance.e_2.b()
                appStartMetrics.d.e()
                appStartMetrics.c.e()
                // Callbacks are unregistered only when both the application and the callbacks are
                // non-null.
                performanceProvider.b?.let { application ->
                    performanceProvider.c?.let { application.unregisterActivityLifecycleCallbacks(it) }
                }
            }
        }
    }

    private fun addSystemEventsBreadcrumb() {
        val t = target as SystemEventsBreadcrumbsIntegration
        val options = argument as SentryAndroidOptions
        synchronized(t.f) {
            if (!t.e) t.b(options)
        }
    }
}
