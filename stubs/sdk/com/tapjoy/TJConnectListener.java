// Stand-in for the Tapjoy SDK (not served): connect callbacks the app implements.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
