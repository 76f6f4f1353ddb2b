/*
 * Requests and shows a FairBid rewarded video, interstitial or banner for one placement, chosen by
 * comparing `type` with "video", "interstitial" or "banner". Outcomes go out on the default
 * EventBus: `Events` for full-screen ads and `BannerEvents` for banners. Constructing the object
 * runs `startBanner` at once. That method starts FairBid with auto-requesting disabled and then
 * branches on `type`; `start()` runs the same branching with logs on. The class is itself the
 * rewarded listener, while interstitials and banners use anonymous listeners. Once a full-screen
 * outcome is known, requesting for `placement` is stopped. `context` must be an Activity, since
 * both start paths cast it.
 */
package com.app.moneyscratch.AdsSDK

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.moneyscratch.EventBus.BannerEvents
import com.app.moneyscratch.EventBus.Events
import com.app.moneyscratch.R
import com.fyber.FairBid
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.fyber.fairbid.ads.rewarded.RewardedListener

import org.greenrobot.eventbus.EventBus

/**
 * `type` is matched case-sensitively, so any other value starts the SDK but requests nothing. None
 * of the methods here read `time`.
 */
class FyberSdk(
    var context: Context,
    var placement: String,
    var type: String,
    var time: Int
) : RewardedListener {

    /**
     * Construction alone configures FairBid and issues a request, so a later `start()` call
     * configures FairBid a second time.
     */
    init {
        Log.e("FyberSdk start", type)
        startBanner()
    }

    override fun onClick(placementId: String) {
        Log.e("FyberSdkonClick", placementId)
    }

    override fun onRequestStart(placementId: String) {
        Log.e("FyberSdkonRequestStart", placementId);
    }

    /**
     * Posts a failed `Events` whose message carries the placement id, then stops rewarded requests
     * for the configured placement.
     */
    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        Log.e("FyberSdk onShowFailure", placementId);
        EventBus.getDefault().post(Events(false, "Ad failure fyber"+placementId))
        Rewarded.stopRequesting(placement);
    }

    /**
     * Posts "Ad not found" and stops requesting the placement for the current `type`, so no
     * further requests follow for it.
     */
    override fun onUnavailable(placementId: String) {
        Log.e("FyberSdk onUnavailable", placementId);
        EventBus.getDefault().post(Events(false, "Ad not found"))
        if (type.equals("video")) {
            Log.e("FyberSdk", "stoprequesting")
            Rewarded.stopRequesting(placement);
        }else if (type.equals("interstitial")) {
            Interstitial.stopRequesting(placement);
        }
    }

    override fun onCompletion(placementId: String, userRewarded: Boolean) {
        Log.e("FyberSdk onCompletion", placementId);
        // userRewarded is false when the video was closed before its end, which earns no reward.
        EventBus.getDefault().post(if (userRewarded) Events(true, "null") else Events(false, "Ad not completed"))
        // Requesting stops after completion whether or not the user earned the reward.
        Rewarded.stopRequesting(placement);
    }

    /**
     * Reached after `videoMethod` requested an ad that was not yet available when checked.
     */
    override fun onAvailable(placementId: String) {
        Log.e("FyberSdkonAvailable","placement"+placementId)
      if (type.equals("video")) {
            // Shows the configured placement rather than placementId; context must be an Activity or this
            // cast throws.
            Rewarded.show(placement, context as Activity)
        } else if (type.equals("interstitial")) {
            Interstitial.show(placement, context as Activity)
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        Log.e("FyberSdkonShow", placementId);
    }

    override fun onHide(placementId: String) {
        Log.e("FyberSdkonHide", placementId);
    }

    private fun startBanner() {

        // With auto-requesting disabled, ads load only through the explicit `request` calls in
        // `videoMethod` and `interstitialmethod`.
        FairBid.configureForAppId("YOUR_FYBER_APP_ID")
            .disableAutoRequesting()
            .start(context as Activity);
        // If FairBid has not started, the code only logs, and no event is posted for subscribers.
        if (FairBid.hasStarted()) {

            if (type.equals("interstitial")) {
                Log.e("FyberSdk ", "interstitial")
                interstitialmethod()
            } else if (type.equals("video")) {
                videoMethod()
            } else if (type.equals("banner")) {
                // Expects a ConstraintLayout with id `viewGroup` in the Activity's current layout.
                val container: ConstraintLayout =
                    (context as Activity).findViewById(R.id.viewGroup);
                val bannerOptionsForContainer =
                    generateBannerOptions(container)


                Banner.show(placement, bannerOptionsForContainer, context as Activity);
                // The same options object, first passed with `placement`, is switched to bottom
                // placement and then passed again with a fixed placement id.
                bannerOptionsForContainer.placeAtTheBottom();

                Banner.show("212113", bannerOptionsForContainer, context as Activity);

                // `onLoad` shows the loaded placement again without options. `onShow` posts a
                // successful `BannerEvents`. `onError` posts a failed one that names the
                // configured placement rather than `placementId`.
                Banner.setBannerListener(object : BannerListener {
                    override fun onLoad(placementId: String) {
                        Log.e("FyberSdk","loaded")
                        Banner.show(placementId, context as Activity)
                    }

                    override fun onShow(placementId: String, impressionData: ImpressionData) {
                        EventBus.getDefault().post(BannerEvents(true,"null"))
                        Log.e("FyberSdk", "isshown" + placementId)

                    }

                    override fun onRequestStart(p0: String) {
                        Log.e("FyberSdk", "onstarted\u0325")

                    }

                    override fun onClick(p0: String) {

                    }

                    override fun onError(placementId: String, error: BannerError) {
                        EventBus.getDefault().post(BannerEvents(false,"Banner Ad Banner in Fyber "+placement))
                        Log.e("FyberSdk", "error  " + error.getErrorMessage() + placementId)
                    }
                })

            }
        } else {
            Log.e("FyberSdk ----", "nobanner  ")
        }
    }

    /**
     * Unlike `startBanner`, this does not disable auto-requesting. For "banner" it only builds
     * options and shows nothing.
     */
    fun start() {
        FairBid.configureForAppId("YOUR_FYBER_APP_ID")
            .enableLogs()
            .start(context as Activity);
        Log.e("FyberSdk ", "type" + type)
        if (FairBid.hasStarted()) {
            Log.e("FyberSdk hasStarted", type)
            if (type.equals("interstitial")) {
                Log.e("FyberSdk ", "interstitial")
                interstitialmethod()
            } else if (type.equals("video")) {
                videoMethod()
            } else if (type.equals("banner")) {
                val container: ConstraintLayout =
                    (context as Activity).findViewById(R.id.viewGroup);
                generateBannerOptions(container)
                Log.e("FyberSdk ----onAdLoadSucceeded  ", "loadingbanner")

            }
        } else {
            Log.e("FyberSdkhasStarted ", "false");
        }
    }

    /**
     * Only builds options pointing at the given container; it makes no SDK call.
     */
    private fun generateBannerOptions(bannerContainer: ConstraintLayout): BannerOptions {
        return BannerOptions()
            .placeInContainer(bannerContainer)
    }

    /**
     * The listener is registered after the request. If the ad is already available it is shown
     * here; otherwise showing waits for `onAvailable`.
     */
    private fun videoMethod() {

        Rewarded.request(placement);
        Rewarded.setRewardedListener(this);

        if (Rewarded.isAvailable(placement)) {
            Rewarded.show(placement, context as Activity)
        } else {
            Log.e("FyberSdkisAvailable ", "false")
        }
    }

    /**
     * Shows through `onAvailable`, or from `onRequestStart` if the placement already reports
     * itself available.
     */
    private fun interstitialmethod() {

        Interstitial.request(placement);


        Interstitial.setInterstitialListener(object : InterstitialListener {
            override fun onClick(p0: String) {
                Log.e("FyberSdk ", "onClick")

            }

            override fun onRequestStart(placementId: String) {
                Log.e("FyberSdk ", "onRequestStart")
                if (Interstitial.isAvailable(placementId)) {
                    Interstitial.show(placementId, context as Activity)
                }

            }

            // Posts a failure naming the configured placement, then stops interstitial requests.
            override fun onShowFailure(p0: String, p1: ImpressionData) {
                Log.e("FyberSdk ", "onShowFailure")
                EventBus.getDefault().post(Events(false, "Ad failure fyber"+placement))
                Interstitial.stopRequesting(placement);
            }

            // Posts the same failure message as a show failure, so subscribers cannot tell the two
            // apart.
            override fun onUnavailable(placementId: String) {
                Log.e("FyberSdk ", "onUnavailable" + placementId)
                EventBus.getDefault().post(Events(false, "Ad failure fyber"+placement))
                if (type.equals("video")) {
                    Rewarded.stopRequesting(placement);
                }else if (type.equals("interstitial")) {
                    Interstitial.stopRequesting(placement);
                }

            }

            // Like the rewarded `onAvailable`, this shows the configured placement, not `p0`.
            override fun onAvailable(p0: String) {
                Log.e("FyberSdk ", "onAvailable")
                if (type.equals("video")) {
                    Rewarded.show(placement, context as Activity)
                } else if (type.equals("interstitial")) {
                    Interstitial.show(placement, context as Activity)
                }
            }

            // Success is posted when the interstitial appears, not when it is hidden, so a
            // displayed interstitial counts as done.
            override fun onShow(p0: String, p1: ImpressionData) {
                Log.e("FyberSdk ", "onShow")
                EventBus.getDefault().post(Events(true, "null"))
                Interstitial.stopRequesting(placement);
            }

            override fun onHide(p0: String) {

            }
        })

    }


}
