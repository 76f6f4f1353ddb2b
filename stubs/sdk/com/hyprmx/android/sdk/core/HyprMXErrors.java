// Stand-in for the HyprMX SDK (not served): display errors; the stand-in never fails a display, so none
// is defined.
package com.hyprmx.android.sdk.core;

public enum HyprMXErrors {
}
