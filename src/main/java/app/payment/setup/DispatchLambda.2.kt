// DispatchLambda's modes other than 0, moved here unchanged with their imports: a library's
// combiner, Sentry's session-replay masking over its obfuscated view nodes and a ktor body read
// (library internals under R8 names, which no served member offers). Not built.
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import errors.TimeoutErrors
import kotlin.jvm.internal.Ref
import model.Element
import model.Input
import request.RequestData
import source.BodySource
import transform.Combiner
import java.net.SocketTimeoutException
import java.nio.ByteBuffer

            /**
             * Mode 1 passes the input and the primary and secondary elements to the combiner held
             * in owner, and returns the combiner's result.
             */
            1 -> {
                val input = o as Input
                val element = secondary as Element
                return Combiner.combine(owner as Combiner, input, primary as Element, element)
            }
            /**
             * Mode 2 draws a masking shape for one view node onto the canvas in secondary, using
             * primary as the bitmap to sample colour from. It returns false only when the node has
             * no visible rect, and true otherwise, including when nothing is drawn.
             */
            2 -> {
                val node = o as io.sentry.android.replay.viewhierarchy.d_2
                // Nothing is drawn unless d is set and both a and b are positive.
                if (node.d && node.a > 0 && node.b > 0) {
                    val visibleRect = node.e ?: return false
                    val recorder = owner as io.sentry.android.replay.r_2
                    val rectsAndColor: Pair<List<Rect>, Int>
                    if (node is io.sentry.android.replay.viewhierarchy.b_2) {
                        val rects = listOf(visibleRect)
                        // A copy of the visible rect is mapped through the matrix in P and rounded
                        // back to whole pixels for sampling. The mask itself is drawn over the
                        // unmapped visible rect.
                        val rect = Rect(visibleRect)
                        val rectF = RectF(rect)
                        (recorder.P.value as Matrix).mapRect(rectF)
                        rectF.round(rect)
                        val canvas = recorder.O.value as Canvas
                        val pixelRect = Rect(0, 0, 1, 1)
                        // Scale the area down to a single pixel to sample its average color.
                        canvas.drawBitmap(primary as Bitmap, rect, pixelRect, null)
                        // The colour at pixel (0, 0) of the bitmap in N becomes this node's mask
                        // colour.
                        val pixelColor = (recorder.N.value as Bitmap).getPixel(0, 0)
                        rectsAndColor = Pair(rects, pixelColor)
                    } else if (node is io.sentry.android.replay.viewhierarchy.c_2) {
                        val textNode = node as io.sentry.android.replay.viewhierarchy.c_2
                        val textLayout = textNode.g
                        var dominantColor: Int? = null
                        if (textLayout != null) {
                            val layout = textLayout.layout as Layout
                            if (layout.text is Spanned) {
                                val spans = (layout.text as Spanned)
                                    .getSpans(0, layout.text.length, ForegroundColorSpan::class.java)
                                // Because maxLength starts at Int.MIN_VALUE, the first span with
                                // valid bounds is always taken, even a zero-length one. On equal
                                // lengths the earlier span is kept.
                                var maxLength = Int.MIN_VALUE
                                var spanColor: Int? = null
                                // The color of the longest span wins.
                                for (span in spans) {
                                    val spanStart = (layout.text as Spanned).getSpanStart(span)
                                    val spanEnd = (layout.text as Spanned).getSpanEnd(span)
                                    // A start or end of -1 means the span is no longer attached to
                                    // the text, so such spans are skipped.
                                    if (spanStart != -1 && spanEnd != -1) {
                                        val length = spanEnd - spanStart
                                        if (length > maxLength) {
                                            spanColor = span.foregroundColor
                                            maxLength = length
                                        }
                                    }
                                }
                                // Full alpha is forced onto the colour, so a translucent span
                                // colour such as 0x80FF0000 becomes 0xFFFF0000.
                                dominantColor = if (spanColor != null) {
                                    spanColor or 0xFF000000.toInt()
                                } else {
                                    null
                                }
                            }
                        }
                        // The fallback order is the longest span's colour, then h, then -16777216,
                        // which is the same value as 0xFF000000.toInt().
                        val color = dominantColor ?: textNode.h ?: -16777216
                        val rects: List<Rect>
                        // Without a text layout, the whole visible rect becomes a single mask
                        // rect.
                        if (textLayout == null) {
                            rects = listOf(visibleRect)
                        } else {
                            val lineRects = ArrayList<Rect>()
                            rects = lineRects
                            val layout = textLayout.layout as Layout
                            val lineCount = layout.lineCount
                            for (line in 0 until lineCount) {
                                val left = layout.getPrimaryHorizontal(layout.getLineStart(line)).toInt()
                                val ellipsisCount = layout.getEllipsisCount(line)
                                val lineVisibleEnd = layout.getLineVisibleEnd(line)
                                // The right edge is measured at the last visible character before
                                // any ellipsis, plus one when the line is ellipsized. For example,
                                // a visible end of 20 with 3 ellipsized characters measures at
                                // offset 18.
                                var right = layout.getPrimaryHorizontal(
                                    lineVisibleEnd - ellipsisCount + (if (ellipsisCount > 0) 1 else 0)
                                ).toInt()
                                // When that position comes out as 0 on a non-empty line, the last
                                // visible character's position plus one pixel is used instead, so
                                // the rect keeps some width.
                                if (right == 0 && lineVisibleEnd > 0) {
                                    right = layout.getPrimaryHorizontal(lineVisibleEnd - 1).toInt() + 1
                                }
                                val lineTop = layout.getLineTop(line)
                                val lineBottom = layout.getLineBottom(line)
                                val rect = Rect()
                                // Line rects are offset by the visible rect's corner plus i
                                // horizontally and j vertically. For example, a visible left of
                                // 100, i of 8 and a line spanning 0 to 50 give left 108 and right
                                // 158.
                                rect.left = visibleRect.left + textNode.i + left
                                rect.right = right - left + rect.left
                                rect.top = visibleRect.top + textNode.j + lineTop
                                rect.bottom = lineBottom - lineTop + rect.top
                                lineRects.add(rect)
                            }
                        }
                        rectsAndColor = Pair(rects, color)
                    } else {
                        // Any other node kind is masked as its whole visible rect in the fixed
                        // colour -16777216.
                        rectsAndColor = Pair(listOf(visibleRect), -16777216)
                    }
                    val rectList = rectsAndColor.first
                    val color = rectsAndColor.second
                    (recorder.M.value as Paint).color = color
                    for (rect in rectList) {
                        val rectF = RectF(rect)
                        val paint = recorder.M.value as Paint
                        (secondary as Canvas).drawRoundRect(rectF, 10.0f, 10.0f, paint)
                    }
                }
                return true
            }
            else -> {
                // The remaining modes read from the body source in primary into the buffer, store
                // the count read in the IntRef held by owner, and return Unit.
                val buffer = o as ByteBuffer
                val read: Int
                try {
                    read = (primary as BodySource).read(buffer)
                } catch (e: Throwable) {
                    // A socket timeout is rethrown as the timeout error built from the request in
                    // secondary. Any other throwable is rethrown unchanged. In both cases no count
                    // is stored.
                    throw if (e is SocketTimeoutException) {
                        TimeoutErrors.forSocketTimeout(secondary as RequestData, e)
                    } else {
                        e
                    }
                }
                (owner as Ref.IntRef).element = read
                return Unit
            }
