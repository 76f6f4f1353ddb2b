// Overlay settings of the app's tour (written from AppTour/TourGuideHelper.kt), and the view that dims the screen
// around the highlighted target.
package com.app.moneyscratch.AppTour

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

class Overlay {

    enum class Style { ROUNDED_RECTANGLE }

    internal var overlayStyle = Style.ROUNDED_RECTANGLE
    internal var blockClicks = false
    /**
     * Black at alpha 0x99 (153 of 255, about 60% opacity).
     */
    internal var overlayColor = Color.parseColor("#99000000")

    fun style(block: () -> Style) {
        overlayStyle = block()
    }

    fun disableClick(disable: Boolean) {
        blockClicks = disable
    }

    fun backgroundColor(block: () -> Int) {
        overlayColor = block()
    }
}

/** Fills the screen with the overlay colour except for a rounded-rectangle hole over the target. */
@SuppressLint("ViewConstructor")
internal class SpotlightView(context: Context, private val overlay: Overlay, private val hole: RectF) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = overlay.overlayColor }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // Corner radius of 12 dp. At density 3 that is 36 px.
        val radius = 12 * resources.displayMetrics.density
        path.reset()
        // With even-odd fill, points inside both the full-screen rectangle and the hole are
        // covered twice and left unpainted, so the hole shows through.
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addRoundRect(hole, radius, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    // Touches in the hole fall through to the target; elsewhere they are eaten when clicks are disabled.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = !hole.contains(event.x, event.y) && overlay.blockClicks
}
