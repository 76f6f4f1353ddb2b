// Stand-in for the Tapjoy SDK (not served): only the nested callback interface the app implements.
package com.tapjoy;

public class TJAdUnitJSBridge {
    public interface AdUnitAsyncTaskListner {
        void onComplete(boolean result);
    }
}
