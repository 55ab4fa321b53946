/*
 * Draws a scanning viewfinder: the area outside a centred square is dimmed, and a white rounded
 * L-shaped bracket is drawn at each of the square's corners. Each onDraw recomputes the square as
 * 60% of the smaller screen side. It keeps the square as screen fractions (normalBounds) and as
 * screen pixels (boundingFrame), then maps the fractions onto the view's own size. The brackets
 * are built in one reused Path from rectangles handed out by makeCornerBounds. Sizes and opacities
 * scale with progress, which is fixed at 1.
 */
package com.renlaro.app.uicomponents.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import display.DisplayInfo
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class BarcodeAppearanceFrame(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * Its alpha is overwritten twice in every onDraw, so only the black colour set in init lasts.
     */
    private val dimPaint: Paint = Paint()

    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val cornerPath = Path()

    /**
     * Fixed at 1: the surround is dimmed at alpha 127, the square is left clear at alpha 0, and
     * the corner brackets are drawn at full size and opacity.
     */
    private val progress: Float = 1f

    private var normalBounds: RectF? = null

    /**
     * The square in screen pixels, rewritten by each onDraw, so it only holds the current square
     * once the view has drawn.
     */
    val boundingFrame = Rect()

    init {
        dimPaint.color = 0x7f000000
        // 0xffffffff is a Long literal in Kotlin, so toInt() is needed; it gives opaque white.
        cornerPaint.color = 0xffffffff.toInt()
        cornerPaint.style = Paint.Style.FILL
    }

    private val scratchRect = RectF()

    /**
     * Writes the square of half-side radius centred on (x, y) into the shared scratchRect, so each
     * call overwrites the last result; every caller passes it straight to arcTo.
     */
    fun makeCornerBounds(x: Float, y: Float, radius: Int): RectF {
        val left = x - radius
        val top = y - radius
        val right = x + radius
        val bottom = y + radius
        val rect = scratchRect
        rect.set(left, top, right, bottom)
        return rect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val normalBounds = normalBounds ?: RectF().also {
            normalBounds = it
        }
        val screenDimens = DisplayInfo.screenSize
        val screenWidth = screenDimens.x
        val screenHeight = screenDimens.y
        // Example: a 1080x1920 screen gives sizePx 648 and margins 216 and 636, so normalBounds is
        // (0.2, 0.33125, 0.8, 0.66875) and boundingFrame is (216, 636, 864, 1284).
        val sizePx = (min(screenWidth, screenHeight) * 0.60f).toInt()
        val horizontalMarginPx = (screenWidth - sizePx) / 2
        val verticalMarginPx = (screenHeight - sizePx) / 2
        // Update normal bounds
        normalBounds.set(
            (screenWidth - sizePx) / 2f / screenWidth.toFloat(),
            (screenHeight - sizePx) / 2f / screenHeight.toFloat(),
            (screenWidth + sizePx) / 2f / screenWidth.toFloat(),
            (screenHeight + sizePx) / 2f / screenHeight.toFloat()
        )

        // Update the bounding frame
        boundingFrame.set(horizontalMarginPx,
                          verticalMarginPx,
                          screenWidth - horizontalMarginPx,
                          screenHeight - verticalMarginPx)

        val width = this.width
        val height = this.height
        // If the view fills the screen the box matches boundingFrame; otherwise it is scaled by
        // the view's width and height separately and need not stay square.
        val boxWidth = (normalBounds.width() * width).toInt()
        val boxHeight = (normalBounds.height() * height).toInt()
        val centerX = (normalBounds.centerX() * width).toInt()
        val centerY = (normalBounds.centerY() * height).toInt()
        val left = (centerX - boxWidth / 2).toFloat()
        val top = (centerY - boxHeight / 2).toFloat()

        // Reduce screen using the dim paint
        val alphaProgress: Float = min(1f, progress)

        dimPaint.alpha = (0xff * 0.5 * alphaProgress).toInt()
        // The side bands span only the box's height, so the four dimmed bands never overlap.
        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), top, dimPaint)
        canvas.drawRect(0f, top + boxHeight, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, top, left, (top + boxHeight), dimPaint)
        canvas.drawRect(left + boxWidth, top, measuredWidth.toFloat(), top + boxHeight, dimPaint)
        dimPaint.alpha = (0xff * max(0f, 1 - progress)).toInt()
        canvas.drawRect(left, top, left + boxWidth, top + boxHeight, dimPaint)

        // Draw the 4 corners
        val alpha: Float = min(1f, 20 * progress)
        val cornerRadius = ceil(4 * DisplayInfo.density).toInt()
        // At density 2.75, cornerRadius is 11, giving an inner bend of radius 11, an outer bend of
        // 22 and arm-end caps of 5.
        val newCornerRadius = (0 + cornerRadius * alpha).toInt()
        val halfNewCornerRadius = newCornerRadius / 2
        // Blends from the box's shorter side toward ceil(20 * density); at progress 1 the factor
        // is 1, so each arm is 55 px long at density 2.75.
        val cornerSize = (min(1.2f, progress.toDouble().pow(1.8).toFloat()) * (ceil(20 * DisplayInfo.density).toInt() - min(
            boxWidth,
            boxHeight
        )) + min(boxWidth, boxHeight)).toInt()
        cornerPaint.alpha = (0xff * min(1f, progress)).toInt()

        // Top-left corner drawing
        var newTop = (top + cornerSize).toFloat()
        var newLeft: Float = left
        // Both bend arcs share a centre 1.5 radii inside the box corner.
        var animOffset = (newCornerRadius * 1.5).toFloat()
        var newerLeft = newLeft + animOffset
        var newerTop = top + animOffset
        var twiceNewCornerRadius = 2 * newCornerRadius
        // Top-left bracket: cap at the end of the vertical arm, outer bend, cap at the end of the
        // horizontal arm, then back along the inside through the inner bend; close() joins the end
        // to the start.
        cornerPath.reset()
        cornerPath.arcTo(makeCornerBounds(newLeft, newTop, halfNewCornerRadius), 0f, 180f)
        cornerPath.arcTo(
            makeCornerBounds(newerLeft,
                             newerTop,
                             twiceNewCornerRadius),
            180f,
            90f
        )
        newLeft = (left + cornerSize)
        cornerPath.arcTo(makeCornerBounds(newLeft, top, halfNewCornerRadius), 270f, 180f)
        cornerPath.lineTo(left + halfNewCornerRadius, top + halfNewCornerRadius)
        cornerPath.arcTo(
            makeCornerBounds(newerLeft, newerTop, newCornerRadius), 270f, -90f)
        cornerPath.close()
        canvas.drawPath(cornerPath, cornerPaint)
        // Top-right corner
        newTop = (top + cornerSize).toFloat()
        // The other brackets repeat this sequence mirrored, with sweep directions reversed to
        // match.
        newLeft = left + boxWidth
        var globalLeft = (left + boxWidth - animOffset).toInt()
        cornerPath.reset()
        cornerPath.arcTo(makeCornerBounds(newLeft, newTop, halfNewCornerRadius), 180f, -180f)
        cornerPath.arcTo(
            makeCornerBounds(globalLeft.toFloat(), newerTop.toInt().toFloat(), twiceNewCornerRadius),
            0f,
            -90f
        )
        newLeft = left + boxWidth - cornerSize
        cornerPath.arcTo(makeCornerBounds(newLeft, top, halfNewCornerRadius), 270f, -180f)
        cornerPath.arcTo(
            makeCornerBounds(globalLeft.toFloat(), newerTop.toInt().toFloat(), newCornerRadius), 270f, 90f)
        cornerPath.close()
        canvas.drawPath(cornerPath, cornerPaint)
        // Bottom-left corner
        newTop = (top + boxHeight - cornerSize).toFloat()
        newLeft = left
        var globalTop = (top + boxHeight - animOffset).toInt()
        cornerPath.reset()
        cornerPath.arcTo(makeCornerBounds(newLeft, newTop, halfNewCornerRadius), 0f, -180f)
        cornerPath.arcTo(
            makeCornerBounds(newerLeft.toInt().toFloat(), globalTop.toFloat(), twiceNewCornerRadius),
            180f,
            -90f
        )
        newLeft = left + cornerSize
        cornerPath.arcTo(makeCornerBounds(newLeft, top + boxHeight, halfNewCornerRadius), 90f, -180f)
        cornerPath.arcTo(makeCornerBounds(newerLeft.toInt().toFloat(), globalTop.toFloat(), newCornerRadius),
                         90f,
                         90f)
        cornerPath.close()
        canvas.drawPath(cornerPath, cornerPaint)
        // Bottom-right corner
        newTop = (top + boxHeight - cornerSize).toFloat()
        newLeft = left + boxWidth
        globalLeft = (left + boxWidth - animOffset).toInt()
        globalTop = (top + boxHeight - animOffset).toInt()
        cornerPath.reset()
        cornerPath.arcTo(makeCornerBounds(newLeft, newTop, halfNewCornerRadius), 180f, 180f)
        cornerPath.arcTo(
            makeCornerBounds(globalLeft.toFloat(), globalTop.toFloat(), twiceNewCornerRadius),
            0f,
            90f
        )
        newLeft = left + boxWidth - cornerSize
        cornerPath.arcTo(makeCornerBounds(newLeft, top + boxHeight, halfNewCornerRadius), 90f, 180f)
        cornerPath.arcTo(makeCornerBounds(globalLeft.toFloat(), globalTop.toFloat(), newCornerRadius),
                         90f,
                         -90f)
        cornerPath.close()
        canvas.drawPath(cornerPath, cornerPaint)
    }

}
