// Stand-in for Google Mobile Ads: no network, only the members this library calls.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
