/*
 * Checks that BaseLaunchService.showAd sends an interstitial request to the service for the
 * placement's network and leaves other unit types to neither service.
 */
package com.telsanor.basemuln.viewn;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.telsanor.TestHost.ad;
import static com.telsanor.TestHost.show;
import static com.telsanor.TestHost.start;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BaseLaunchServiceTest {
    @Test
    public void showAdRoutesInterstitialsByNetworkAndLeavesOtherUnits() {
        start();
        // A Facebook native ad and an AdMob banner leave both services without an interstitial.
        BaseLaunchService.getInstance().showAd(1, show(ad("1", "1", "1", "fb-native")));
        BaseLaunchService.getInstance().showAd(2, show(ad("2", "2", "2", "am-banner")));
        assertNull(FbLaunchService.getInstance().m_IntAdInfo);
        assertNull(AmLaunchService.getInstance().m_IntAdInfo);

        // Unit "3" on network "1" makes only the Facebook service load an interstitial; the same
        // unit on network "2" goes to AdMob.
        BaseLaunchService.getInstance().showAd(3, show(ad("3", "1", "3", "fb-inter")));
        assertNotNull(FbLaunchService.getInstance().m_IntAdInfo.m_fbAd);
        assertNull(AmLaunchService.getInstance().m_IntAdInfo);

        BaseLaunchService.getInstance().showAd(4, show(ad("4", "2", "3", "am-inter")));
        assertNotNull(AmLaunchService.getInstance().m_IntAdInfo.m_admAd);
    }
}
