/*
 * Checks that CoreMain.init keeps the host activity and its application context, and how the three
 * placement lookups match on network, unit type and position id, with "0" standing for any
 * network.
 */
package com.telsanor.shelln.coren;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.telsanor.TestHost.ad;
import static com.telsanor.TestHost.start;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CoreMainTest {
    @Test
    public void initKeepsTheHostAndLooksUpItsPlacements() {
        AdInfos fbNative = ad("7", "1", "1", "fb-native");
        AdInfos amBanner = ad("8", "2", "2", "am-banner");
        AdInfos amInter = ad("9", "2", "3", "am-inter");
        Activity host = start(fbNative, amBanner, amInter);

        assertSame(host, CoreMain.getActivity());
        assertSame(host.getApplication(), CoreMain.getContext());
        // Only amInter has network 2 and unit 3, so the random pick has a single choice, and
        // nothing matches network 1 with unit 3.
        assertSame(amInter, CoreMain.RandGetAdInfo(2, 3));
        assertNull(CoreMain.RandGetAdInfo(1, 3));
        // Unit 2 exists only on network "2", so both "0" and "2" find amBanner and "1" finds
        // nothing.
        assertSame(amBanner, CoreMain.getAdInfoByTp(2, "0"));
        assertSame(amBanner, CoreMain.getAdInfoByTp(2, "2"));
        assertNull(CoreMain.getAdInfoByTp(2, "1"));
        // Id 7 matches fbNative, which is on network "1", so asking for network "2" fails; id 6
        // matches no placement.
        assertSame(fbNative, CoreMain.getAdInfoById(7, "0"));
        assertNull(CoreMain.getAdInfoById(7, "2"));
        assertNull(CoreMain.getAdInfoById(6, "0"));
    }
}
