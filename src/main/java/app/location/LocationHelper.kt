package app.location

import P0.C_2
import P0.M_2
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AndroidRuntimeException
import app.adapter.SentryConfigLambda
import app.callbacks.VideoPickedCallback
import com.google.android.gms.internal.location.zzda
import com.google.android.gms.location.LocationRequest
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaSize
import g.e_2
import pa.d_2
import timber.log.Timber
import w8.o_2
import y4.p_2

/**
 * Two constructors fill the same fields with different meanings, so each field's type depends on
 * which constructor ran; the casts in each method assume the matching one.
 */
class LocationHelper {
    constructor(activity: C_2?, params: w8.i_2) {
        fusedClient = Handler(Looper.getMainLooper())
        successListeners = ArrayList<x8.a_2>()
        errorListeners = ArrayList<o_2>()
        failureListeners = ArrayList<Any>()
        result = null
        error = null
        if (activity == null) {
            // Rejects a null activity only after the other fields are set.
            throw NullPointerException("activity is marked non-null but is null")
        }
        locationManager = activity
        appSettingsLauncher = params
    }
    val fusedClient: Any?
    val successListeners: Any?
    val errorListeners: Any?
    val failureListeners: Any?
    var result: Any? = null
    var error: Any? = null
    var pendingRequest: Any? = null

    constructor(ctx: d_2, opt1: (() -> Unit)?, opt2: (() -> Unit)?) : this(ctx, opt1, opt2, null, null)
    constructor(
        ctx: d_2,
        opt1: (() -> Unit)?,
        opt2: (() -> Unit)?,
        opt3: (() -> Unit)?,
        opt4: (() -> Unit)?
    ) {
        result = ctx
        error = opt1
        successListeners = opt2
        errorListeners = opt3
        failureListeners = opt4
        // Both services are lazy so the system is not touched until first use.
        fusedClient = lazy(LocationClientFactory(this, 1))
        locationManager = lazy(LocationClientFactory(this, 0))
        // The settings request holds the tracker's location request only if one exists; an empty
        // list is sent otherwise.
        pendingRequest = run {
            val builder = ArrayList<LocationRequest>()
            LocationTracker.locationRequest?.let { it: LocationRequest -> builder.add(it) }
            p_2(builder, true, false)
        }
        // Launchers are registered in the constructor because activity result launchers must be
        // registered before the activity starts.
        resolutionLauncher = ctx.n(M_2(5), LocationSettingsFailureHandler(this, 2))
        appSettingsLauncher = ctx.n(M_2(4), LocationSettingsFailureHandler(this, 3))
    }
    val locationManager: Any?
    var resolutionLauncher: Any? = null
    val appSettingsLauncher: Any?
    fun isGpsEnabled(): Boolean = ((locationManager as Lazy<*>).value as LocationManager).isProviderEnabled("gps") || ((locationManager as Lazy<*>).value as LocationManager).isProviderEnabled("network")

    fun openAppSettings() {
        val settingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        settingsIntent.data = Uri.fromParts("package", (result as d_2).packageName, null)
        (appSettingsLauncher as e_2).a(settingsIntent)
    }
    /**
     * Starts an hCaptcha check; a hidden dialog forces the invisible size, and a visible challenge
     * needs the activity.
     */
    fun startVerification(effectiveConfig: HCaptchaConfig) {
        x2.g_2.a = effectiveConfig.diagnosticLog
        val callback = w8.a_2(this, effectiveConfig)
        try {
            val isInvisible = true == effectiveConfig.hideDialog
            val launcher = appSettingsLauncher as w8.i_2
            val context = locationManager as C_2?
            if (isInvisible) {
                val invisibleConfig = effectiveConfig.toBuilder().also { builder ->
                    builder.r = HCaptchaSize.INVISIBLE
                    builder.q = true
                    builder.e = false
                    builder.d = true
                }.a()
                // The stored config is the invisible one, so later reads see the forced settings.
                resolutionLauncher = invisibleConfig
                pendingRequest = w8.g_2(context, invisibleConfig, launcher, callback)
            } else if (context != null) {
                pendingRequest = w8.e_2.r0(context, effectiveConfig, launcher, callback)
                resolutionLauncher = effectiveConfig
            } else {
                throw IllegalStateException("Visual hCaptcha challenge verification requires FragmentActivity.")
            }
        } catch (e: AndroidRuntimeException) {
            // An Android runtime failure is reported to the callback as error code 11 instead of
            // propagating.
            callback.b(w8.f_2(11, null))
        }
    }
    /**
     * Delivers a stored success or error to every listener; both are cleared only once at least
     * one listener received one.
     */
    fun dispatchResults() {
        var sent = false
        val success = result as io.sentry.hints.i_2?
        if (success != null) {
            (successListeners as ArrayList<x8.a_2>).forEach {
                it.onSuccess(result as io.sentry.hints.i_2?)
                sent = true
            }
        }
        val failure = error as w8.f_2?
        if (failure != null) {
            (errorListeners as ArrayList<o_2>).forEach {
                it.g(error as w8.f_2?)
                sent = true
            }
        }
        // With no listeners, results are kept and sent on a later call.
        if (sent) {
            result = null
            error = null
        }
    }
    /**
     * If the settings check fails with a resolvable status, the failure handler offers the system
     * dialog to enable location.
     */
    fun requestGpsEnable() {
        Timber.a("Turn on GPS setting...")
        ((fusedClient as Lazy<*>).value as zzda).checkLocationSettings(pendingRequest as p_2)
            .addOnSuccessListener(SentryConfigLambda(VideoPickedCallback(this, 6), 16))
            .addOnFailureListener(LocationSettingsFailureHandler(this, 1))
    }
}
