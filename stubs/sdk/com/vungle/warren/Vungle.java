// Stand-in for the Vungle SDK (not served): init succeeds (or fails when "vungle" is set not to start); a load
// reports loaded (an error when the "vungle" network is set to no fill, or before init); a play reports start and
// a completed end; all on the main thread.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.Collection;
import java.util.Collections;

import standin.AdNetworks;

public class Vungle {
    /** Kept from init for the banner and native views, as the SDK keeps its own. */
    static Context context;
    private static boolean initialized;

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback, VungleSettings settings) {
        init(appId, context, callback);
    }

    public static void init(String appId, Context context, InitCallback callback) {
        Vungle.context = context.getApplicationContext();
        post(() -> {
            if (!AdNetworks.starts("vungle")) {
                callback.onError(new VungleException(VungleException.VUNGLE_NOT_INTIALIZED));
                return;
            }
            initialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized && AdNetworks.starts("vungle");
    }

    public static Collection<String> getValidPlacements() {
        // Always empty here; the SDK lists the app's placements once init succeeds.
        return Collections.emptyList();
    }

    public static boolean canPlayAd(String placementId) {
        // Ignores the placement, init and whether an ad was loaded; the SDK needs a loaded ad.
        return AdNetworks.fills("vungle");
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        loadAd(placementId, null, callback);
    }

    public static void loadAd(String placementId, AdConfig config, LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isInitialized()) callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED));
            else if (AdNetworks.fills("vungle")) callback.onAdLoad(placementId);
            else callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
        }, AdNetworks.loadMillis());
    }

    /** No activity is started: start and a completed end are reported in order. */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        post(() -> {
            if (!AdNetworks.fills("vungle")) {
                callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdEnd(placementId, true, false);
        });
    }

    /** Null before init, as in the SDK. */
    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return context == null ? null : new VungleNativeAd(context, placementId, callback);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
