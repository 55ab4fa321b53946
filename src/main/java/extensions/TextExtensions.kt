package extensions

import android.util.Patterns
import android.widget.EditText

/** The field's text as typed (the sign-in form reads passwords with it, so nothing is trimmed). */
val EditText.textString: String get() = text?.toString().orEmpty()

/** The field's text without surrounding spaces. */
fun EditText.text(): String = text?.toString().orEmpty().trim()

/** Whether this is a well-formed email address. */
fun String.isValidEmail(): Boolean = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** The same check, called as a plain function. */
@JvmName("isValidEmailAddress")
fun isValidEmail(email: String): Boolean = email.isValidEmail()
