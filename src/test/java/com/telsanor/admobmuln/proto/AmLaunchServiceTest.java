/*
 * Drives the AdMob launch service under Robolectric: each test starts the host with its
 * placements, asks the service for ads, runs the main looper so the SDK's load and show callbacks
 * arrive, and then checks the service's fields, the messages its callback got and any screen it
 * started. The @Before puts an AdMob app id into the manifest so the service can read it when
 * first created. Interstitials, the exit interstitial, banners and rewarded videos are covered,
 * including the paths where loading fails or ads are turned off.
 */
package com.telsanor.admobmuln.proto;

import android.os.Bundle;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.telsanor.TestHost.Calls;
import com.telsanor.basemuln.activityn.ViewadActivity;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.IntAdInfos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.telsanor.TestHost.ad;
import static com.telsanor.TestHost.get;
import static com.telsanor.TestHost.idle;
import static com.telsanor.TestHost.metaData;
import static com.telsanor.TestHost.nextScreen;
import static com.telsanor.TestHost.set;
import static com.telsanor.TestHost.show;
import static com.telsanor.TestHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AmLaunchServiceTest {
    @Before
    public void hostManifest() {
        Bundle metaData = new Bundle();
        metaData.putString("GM_ADMOB_APPID", "host-admob-app");
        metaData(metaData);
    }

    @Test
    public void firstInstanceInitializesTheSdkWithTheHostsAppId() {
        // start has just cleared the service instance and the SDK's static appId is nulled next,
        // so only the getInstance call below can put the host's id there.
        start();
        set(MobileAds.class, null, "appId", null);
        AmLaunchService.getInstance();
        assertEquals("host-admob-app", get(MobileAds.class, null, "appId"));
    }

    @Test
    public void interstitialShowsAndItsCloseLoadsTheNext() {
        // Network "2" with unit "3" is an AdMob interstitial, matched by the same strings CoreMain
        // compares.
        AdInfos inter = ad("1", "2", "3", "am-inter");
        start(inter);
        AmLaunchService am = AmLaunchService.getInstance();
        // The static getAdObj takes no callback for interstitials; the load answer only arrives
        // once the looper runs.
        AmLaunchService.getAdObj(show(inter), null);
        idle();
        assertTrue(am.IsReadyIntAd());
        // Keeping the shown holder lets the test check afterwards that the service replaced it
        // instead of reusing it.
        IntAdInfos shown = am.m_IntAdInfo;

        assertTrue(am.ShowIntAd());
        // The idle lets the close callback run and load a new interstitial; AdMob starts no screen
        // of its own, as the null nextScreen shows.
        idle();
        assertNotSame(shown, am.m_IntAdInfo);
        assertTrue(am.IsReadyIntAd());
        assertNull(nextScreen());
    }

    @Test
    public void interstitialThatFailsToLoadIsDroppedAndAskedForAgain() {
        start(ad("1", "2", "3", "am-inter"));
        AmLaunchService am = AmLaunchService.getInstance();
        // A request with an empty placement id fails to load, and the failure clears m_IntAdInfo
        // instead of keeping the dead ad.
        AmLaunchService.getAdObj(show(ad("1", "2", "3", "")), null);
        idle();
        assertNull(am.m_IntAdInfo);
        // With nothing loaded ShowIntAd returns false, and IsReadyIntAd returns false but also
        // starts a new load from the host's placement, which is why m_IntAdInfo is set right
        // after.
        assertFalse(am.ShowIntAd());
        assertFalse(am.IsReadyIntAd());
        assertNotNull(am.m_IntAdInfo);
        // That reload uses the host's placement, which has an id, so it succeeds once the looper
        // runs.
        idle();
        assertTrue(am.IsReadyIntAd());
    }

    @Test
    public void exitInterstitialOpensTheExitScreenWhenItCloses() {
        start(ad("1", "2", "3", "am-inter"));
        AmLaunchService am = AmLaunchService.getInstance();
        Calls calls = new Calls();
        // With no interstitial loaded, the exit request answers at once with one message of what 1
        // and starts no screen.
        am.ShowExitIntAd(calls);
        assertEquals(Collections.singletonList(1), calls.whats());
        assertNull(nextScreen());

        // Called only for its side effect of starting an interstitial load from the host's
        // placement.
        am.IsReadyIntAd();
        idle();
        calls = new Calls();
        am.ShowExitIntAd(calls);
        // Now an ad is shown, so nothing is sent until its close callback runs on the looper; only
        // then does the callback get what 1 and ViewadActivity start.
        assertTrue(calls.messages.isEmpty());
        idle();
        assertEquals(Collections.singletonList(1), calls.whats());
        assertEquals(ViewadActivity.class.getName(), nextScreen());
    }

    @Test
    public void bannerIsSizedBySizeTpAndHandedBackOnceLoaded() {
        start();
        Calls calls = new Calls();
        // sizeTp chooses the banner size in the table below: 2 gives 320x50 dp, 3 gives 300x250
        // dp, and 0 gives width 0 and height 50; each load answers on the looper.
        for (int sizeTp : new int[] {2, 3, 0}) {
            AdInfos banner = ad("1", "2", "2", "am-banner");
            banner.sizeTp = sizeTp;
            AmLaunchService.getAdObj(show(banner), calls);
            idle();
        }
        assertEquals(Arrays.asList(1, 1, 1), calls.whats());
        // Expected pixels are the dp size times density, truncated by the int cast; at density 2 a
        // sizeTp 3 banner must measure at least 600 by 500.
        float dp = CoreMain.getContext().getResources().getDisplayMetrics().density;
        int[][] sizes = {{320, 50}, {300, 250}, {0, 50}};
        for (int i = 0; i < 3; i++) {
            // arg1 carries the network and arg2 the unit type, both 2 for an AdMob banner.
            assertEquals(2, calls.messages.get(i).arg1);
            assertEquals(2, calls.messages.get(i).arg2);
            AdView adView = (AdView) calls.messages.get(i).obj;
            assertEquals((int) (sizes[i][0] * dp), adView.getMinimumWidth());
            assertEquals((int) (sizes[i][1] * dp), adView.getMinimumHeight());
        }
    }

    @Test
    public void bannerWithNoIdOrWithAdsOffSendsNothing() {
        start();
        Calls calls = new Calls();
        // Neither request reaches the callback: the empty placement id sends nothing, and neither
        // does the banner asked for while ads are disabled.
        AmLaunchService.getAdObj(show(ad("1", "2", "2", "")), calls);
        CoreMain.setAdEnable(false);
        AmLaunchService.getAdObj(show(ad("1", "2", "2", "am-banner")), calls);
        idle();
        assertTrue(calls.messages.isEmpty());
    }

    @Test
    public void rewardedVideoPlaysToItsRewardAndLoadsTheNext() {
        // A unit "4" placement makes the service start a rewarded-video load when it is created,
        // but the answer comes only on the looper, hence false before idle and true after.
        start(ad("2", "2", "4", "am-video"));
        AmLaunchService am = AmLaunchService.getInstance();
        assertFalse(am.IsReadyRwAd());
        idle();
        assertTrue(am.IsReadyRwAd());

        Calls calls = new Calls();
        assertTrue(am.ShowRewardAd(calls));
        idle();
        // The show reports 1, 2 and 3 in that order, and a new video is ready behind it.
        assertEquals(Arrays.asList(1, 2, 3), calls.whats());
        assertTrue(am.IsReadyRwAd());
    }

    @Test
    public void rewardedVideoClosedEarlyIsReportedButNotTheNextVideosFailure() {
        // The host's only video placement has an empty id, so automatic reloads fail;
        // CacheRewardAdByInfo loads a working video directly for the first show.
        start(ad("2", "2", "4", ""));
        AmLaunchService am = AmLaunchService.getInstance();
        am.CacheRewardAdByInfo(show(ad("2", "2", "4", "am-video")));
        idle();
        Calls calls = new Calls();
        assertTrue(am.ShowRewardAd(calls));
        idle();
        // the next video comes from the placement with no id: it fails to load, unheard by the show that ended
        assertEquals(Arrays.asList(1, 2, 3), calls.whats());
        // The failed reload leaves no video ready, so a further show is refused.
        assertFalse(am.ShowRewardAd(new Calls()));

        // A second direct load gives a video whose listener the test then drives by hand.
        am.CacheRewardAdByInfo(show(ad("2", "2", "4", "am-video")));
        idle();
        calls = new Calls();
        assertTrue(am.ShowRewardAd(calls));
        // The listener is private and read by reflection; opening and then closing it with no
        // reward in between makes the callback get only what 4.
        RewardedVideoAdListener listener = (RewardedVideoAdListener) get(AmLaunchService.class, am, "m_RwAdListener");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdClosed();
        assertEquals(Collections.singletonList(4), calls.whats());
    }
}
