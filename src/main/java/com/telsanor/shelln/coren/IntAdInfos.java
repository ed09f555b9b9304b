/*
 * Plain holder for one interstitial slot: type and UI codes plus Facebook interstitial, AdMob
 * rewarded and AdMob interstitial references.
 */
package com.telsanor.shelln.coren;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class IntAdInfos {
    public int m_AdTp = 0;
    public int mAdUiTp = 0;
    public InterstitialAd m_fbAd = null;
    public RewardedVideoAd m_admrwAd = null;
    public com.google.android.gms.ads.InterstitialAd m_admAd = null;
}
