// Stand-in for the Tapjoy SDK (not served): award-currency callbacks the app implements (the stand-in never calls them).
package com.tapjoy;

public interface TJAwardCurrencyListener {
    void onAwardCurrencyResponse(String currencyName, int balance);

    void onAwardCurrencyResponseFailure(String error);
}
