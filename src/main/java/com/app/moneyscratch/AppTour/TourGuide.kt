// The app's tour overlay, written from its one caller AppTour/TourGuideHelper.kt: dims the activity around the
// target of playOn(View), with a pointer on it, a tooltip next to it and a "Skip" button; cleanUp() removes it.
package com.app.moneyscratch.AppTour

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Instances come only from create, which applies the configuration block before any playOn. playOn
 * reads the settings objects each time it runs, so later changes take effect on the next playOn.
 */
class TourGuide private constructor(private val activity: Activity) {

    class Pointer {
        internal var pointerColor = Color.WHITE
        /**
         * Applied with Gravity.apply against the target's rectangle, so CENTER puts the pointer in
         * the middle of the target.
         */
        internal var pointerGravity = Gravity.CENTER

        fun color(block: () -> Int) {
            pointerColor = block()
        }

        fun gravity(block: () -> Int) {
            pointerGravity = block()
        }
    }

    /** gravity: TOP puts the tooltip above the target, anything else below it; it is centred on the target across. */
    class ToolTip {
        internal var tipBackground = Color.DKGRAY
        internal var tipTextColor = Color.WHITE
        internal var tipText = ""
        internal var tipGravity = Gravity.BOTTOM
        /**
         * Started on the tooltip after the frame is added. When it is null the tooltip appears
         * without animation.
         */
        internal var tipAnimation: Animation? = null

        fun backgroundColor(block: () -> Int) {
            tipBackground = block()
        }

        fun textColor(block: () -> Int) {
            tipTextColor = block()
        }

        fun description(block: () -> String) {
            tipText = block()
        }

        fun gravity(block: () -> Int) {
            tipGravity = block()
        }

        fun enterAnimation(block: () -> Animation) {
            tipAnimation = block()
        }
    }

    companion object {
        /**
         * Tag on the root frame. playOn uses it to find and remove an earlier tour on the same
         * window.
         */
        private const val TAG = "tour_guide_overlay"

        fun create(activity: Activity, block: TourGuide.() -> Unit): TourGuide = TourGuide(activity).apply(block)
    }

    private val pointerSettings = Pointer()
    private val toolTipSettings = ToolTip()
    private val overlaySettings = Overlay()
    /**
     * Layout gravity of the Skip button inside the full-screen frame. END with BOTTOM puts it in
     * the bottom trailing corner.
     */
    private var skipGravity = Gravity.BOTTOM or Gravity.END
    /**
     * The frame this instance added, so that cleanUp removes only its own tour.
     */
    private var shown: View? = null

    fun pointer(block: Pointer.() -> Unit) = pointerSettings.block()

    fun toolTip(block: ToolTip.() -> Unit) = toolTipSettings.block()

    fun overlay(block: Overlay.() -> Unit) = overlaySettings.block()

    fun setSkipButtonGravity(gravity: Int) {
        skipGravity = gravity
    }

    fun playOn(target: View) {
        // Removes this instance's previous tour first, so repeated playOn calls do not stack
        // frames.
        cleanUp()
        val decor = activity.window.decorView as ViewGroup
        // One tour per window: a tour left by another TourGuide on the same activity is replaced.
        decor.findViewWithTag<View>(TAG)?.let { (it.parent as ViewGroup).removeView(it) }
        val density = activity.resources.displayMetrics.density
        val margin = (16 * density).toInt()

        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val origin = IntArray(2).also { decor.getLocationInWindow(it) }
        // Window coordinates are converted to decor coordinates. For example, a 200×50 target at
        // (100, 300) with the decor at (0, 0) gives Rect(100, 300, 300, 350).
        val targetRect = Rect(at[0] - origin[0], at[1] - origin[1], 0, 0)
        targetRect.right = targetRect.left + target.width
        targetRect.bottom = targetRect.top + target.height
        // A negative inset grows the hole by 8 dp on each side. At density 2 a 200×50 target gets
        // a 232×82 hole.
        val hole = RectF(targetRect).apply { inset(-8 * density, -8 * density) }

        val frame = FrameLayout(activity).apply { tag = TAG }
        frame.addView(SpotlightView(activity, overlaySettings, hole), FrameLayout.LayoutParams(-1, -1))

        val pointerSize = (24 * density).toInt()
        val spot = Rect()
        Gravity.apply(pointerSettings.pointerGravity, pointerSize, pointerSize, targetRect, spot)
        frame.addView(View(activity).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0x88FFFFFF.toInt())
                setStroke((3 * density).toInt(), pointerSettings.pointerColor)
            }
        }, FrameLayout.LayoutParams(pointerSize, pointerSize).apply {
            leftMargin = spot.left
            topMargin = spot.top
        })

        val tip = TextView(activity).apply {
            text = toolTipSettings.tipText
            setTextColor(toolTipSettings.tipTextColor)
            gravity = Gravity.CENTER
            setPadding(margin, margin / 2, margin, margin / 2)
            background = GradientDrawable().apply {
                setColor(toolTipSettings.tipBackground)
                cornerRadius = 8 * density
            }
        }
        // Before layout the decor's width is 0, so the display width is used instead.
        val screenWidth = if (decor.width > 0) decor.width else activity.resources.displayMetrics.widthPixels
        // AT_MOST caps the tooltip at the screen width minus a margin on each side, so long text
        // wraps. The height is left unconstrained.
        tip.measure(View.MeasureSpec.makeMeasureSpec(screenWidth - 2 * margin, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The tooltip is centred on the target, then clamped between the margins. With screen
        // 1080, margin 32, tip 400 and target centre 100, the value is -100, which is raised to
        // 32. maxOf keeps the upper bound from falling below the lower one, since coerceIn throws
        // when min exceeds max.
        val tipLeft = (targetRect.centerX() - tip.measuredWidth / 2)
            .coerceIn(margin, maxOf(margin, screenWidth - margin - tip.measuredWidth))
        // Only the vertical bits are compared, so TOP|START still counts as above. The position
        // above is clamped at 0, but the position below is not clamped to the screen bottom.
        val tipTop = if ((toolTipSettings.tipGravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            (hole.top.toInt() - margin / 2 - tip.measuredHeight).coerceAtLeast(0)
        } else {
            hole.bottom.toInt() + margin / 2
        }
        frame.addView(tip, FrameLayout.LayoutParams(-2, -2).apply {
            leftMargin = tipLeft
            topMargin = tipTop
        })

        frame.addView(Button(activity).apply {
            text = "Skip"
            // Skip removes this whole frame through cleanUp.
            setOnClickListener { cleanUp() }
        }, FrameLayout.LayoutParams(-2, -2, skipGravity).apply { setMargins(margin, margin, margin, margin) })

        decor.addView(frame, ViewGroup.LayoutParams(-1, -1))
        shown = frame
        toolTipSettings.tipAnimation?.let { tip.startAnimation(it) }
    }

    fun cleanUp() {
        // as? turns this into a no-op when the frame has no ViewGroup parent.
        shown?.let { (it.parent as? ViewGroup)?.removeView(it) }
        shown = null
    }
}
