package app.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Tells a screen when the soft keyboard opens or closes, while [owner] lives. */
object KeyboardEvents {
    fun attachKeyboardResizeListener(activity: Activity, owner: LifecycleOwner, callback: (Boolean) -> Unit) {
        val root = activity.window.decorView
        // Null until the first layout pass, so the first pass always reports a state.
        var open: Boolean? = null
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // The visible frame excludes the keyboard. Example: with a 2400 px root, more than 342
            // px hidden below it counts as open.
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            // A keyboard takes more than a seventh of the screen; status and navigation bars less.
            val nowOpen = root.height - visible.bottom > root.height / 7
            // Only changes are reported; layout passes that keep the same state are ignored.
            if (nowOpen != open) {
                open = nowOpen
                callback(nowOpen)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Without removal, the decor view would keep calling this listener after the owner
                // is gone.
                root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        })
    }
}
