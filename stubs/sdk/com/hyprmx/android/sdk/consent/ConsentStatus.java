// Stand-in for the HyprMX SDK (not served): the consent state passed at initialisation.
package com.hyprmx.android.sdk.consent;

public enum ConsentStatus { CONSENT_STATUS_UNKNOWN }
