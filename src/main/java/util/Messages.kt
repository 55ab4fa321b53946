package util

import android.content.Context
import android.widget.Toast

/** Shows [message] briefly, as the app's screens show theirs. */
fun Context.showMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
