/*
 * Base for a survey question's list row. It holds the Question that subclasses answer, the binding
 * from the latest bind, and flags for error clearing and focus that were requested before binding,
 * which bind applies. Subclasses supply validate and may override clearError, focusInput and
 * bindWithPayloads, which by default rebinds fully. The metadata helpers replace question.metadata
 * with copies: the start time and location are stamped once, and the end values on every call.
 */
package app.question.ui

import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Option
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SurveyMetadata
import app.items.QuestionBase
import app.payout.DateUtils

abstract class QuestionItem(
  val question: Question,
  protected val getCurrentLocation: () -> AnswerLocation?
) : QuestionBase() {
  /**
   * Set by bind; reading it before the first bind throws UninitializedPropertyAccessException.
   */
  lateinit var binding: ViewDataBinding
  var errorPending = false
  var focusPending = false
  var bound = false
  var questionPosition: Int = -1
  abstract fun validate(): Boolean
  open fun focusInput() {
  }

  override fun bind(
    viewBinding: ViewDataBinding,
    questionPosition: Int
  ) {
    this.binding = viewBinding
    bound = true
    // Apply error clearing or focus that was requested before the view was bound
    if (errorPending) {
      errorPending = false
      clearError()
    }
    if (focusPending) {
      focusPending = true
      if (bound) {
        focusPending = false
        focusInput()
      }
    }
  }

  open fun bindWithPayloads(
    viewBinding: ViewDataBinding,
    questionPosition: Int,
    payloads: MutableList<Any>
  ) {
    bind(viewBinding, questionPosition)
  }

  open fun clearError() {
  }

  val questionLabel: String
    get() {
      // For example, ques "Name" on a mandatory question gives "Name*".
      val tag = buildString {
        append(question.ques)
        if (question.mandatory) {
          append("*")
        }
      }
      return tag
    }

  fun updateLocation(): Unit {
    // When metadata is null it stays null, so no end time or location is recorded.
    question.metadata = question.metadata?.copy(
      endTime = DateUtils.currentUtcTimestamp(),
      endLocation = getCurrentLocation(),
    )
  }

  fun updateOtherValue(other: Option): Unit {
    if (question.metadata == null) {
      question.metadata = SurveyMetadata()
    }
    // Replaces the whole otherOption map with this one entry, so only the latest other option is
    // kept; a null value is stored as "".
    question.metadata = question.metadata?.copy(
      otherOption = mapOf(
        other.id.toString() to (other.value ?: "")
      )
    )
  }

  fun stampStart() {
    if (question.metadata == null) {
      question.metadata = SurveyMetadata()
    }

    // Only the first call sets startTime and startLocation; later calls keep the originals.
    if (question.metadata?.startTime.isNullOrEmpty()) {
      question.metadata = question.metadata?.copy(
        startTime = DateUtils.currentUtcTimestamp(),
      )
    }

    if (question.metadata?.startLocation == null) {
      question.metadata = question.metadata?.copy(
        startLocation = getCurrentLocation(),
      )
    }
  }

  /**
   * Takes off [view] the watcher an earlier bind put there, and the text it left, so a rebound
   * row neither stacks watchers nor shows another question's answer.
   */
  protected fun detachWatcher(view: EditText) {
    (view.tag as? TextWatcher)?.let { view.removeTextChangedListener(it) }
    view.text?.clear()
  }

  /** Puts [watcher] on [view], kept in its tag for the next bind's [detachWatcher]. */
  protected fun attachWatcher(view: EditText, watcher: TextWatcher) {
    view.addTextChangedListener(watcher)
    view.tag = watcher
  }
}
