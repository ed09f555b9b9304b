/*
 * Plain holder for a rewarded-video slot: a type code plus Facebook and AdMob ad references.
 */
package com.telsanor.shelln.coren;

import com.facebook.ads.RewardedVideoAd;

public class RewAdInfos {
    public int m_AdTp = 0;
    public  RewardedVideoAd m_fbAd = null;
    public  com.google.android.gms.ads.reward.RewardedVideoAd m_admAd = null;
}
