// Stand-in for the Supersonic (old IronSource) SDK (not served): the placement a reward is given for; carries nothing.
package com.supersonic.mediationsdk.model;

public class Placement {
}
