// Stand-in for the Vungle SDK (not served): init succeeds; a load reports loaded (or an error when the
// "vungle" network is set to no fill); a play reports start and a completed end; all on the main thread.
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
            initialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Collection<String> getValidPlacements() {
        return Collections.emptyList();
    }

    public static boolean canPlayAd(String placementId) {
        return AdNetworks.fills("vungle");
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        loadAd(placementId, null, callback);
    }

    public static void loadAd(String placementId, AdConfig config, LoadAdCallback callback) {
        post(() -> {
            if (AdNetworks.fills("vungle")) callback.onAdLoad(placementId);
            else callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
        });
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
