package app.adapter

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
 * Base for the host screen's callbacks. Subclasses must supply the abstract members; the open ones
 * default to "not handled": false, null or no-op.
 */
abstract class HostUtils {
    abstract val hostContext: Context

    abstract fun setHomeButtonEnabled(enabled: Boolean)
    abstract fun setTitleText(title: CharSequence?)
    abstract fun setDisplayHomeAsUpEnabled(enabled: Boolean)
    abstract fun setVisible(visible: Boolean)
    abstract fun refresh()

    abstract fun setIndeterminate(indeterminate: Boolean)
    abstract fun hideKeyboard()
    abstract fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean
    abstract fun getDisplayOptions(): Int
    abstract fun isHomeEnabled(): Boolean
    open fun canGoBack(): Boolean = false
    open fun createSupportActionMode(callback: SupportActionModeCallback?): SupportActionMode? = null
    open fun dismiss() = Unit
    open fun isChecked(): Boolean = false
    open fun isLoading(): Boolean = false
    open fun onKeyShortcut(event: KeyEvent?): Boolean = false

    companion object {
        @JvmStatic
        fun createDefaultCameraList(): CameraEntryList {
            val entry = CameraEntry()
            return CameraEntryList(Arrays.asList(entry))
        }

        @JvmStatic
        fun wrapBytes(content: ByteArray): ByteBufferChannel {
            ByteBufferChannel.j
            // ByteBuffer.wrap shares the array, so later writes to content show through the
            // channel. Position starts at 0 and the limit is content.size.
            val buffer = ByteBuffer.wrap(content, 0, content.size)
            return ByteBufferChannel(buffer)
        }

        @JvmStatic
        fun checkMainThread() {
            // Fails unless the calling thread is the main looper's thread.
            Preconditions.checkState(
                /* errorMessage = */ "Not in application's main thread",
                /* expression = */ Looper.getMainLooper().thread == Thread.currentThread()
            )
        }

        @JvmStatic
        @Throws(CameraAccessFailure::class)
        fun selectCameraIdByFacing(
            cameraManager: CameraManagerWrapper,
            lensFacing: Int?,
            availableCameraIds: List<String>
        ): String? {
            // Both camera ids "0" and "1" must exist, or no id is chosen.
            if (lensFacing == null) {
                return null
            }

            if (!availableCameraIds.contains("0") || !availableCameraIds.contains("1")) {
                return null
            }

            // A lens facing of 1 returns "1" only when camera "0" reports facing 1. A missing
            // LENS_FACING value makes the Int cast throw.
            if (lensFacing == 1) {
                val characteristics = cameraManager.getCharacteristics("0")
                val value = characteristics.get(CameraCharacteristics.LENS_FACING) as Int
                if (value == 1) {
                    return "1"
                }
                return null
            }

            // A lens facing of 0 returns "0" only when camera "1" reports facing 0. Any other
            // facing value falls through to null.
            if (lensFacing == 0) {
                val characteristics = cameraManager.getCharacteristics("1")
                val value = characteristics.get(CameraCharacteristics.LENS_FACING) as Int
                if (value == 0) {
                    return "0"
                }
            }

            return null
        }

        @JvmStatic
        fun createQuestionView(
            context: ScreenContext,
            gig: Gig,
            question: Question,
            sectionQuestionCount: Int?,
            index: Int,
            getCurrentLocation: LocationSupplier,
            getMediaFilePicker: MediaPicker,
            cameraVisionHandler: j1_2
        ): ExpandableItem {
            val inputType = QuestionInputType.fromValue(question.inputType)
            // Ordinals 1 and 2 are remapped by question.multiple: 1 goes to 21 or 22, and 2 goes
            // to 23 or 24. For example, ordinal 1 with multiple set gives 22, which is built by
            // the 18..25 branch. An unknown input type stays -1.
            val layoutType = when (inputType?.ordinal ?: -1) {
                1 -> if (question.multiple) 22 else 21
                2 -> if (question.multiple) 24 else 23
                else -> inputType?.ordinal ?: -1
            }

            // Null when no entry has that ordinal; that case reaches the else branch with a null
            // viewType.
            val viewType =
                QuestionInputType.entries.firstOrNull { it.ordinal == layoutType }

            // A radio question is the only kind wrapped in a group. Its position is set before
            // wrapping.
            if (viewType == QuestionInputType.RADIO) {
                val radioItem = RadioQuestionItem(
                    context,
                    gig,
                    question,
                    getCurrentLocation,
                    getMediaFilePicker,
                    cameraVisionHandler
                )
                sectionQuestionCount?.let { radioItem.questionPosition = it }
                return ExpandableGroup(radioItem)
            }

            val item: QuestionItem = when (viewType?.ordinal ?: -1) {
                1 -> EmptySurveyItem(0, context, question, getCurrentLocation)
                // viewType cannot be null here, because a null viewType maps to -1 and never
                // reaches this branch.
                2, 3, 4 -> DateTimeItem(viewType!!.ordinal, context, question, getCurrentLocation)
                5 -> TimeStampSurveyItem(question, getCurrentLocation, 0)
                6 -> EmptySurveyItem(1, context, question, getCurrentLocation)
                7 -> EditTextItem(0, context, question, getCurrentLocation)
                8 -> FileUploadItem(
                    context,
                    question,
                    getCurrentLocation,
                    getMediaFilePicker
                )
                9 -> ImageUploadItem(
                    context,
                    question,
                    index,
                    getCurrentLocation,
                    getMediaFilePicker
                )
                10 -> MultipleImagesQuestionItem(
                    context,
                    question,
                    getCurrentLocation,
                    getMediaFilePicker
                )
                11, 12, 13 -> QuestionAnswerItem(question, getCurrentLocation, 1)
                14 -> LocationQuestionItem(
                    context,
                    question,
                    getCurrentLocation
                )
                15 -> QuestionAnswerItem(question, getCurrentLocation, 2)
                16 -> TimeStampSurveyItem(question, getCurrentLocation, 1)
                17 -> TimeStampSurveyItem(question, getCurrentLocation, 2)
                18, 19, 20, 21, 22, 23, 24, 25 -> EditTextItem(
                    question,
                    getCurrentLocation,
                    viewType
                )
                26 -> QuestionAnswerItem(
                    question,
                    cameraVisionHandler,
                    getCurrentLocation
                )
                27 -> EmptySurveyItem(
                    context,
                    gig,
                    question,
                    getCurrentLocation
                )
                28 -> LocationQuestionItem(
                    context,
                    question,
                    getCurrentLocation,
                    getMediaFilePicker
                )
                29 -> EditTextItem(
                    2,
                    context,
                    question,
                    getCurrentLocation
                )
                else -> EditTextItem(
                    question,
                    getCurrentLocation,
                    viewType
                )
            }

            // The position is left at the item's own default when sectionQuestionCount is null.
            return item.apply {
                sectionQuestionCount?.let { questionPosition = it }
            }
        }

        @JvmStatic
        fun getLocalWriteTime(value: ProtoValue): com.google.protobuf.F0_2? {
            // Throws when the map has no local write time field.
            return value.getMapValue().getFieldOrThrow("__local_write_time__").getTimestampValue()
        }

        @JvmStatic
        fun getPreviousValue(value: ProtoValue): ProtoValue? {
            // A previous value that is itself a server timestamp is followed to its own previous
            // value. The chain stops at the first value that is not a server timestamp, or at
            // null.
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

        // Last value of the progression from n towards b with the given step.
        @JvmStatic
        fun alignToStep(n: Int, b: Int, step: Int): Int {
            // When n is already at or past b in the step's direction, b is returned unchanged. For
            // example, n=0, b=10, step=3 gives 1 - 0 = 1, so the result is 9 (0, 3, 6, 9).
            var result: Int = b
            if (step > 0) {
                if (n < b) {
                    val bMod = b % step
                    val nMod = n % step
                    // Kotlin % keeps the dividend's sign, so a negative remainder is shifted into
                    // 0..step-1 before and after subtracting.
                    val diff = ((if (bMod < 0) bMod + step else bMod) - (if (nMod < 0) nMod + step else nMod)) % step
                    result -= if (diff < 0) diff + step else diff
                }
            } else {
                // Only a step of zero reaches this throw, since negative steps pass.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }

                // Mirror case: n=10, b=0, step=-3 gives a diff of 1, so the result is 1 (10, 7, 4,
                // 1).
                if (n > b) {
                    val negStep = -step
                    val nMod = n % negStep
                    val bMod = b % negStep
                    val diff = ((if (nMod < 0) nMod + negStep else nMod) - (if (bMod < 0) bMod + negStep else bMod)) % negStep
                    result += if (diff < 0) diff + negStep else diff
                }
            }
            return result
        }

        @JvmStatic
        fun isServerTimestamp(value: ProtoValue?): Boolean {
            // Any missing link (a null value, map, field or string) gives false.
            return "server_timestamp" == value?.getMapValue()?.getFieldOrNull("__type__")?.getStringValue()
        }

        @JvmStatic
        fun logInstallReferrerVerbose(message: String) {
            // Verbose messages are dropped unless the tag is enabled at VERBOSE.
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        @JvmStatic
        fun logInstallReferrerError(message: String?) {
            // Forwarded to CrashLogger only when the tag allows WARN.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                CrashLogger.warn("InstallReferrerClient", message)
            }
        }

        @JvmStatic
        fun newImageWriter(surface: Surface, maxImages: Int, format: Int): ImageWriter {
            // Picks the factory by API level. Below 26 the call always throws.
            if (Build.VERSION.SDK_INT >= 29) {
                return ImageWriterApi29.newInstance(surface, maxImages, format)
            } else if (Build.VERSION.SDK_INT >= 26) {
                // API 26-28 reach newInstance(Surface, int, int) through reflection.
                val method: Method = ImageWriterApi26.newInstanceMethod
                // Reflection failures are rethrown unchecked. InvocationTargetException carries
                // whatever newInstance itself threw.
                try {
                    return method.invoke(null, surface, maxImages, format) as ImageWriter
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", e)
                }
            } else {
                // On API 24, for example, the message reads "...on API 24. Version 26 or higher
                // required."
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
            // Passing a null owner clears the tag.
            view.setTag(R.id.tag_unhandled_key_event_manager, owner)
        }
    }
}
