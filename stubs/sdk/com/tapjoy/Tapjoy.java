// Stand-in for the Tapjoy SDK (not served): connect (unless set not to start in standin.AdNetworks) and setUserID
// succeed; the virtual-currency balance is the stand-in balance in standin.AdNetworks (credited only by a test's or
// run's own call), read and spent here. Callbacks come on the main thread.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

import standin.AdNetworks;

public class Tapjoy {
    private static final String CURRENCY = "Coins";
    private static boolean connected;

    private Tapjoy() {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, String> flags, TJConnectListener listener) {
        connected = AdNetworks.starts("tapjoy");
        post(connected ? listener::onConnectSuccess : listener::onConnectFailure);
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String userId, TJSetUserIDListener listener) {
        post(listener::onSetUserIDSuccess);
    }

    public static void setActivity(Activity activity) {
    }

    /**
     * Ignored here; the SDK turns on its verbose logging with it.
     */
    public static void setDebugEnabled(boolean enabled) {
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        post(() -> listener.onGetCurrencyBalanceResponse(CURRENCY, AdNetworks.tapjoyBalance()));
    }

    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        post(() -> listener.onSpendCurrencyResponse(CURRENCY, AdNetworks.spendTapjoy(amount)));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
