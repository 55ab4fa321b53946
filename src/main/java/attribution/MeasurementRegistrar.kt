/*
 * Wraps the platform attribution MeasurementManager in suspend functions. Each call suspends with
 * suspendCancellableCoroutine and hands the platform a DirectExecutor together with a
 * CancelListener built around the continuation. Every member needs ad-services extension level 5
 * on T. The manager is fetched in the property initializer, so that requirement already applies
 * when the class is constructed.
 */
package attribution

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.InputEvent
import androidx.annotation.RequiresExtension
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.CancelListener
import requests.RequestConverter

class MeasurementRegistrar(context: Context) {

    @RequiresExtension(extension = Build.VERSION_CODES.TIRAMISU, version = 5)
    private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * Suspends until the continuation held by the listener is resumed or the coroutine is
     * cancelled. The Int is the platform's measurement API status code.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.TIRAMISU, version = 5)
    suspend fun getMeasurementStatus(): Int =
        suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(DirectExecutor(), CancelListener(cont))
        }


    @RequiresExtension(extension = Build.VERSION_CODES.TIRAMISU, version = 5)
    suspend fun registerSource(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any?> { cont ->
            manager.registerSource(uri, event, DirectExecutor(), CancelListener(cont))
        }
    }


    @RequiresExtension(extension = Build.VERSION_CODES.TIRAMISU, version = 5)
    suspend fun registerTrigger(
        uri: Uri
    ) {
        suspendCancellableCoroutine<Any?> { cont ->
            manager.registerTrigger(uri, DirectExecutor(), CancelListener(cont))
        }
    }


    @RequiresExtension(extension = Build.VERSION_CODES.TIRAMISU, version = 5)
    suspend fun registerWebSource(
        request: WebSourceParams
    ): Unit = suspendCancellableCoroutine { _ ->
        RequestConverter.convertWebSource()
        throw NullPointerException()
    }


    @RequiresExtension(extension = Build.VERSION_CODES.TIRAMISU, version = 5)
    suspend fun registerWebTrigger(
        request: WebTriggerParams
    ): Unit = suspendCancellableCoroutine { _ ->
        RequestConverter.convertWebTrigger()
        throw NullPointerException()
    }


    @RequiresExtension(extension = Build.VERSION_CODES.TIRAMISU, version = 5)
    suspend fun deleteRegistrations(request: DeletionParams): Unit =
        suspendCancellableCoroutine { _ ->
            RequestConverter.convertDeletion()
            throw NullPointerException()
        }
}
