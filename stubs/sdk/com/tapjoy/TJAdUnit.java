// Stand-in for the Tapjoy SDK (not served): the ad-unit base class the app extends; the stand-in never calls
// these hooks.
package com.tapjoy;

public class TJAdUnit {
    public void fireOnVideoError(String errorMessage) {
    }

    public void fireOnVideoStart() {
    }

    public void closeRequested(boolean shouldForceClose) {
    }

    public void fireOnVideoComplete() {
    }
}
