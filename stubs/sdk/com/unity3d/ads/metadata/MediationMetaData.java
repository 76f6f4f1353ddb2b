// Stand-in for the Unity Ads SDK (not served): mediation metadata; nothing in the stand-in reads it.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MediationMetaData {
    public MediationMetaData(Context context) {
    }

    public void setOrdinal(int ordinal) {
    }

    public void commit() {
    }
}
