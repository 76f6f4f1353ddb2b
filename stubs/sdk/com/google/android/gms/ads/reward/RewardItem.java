// Stand-in for Google Mobile Ads (pre-v19 API; not served): the reward given; carries nothing.
package com.google.android.gms.ads.reward;

public class RewardItem {
    RewardItem() {
    }
}
