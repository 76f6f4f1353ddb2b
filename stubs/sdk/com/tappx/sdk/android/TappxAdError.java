// Stand-in for the Tappx SDK (not served): the load error the stand-in reports.
package com.tappx.sdk.android;

public enum TappxAdError {
    NO_FILL
}
