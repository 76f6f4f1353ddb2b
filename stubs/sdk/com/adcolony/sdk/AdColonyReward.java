// Stand-in for the AdColony SDK (not served): a reward; the code never registers a reward listener, so
// the stand-in makes none.
package com.adcolony.sdk;

public class AdColonyReward {
    private AdColonyReward() {
    }
}
