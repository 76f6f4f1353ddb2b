// Stand-in for the Tapjoy SDK (not served): setUserID callbacks the app implements.
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String error);
}
