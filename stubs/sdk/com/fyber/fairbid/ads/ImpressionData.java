// Stand-in for the Fyber FairBid SDK (not served): impression data passed to the show callbacks; carries nothing.
package com.fyber.fairbid.ads;

public class ImpressionData {
    ImpressionData() {
    }
}
