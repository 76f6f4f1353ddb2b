// Stand-in for the Unity Ads SDK (not served): initialize succeeds and then reports a placement ready to
// every registered listener (or an error when the "unity" network is set to no fill); a show starts no
// activity and reports start and a completed finish (skipped when the user closes it early), in order; all on
// the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import standin.AdNetworks;

public final class UnityAds {
    public enum UnityAdsError { INTERNAL_ERROR }

    public enum FinishState { SKIPPED, COMPLETED }

    /** The placement the stand-in reports ready; the real one comes from the game's dashboard. */
    private static final String PLACEMENT = "rewardedVideo";
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static boolean initialized;

    private UnityAds() {
    }

    /**
     * Ignored here; the SDK turns on its debug logging with it.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialize(activity, gameId, null, testMode);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        if (listener != null) listeners.add(listener);
        post(AdNetworks.loadMillis(), () -> {
            initialized = true;
            for (IUnityAdsListener l : new ArrayList<>(listeners)) {
                if (AdNetworks.fills("unity")) l.onUnityAdsReady(PLACEMENT);
                else l.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "No fill for " + PLACEMENT);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return initialized && AdNetworks.fills("unity");
    }

    /**
     * The placement id is ignored here; the SDK answers for that placement alone.
     */
    public static boolean isReady(String placementId) {
        return isReady();
    }

    /** Readiness is reported once initialize finishes, so there is nothing more to load. */
    public static void load(String placementId) {
    }

    public static void show(Activity activity, String placementId) {
        post(() -> {
            for (IUnityAdsListener l : new ArrayList<>(listeners)) {
                l.onUnityAdsStart(placementId);
                l.onUnityAdsFinish(placementId, AdNetworks.closesEarly("unity") ? FinishState.SKIPPED : FinishState.COMPLETED);
            }
        });
    }

    private static void post(Runnable r) {
        post(0, r);
    }

    private static void post(long delay, Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }
}
