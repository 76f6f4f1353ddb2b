// Stand-in for the AdColony SDK (not served): the zone passed when a request is not filled.
package com.adcolony.sdk;

public class AdColonyZone {
    AdColonyZone() {
    }
}
