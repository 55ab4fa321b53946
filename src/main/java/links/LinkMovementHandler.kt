/*
 * When a listener is set, a finger lift is mapped to the text offset under it, and a URLSpan found
 * there is reported to the listener. The event is then consumed. Any other touch, a lift on plain
 * text, or a view with no layout yet goes to LinkMovementMethod as usual.
 */
package links

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.links.LinkClickListener

/**
 * Link movement that hands a tapped link's address to [onLinkClick] instead of opening it itself;
 * with no listener set, links open as usual.
 */
class LinkMovementHandler : LinkMovementMethod() {
    var onLinkClick: LinkClickListener? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val listener = onLinkClick
        if (listener != null && event.action == MotionEvent.ACTION_UP) {
            // Converts the touch to text coordinates by subtracting padding and adding scroll: a
            // touch at x=120 with 16 px left padding and no scroll gives 104.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null) {
                // Finds the line from y first, then the character offset nearest x on that line.
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (link != null) {
                    listener.openUrl(link.url)
                    // Consuming the lift keeps the base class from also opening the link.
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
