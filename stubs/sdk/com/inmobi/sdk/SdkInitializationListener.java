// Stand-in for the InMobi SDK (not served): init listener.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
