/*
 * Highlights one view at a time with a pointer, a tooltip and a dimmed overlay, using one
 * TourGuide instance. The constructor builds it with a yellow centered pointer, a rounded overlay
 * that ignores clicks, and a default tooltip. showTourGuide waits 300 ms, clears the previous
 * highlight, restyles the tooltip with the given text and gravity, and plays it on the target
 * view. hideTourGuide clears the current highlight.
 */
package com.app.moneyscratch.AppTour

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.TranslateAnimation
import com.app.moneyscratch.R

class TourGuideHelper(val context: Activity) {

    /**
     * Built once in init and reused by every show and hide call.
     */
    internal var tourGuide: TourGuide? = null

    init {
        tourGuide = TourGuide.create(context) {

            pointer {

                //color used for pointer border
                color { context.resources.getColor(R.color.win_bg_yellow) }
                gravity { Gravity.CENTER }
            }

            toolTip {

                //background color for tool tip
                backgroundColor { Color.parseColor("#ffac00") }
                //gravity for positioning tool tip
                gravity { Gravity.TOP }
                //adding our own animation
                enterAnimation {
                    // Starts 200 px below its final position and slides up to it, bouncing at the
                    // end.
                    TranslateAnimation(0f, 0f, 200f, 0f).apply {
                        fillAfter = false
                        interpolator = BounceInterpolator()
                    }
                }
            }

            overlay {

                //style of overlay
                style { Overlay.Style.ROUNDED_RECTANGLE }
                //clicks on the overlay are disabled
                disableClick(true)
                //color for black area
                backgroundColor { context.resources.getColor(R.color.transparent_scratch) }
            }
        }

    }

    fun showTourGuide(view: View,title:String,gravity:Int,skipGravity:Int) {

        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one.
        Handler().postDelayed({

            tourGuide?.run {

                // Removes the previous highlight before the shared instance is reconfigured for
                // the new view.
                cleanUp()
                setSkipButtonGravity(skipGravity)

                // Replaces the default tooltip with a blue one that has white text and shows the
                // given title.
                toolTip {

                    backgroundColor { context.resources.getColor(R.color.btn_blue) }
                    textColor { context.resources.getColor(R.color.white) }
                    description { title }
                    //adding our own animation
                    enterAnimation {
                        TranslateAnimation(0f, 0f, 200f, 0f).apply {
                            fillAfter = false
                            interpolator = BounceInterpolator()
                        }
                    }
                    // The inner name resolves to the gravity parameter, because a local name takes
                    // precedence over members of the lambda's receiver.
                    gravity { gravity }
                }

                playOn(view);
            }

        }, 300)

    }

    private fun setCustomView(view: Int) {
    }

    fun hideTourGuide() {

        tourGuide?.apply {

            if (tourGuide != null) {
                this.cleanUp()
            }
        }
    }
}
