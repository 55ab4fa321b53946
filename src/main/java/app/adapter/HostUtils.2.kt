// HostUtils' members over libraries' internals under other names, moved here unchanged with their
// imports: an action-mode hook (appcompat), camera2 lens picking and a camera list (CameraX), a ktor
// byte channel, a main-thread check and an install-referrer warning over missing loggers,
// Firestore's server-timestamp values, an ImageWriter factory and a view-tree tag. Not built.
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.media.ImageWriter
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import app.actionmode.SupportActionMode
import app.callback.SupportActionModeCallback
import app.camera.CameraEntry
import app.camera2.CameraAccessFailure
import app.camera2.CameraManagerWrapper
import app.image.ImageWriterApi26
import app.image.ImageWriterApi29
import app.location.LocationSupplier
import media.picker.MediaPicker
import app.proto.ProtoValue
import app.question.ui.DateTimeItem
import app.question.ui.EditTextItem
import app.question.ui.EmptySurveyItem
import app.question.ui.FileUploadItem
import app.question.ui.ImageUploadItem
import app.question.ui.LocationQuestionItem
import app.question.ui.MultipleImagesQuestionItem
import app.question.ui.QuestionAnswerItem
import app.question.ui.QuestionItem
import app.question.ui.RadioQuestionItem
import app.question.ui.TimeStampSurveyItem
import app.survey.upload.QuestionInputType
import app.ui.ScreenContext
import app.ui.tree.ExpandableGroup
import app.ui.tree.ExpandableItem
import app.util4.CrashLogger
import app.util4.Preconditions
import app.view.ViewTreeOwner
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import io.ktor.utils.io.ByteBufferChannel
import io.sentry.j1_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Arrays

    /**
     * Returns null unless a subclass overrides it, so every caller has to cope with getting no
     * action mode.
     */
    open fun createSupportActionMode(callback: SupportActionModeCallback?): SupportActionMode? = null

        /**
         * Builds a list holding exactly one camera entry, made with CameraEntry's no-argument
         * constructor.
         */
        @JvmStatic
        fun createDefaultCameraList(): CameraEntryList {
            val entry = CameraEntry()
            // Arrays.asList gives a fixed-size list backed by a one-element array.
            return CameraEntryList(Arrays.asList(entry))
        }

        /**
         * Wraps content without copying it: ByteBuffer.wrap shares the array, so later writes to
         * content show in the channel's buffer.
         */
        @JvmStatic
        fun wrapBytes(content: ByteArray): ByteBufferChannel {
            ByteBufferChannel.j
            // Offset 0 and the full length set position 0 and limit content.size, so every byte is
            // readable; an empty array gives an empty buffer.
            val buffer = ByteBuffer.wrap(content, 0, content.size)
            return ByteBufferChannel(buffer)
        }

        @JvmStatic
        fun checkMainThread() {
            // The arguments come message first; the condition holds only when the current thread
            // is the one the main Looper runs on.
            Preconditions.checkState(
                /* errorMessage = */ "Not in application's main thread",
                /* expression = */ Looper.getMainLooper().thread == Thread.currentThread()
            )
        }

        /**
         * Picks an id only when both "0" and "1" are listed, and only after reading the other
         * camera's lens facing. Tracing with camera2's LENS_FACING values (0 front, 1 back):
         * asking for 1 reads camera "0", and if that camera reports 1 the answer is "1", otherwise
         * null. Asking for 0 reads camera "1", and if that camera reports 0 the answer is "0". A
         * null facing, any other facing or a missing id gives null.
         */
        @JvmStatic
        @Throws(CameraAccessFailure::class)
        fun selectCameraIdByFacing(
            cameraManager: CameraManagerWrapper,
            lensFacing: Int?,
            availableCameraIds: List<String>
        ): String? {
            if (lensFacing == null) {
                return null
            }

            if (!availableCameraIds.contains("0") || !availableCameraIds.contains("1")) {
                return null
            }

            if (lensFacing == 1) {
                val characteristics = cameraManager.getCharacteristics("0")
                val value = characteristics.get(CameraCharacteristics.LENS_FACING) as Int
                if (value == 1) {
                    return "1"
                }
                return null
            }

            if (lensFacing == 0) {
                val characteristics = cameraManager.getCharacteristics("1")
                val value = characteristics.get(CameraCharacteristics.LENS_FACING) as Int
                if (value == 0) {
                    return "0"
                }
            }

            return null
        }

        /**
         * Reads the timestamp stored under __local_write_time__ in the value's map; the OrThrow
         * lookup means the value must hold that field.
         */
        @JvmStatic
        fun getLocalWriteTime(value: ProtoValue): com.google.protobuf.F0_2? {
            return value.getMapValue().getFieldOrThrow("__local_write_time__").getTimestampValue()
        }

        /**
         * Follows the __previous_value__ chain past every value that is itself a server timestamp
         * and returns the first one that is not. For example, A (timestamp) to B (timestamp) to C
         * (plain) yields C; a timestamp with no previous value ends the chain with null.
         */
        @JvmStatic
        fun getPreviousValue(value: ProtoValue): ProtoValue? {
            val previous = value.getMapValue().getFieldOrNull("__previous_value__")
            if (previous != null) {
                if (isServerTimestamp(previous)) {
                    return getPreviousValue(previous)
                } else {
                    return previous
                }
            } else {
                return null
            }
        }

        @JvmStatic
        fun isServerTimestamp(value: ProtoValue?): Boolean {
            // A null value, or a null at any step of the chain, makes the comparison false rather
            // than throwing.
            return "server_timestamp" == value?.getMapValue()?.getFieldOrNull("__type__")?.getStringValue()
        }

        @JvmStatic
        fun logInstallReferrerError(message: String?) {
            // Android's default level for any tag is INFO, so this warning is logged unless the
            // tag's level has been raised above WARN through a system property.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                CrashLogger.warn("InstallReferrerClient", message)
            }
        }

        @JvmStatic
        fun newImageWriter(surface: Surface, maxImages: Int, format: Int): ImageWriter {
            // Chooses by API level: 29 and up use the public factory, 26 to 28 call the static
            // method by reflection with a null receiver, and older versions throw.
            if (Build.VERSION.SDK_INT >= 29) {
                return ImageWriterApi29.newInstance(surface, maxImages, format)
            } else if (Build.VERSION.SDK_INT >= 26) {
                // API 26-28 reach newInstance(Surface, int, int) through reflection.
                val method: Method = ImageWriterApi26.newInstanceMethod
                // Both reflection failures become a RuntimeException with the same message,
                // keeping the original as its cause; an InvocationTargetException carries whatever
                // newInstance itself threw.
                try {
                    return method.invoke(null, surface, maxImages, format) as ImageWriter
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", e)
                }
            } else {
                throw RuntimeException(
                    PreferenceUtils.concatIntString(
                        Build.VERSION.SDK_INT,
                        "Unable to call newInstance(Surface, int, int) on API ",
                        ". Version 26 or higher required."
                    )
                )
            }
        }

        @JvmStatic
        fun setViewTagValue(view: View, owner: ViewTreeOwner?) {
            // Stores owner under the R.id key so it does not clash with the view's plain tag;
            // passing null clears that entry.
            view.setTag(R.id.tag_unhandled_key_event_manager, owner)
        }
