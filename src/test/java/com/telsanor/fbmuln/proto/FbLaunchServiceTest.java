/*
 * Exercises the Facebook launch service under Robolectric: interstitials, rewarded videos, native
 * ads, native banners and banners are loaded through the static getAdObj or the instance, with the
 * main looper run so the SDK's callbacks arrive. Tests check m_IntAdInfo, the messages the
 * callback gets (the what code, with network and unit in arg1 and arg2) and the screens the
 * service starts. Failure cases use an empty placement id, and reloads come from the placements
 * given to start.
 */
package com.telsanor.fbmuln.proto;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.telsanor.TestHost.Calls;
import com.telsanor.basemuln.activityn.ShowadActivity;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.telsanor.TestHost.ad;
import static com.telsanor.TestHost.idle;
import static com.telsanor.TestHost.idleFor;
import static com.telsanor.TestHost.nextScreen;
import static com.telsanor.TestHost.show;
import static com.telsanor.TestHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FbLaunchServiceTest {
    @Test
    public void interstitialShowsAfterItsScreenAndPreloadsTheNext() {
        AdInfos inter = ad("1", "1", "3", "fb-inter");
        start(inter);
        FbLaunchService fb = FbLaunchService.getInstance();
        FbLaunchService.getAdObj(show(inter), null);
        idle();
        assertTrue(fb.IsReadyIntAd());
        // Holding the SDK object being shown lets the test see it used up and replaced.
        InterstitialAd shown = fb.m_IntAdInfo.m_fbAd;

        assertTrue(fb.ShowIntAd());
        // Showing first starts ShowadActivity; at 399 ms the ad is still loaded, and at 400 ms the
        // delayed show has used it, so it is no longer loaded and m_IntAdInfo holds a new one.
        assertEquals(ShowadActivity.class.getName(), nextScreen());
        idleFor(399);
        assertTrue(shown.isAdLoaded());
        idleFor(1);
        assertFalse(shown.isAdLoaded());
        assertNotSame(shown, fb.m_IntAdInfo.m_fbAd);
        // The replacement interstitial finishes loading on the looper.
        idle();
        assertTrue(fb.IsReadyIntAd());
    }

    @Test
    public void interstitialLoadsWhenAskedAndNotWhileAdsAreOff() {
        start(ad("1", "1", "3", "fb-inter"));
        FbLaunchService fb = FbLaunchService.getInstance();
        // With ads off, getAdObj stores nothing and ShowIntAd refuses.
        CoreMain.setAdEnable(false);
        FbLaunchService.getAdObj(show(ad("1", "1", "3", "fb-inter")), null);
        assertNull(fb.m_IntAdInfo);
        assertFalse(fb.ShowIntAd());

        // IsReadyIntAd still starts a load from the host's placement while ads are off, as the
        // non-null m_IntAdInfo shows.
        assertFalse(fb.IsReadyIntAd());
        assertNotNull(fb.m_IntAdInfo);
        idle();
        assertTrue(fb.IsReadyIntAd());
    }

    @Test
    public void interstitialThatFailsToLoadIsDroppedAndAskedForAgain() {
        start(ad("1", "1", "3", "fb-inter"));
        FbLaunchService fb = FbLaunchService.getInstance();
        // The empty id makes the load fail and clears m_IntAdInfo; IsReadyIntAd then reloads from
        // the host's placement, which succeeds on the next idle.
        FbLaunchService.getAdObj(show(ad("1", "1", "3", "")), null);
        idle();
        assertNull(fb.m_IntAdInfo);
        assertFalse(fb.IsReadyIntAd());
        idle();
        assertTrue(fb.IsReadyIntAd());
    }

    @Test
    public void rewardedVideoPlaysToItsRewardAndLoadsTheNext() {
        start(ad("2", "1", "4", "fb-video"));
        FbLaunchService fb = FbLaunchService.getInstance();
        assertFalse(fb.IsReadyRwAd());
        idle();
        assertTrue(fb.IsReadyRwAd());

        Calls calls = new Calls();
        assertTrue(fb.ShowRewardAd(calls));
        idle();
        // A Facebook rewarded show reports only 2 and 3, where the AdMob service also sends 1
        // first.
        assertEquals(Arrays.asList(2, 3), calls.whats());
        assertTrue(fb.IsReadyRwAd());
    }

    @Test
    public void rewardedVideoClosedEarlyIsReportedButNotTheNextVideosFailure() {
        // Every automatic reload comes from this placement with an empty id and fails;
        // CacheRewardAdByInfo supplies a working video.
        start(ad("2", "1", "4", ""));
        FbLaunchService fb = FbLaunchService.getInstance();
        fb.CacheRewardAdByInfo(show(ad("2", "1", "4", "fb-video")));
        idle();
        Calls calls = new Calls();
        assertTrue(fb.ShowRewardAd(calls));
        idle();
        // the next video comes from the placement with no id: it fails to load, unheard by the show that ended
        assertEquals(Arrays.asList(2, 3), calls.whats());
        assertFalse(fb.ShowRewardAd(new Calls()));

        fb.CacheRewardAdByInfo(show(ad("2", "1", "4", "fb-video")));
        idle();
        calls = new Calls();
        assertTrue(fb.ShowRewardAd(calls));
        // The listener is a visible field, so the test calls it directly: an impression followed
        // by a close with no completed video gives only what 4.
        fb.m_RewardedVideoAdListener.onLoggingImpression(null);
        fb.m_RewardedVideoAdListener.onRewardedVideoClosed();
        assertEquals(Collections.singletonList(4), calls.whats());
    }

    @Test
    public void nativeAdsAndBannerComeBackThroughTheCallback() {
        start();
        Calls calls = new Calls();
        FbLaunchService.getAdObj(show(ad("1", "1", "1", "fb-native")), calls);
        FbLaunchService.getAdObj(show(ad("2", "1", "2", "fb-nbanner")), calls);
        FbLaunchService.getAdObj(show(ad("3", "1", "5", "fb-banner")), calls);
        idle();
        // Each load answers what 1 with arg1 1 for the network and the unit in arg2: 1 native, 2
        // native banner, 5 banner.
        assertEquals(Arrays.asList(1, 1, 1), calls.whats());
        assertTrue(calls.messages.get(0).obj instanceof NativeAd);
        assertTrue(calls.messages.get(1).obj instanceof NativeBannerAd);
        assertTrue(calls.messages.get(2).obj instanceof AdView);
        for (int i = 0; i < 3; i++) {
            assertEquals(1, calls.messages.get(i).arg1);
            assertEquals(new int[] {1, 2, 5}[i], calls.messages.get(i).arg2);
        }

        // Registering a view and clicking it fires the native ad's click callback, reported as
        // what 2 with the unit in arg2.
        View view = new View(CoreMain.getContext());
        NativeAd nativeAd = (NativeAd) calls.messages.get(0).obj;
        nativeAd.registerViewForInteraction(new FrameLayout(CoreMain.getContext()), null, Collections.singletonList(view));
        view.performClick();
        assertEquals(2, calls.last().what);
        assertEquals(1, calls.last().arg2);
    }

    @Test
    public void emptyPlacementIdFailsNativeAdsAndSendsNothingForTheBanner() {
        start();
        Calls calls = new Calls();
        FbLaunchService.getAdObj(show(ad("1", "1", "1", "")), calls);
        FbLaunchService.getAdObj(show(ad("2", "1", "2", "")), calls);
        FbLaunchService.getAdObj(show(ad("3", "1", "5", "")), calls);
        idle();
        // Only the two native units report a failure, what -1 with their unit in arg2; the banner
        // with an empty id sends nothing.
        assertEquals(Arrays.asList(-1, -1), calls.whats());
        assertEquals(1, calls.messages.get(0).arg2);
        assertEquals(2, calls.messages.get(1).arg2);
    }
}
