// Stand-in for the Tapjoy SDK (not served): earned-currency callback the app implements (the stand-in never calls it).
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
