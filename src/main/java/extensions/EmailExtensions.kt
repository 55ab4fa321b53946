package extensions

import android.util.Patterns

/** Whether the text is an email address (Android's address pattern); empty text is not. */
fun String.isValidEmail(): Boolean = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
