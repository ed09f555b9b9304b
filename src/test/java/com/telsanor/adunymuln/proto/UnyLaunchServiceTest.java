/*
 * Checks that the Unity launch service reads its game id from the manifest, initializes the Unity
 * SDK with it and plays an ad through to its finish callback. The @Before clears the SDK's static
 * debug, initialized and ready flags and restarts the host, so each test begins with an
 * uninitialized SDK and a new service.
 */
package com.telsanor.adunymuln.proto;

import android.os.Bundle;

import com.telsanor.TestHost.Calls;
import com.telsanor.shelln.coren.CoreMain;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.telsanor.TestHost.get;
import static com.telsanor.TestHost.idle;
import static com.telsanor.TestHost.metaData;
import static com.telsanor.TestHost.set;
import static com.telsanor.TestHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnyLaunchServiceTest {
    @Before
    public void freshSdk() {
        for (String flag : new String[] {"sDebug", "sInitialized", "sReady"}) {
            set(UnityAds.class, null, flag, false);
        }
        start();
    }

    /**
     * The meta-data is written before getInstance, since the service reads its app id from it; a
     * later change takes effect only after getDefaultId reads it again.
     */
    private UnyLaunchService withAppId(Bundle metaData) {
        metaData(metaData);
        return UnyLaunchService.getInstance();
    }

    @Test
    public void numericAppIdInitializesTheSdkAndTheAdPlaysThrough() {
        Bundle metaData = new Bundle();
        // The id may be stored as an int rather than a string.
        metaData.putInt("GM_UNITY_APPID", 3012345);
        UnyLaunchService unity = withAppId(metaData);
        // With FbTest set, InitAd also turns on the SDK's debug flag, as the sDebug read below
        // shows.
        CoreMain.setFbTest(true);
        unity.InitAd();
        assertTrue(UnityAds.isInitialized());
        assertEquals(true, get(UnityAds.class, null, "sDebug"));
        assertFalse(unity.IsReadyAd());
        idle();
        assertTrue(unity.IsReadyAd());

        Calls calls = new Calls();
        assertTrue(unity.ShowAd(calls));
        idle();
        assertEquals(Arrays.asList(1, 2, 3), calls.whats());
        // The finish callback is driven by hand: SKIPPED appends what 4 and ERROR appends -1 after
        // the show's 1, 2, 3.
        unity.m_IUnityAdsListener.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        unity.m_IUnityAdsListener.onUnityAdsFinish("video", UnityAds.FinishState.ERROR);
        assertEquals(Arrays.asList(1, 2, 3, 4, -1), calls.whats());
    }

    @Test
    public void appIdGivenAsAStringIsUsedAndAShortOneIsRefused() {
        Bundle metaData = new Bundle();
        metaData.putString("GM_UNITY_APPID", "game-4711");
        UnyLaunchService unity = withAppId(metaData);
        unity.InitAd();
        assertTrue(UnityAds.isInitialized());
        assertEquals(false, get(UnityAds.class, null, "sDebug"));

        set(UnityAds.class, null, "sInitialized", false);
        metaData.putString("GM_UNITY_APPID", "123");
        // Reads the meta-data again so the service picks up the new id.
        unity.getDefaultId();
        unity.InitAd();
        idle();
        assertFalse(UnityAds.isInitialized());
        assertFalse(unity.IsReadyAd());
        assertFalse(unity.ShowAd(new Calls()));
    }
}
