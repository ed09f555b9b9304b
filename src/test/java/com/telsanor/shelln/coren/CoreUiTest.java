/*
 * Renders Facebook native ads through CoreUi.GetUiFbByObj for each layout number uitp and checks
 * the text it fills and which views report clicks. load fetches a native ad or native banner
 * through the Facebook service and takes it from the last callback message; render gives it a new
 * FrameLayout on the host activity. Each ad's title comes back as its placement id, so the test
 * can tell which ad a layout shows.
 */
package com.telsanor.shelln.coren;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdBase;
import com.mylib.ad.mul.lib.R;
import com.telsanor.TestHost.Calls;
import com.telsanor.fbmuln.proto.FbLaunchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.telsanor.TestHost.ad;
import static com.telsanor.TestHost.idle;
import static com.telsanor.TestHost.show;
import static com.telsanor.TestHost.start;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CoreUiTest {
    private Activity host;
    private Calls calls;

    /** A native ad ("1") or native banner ("2") loaded through the Facebook service. */
    private NativeAdBase load(String unit, String placementId) {
        calls = new Calls();
        FbLaunchService.getAdObj(show(ad("1", "1", unit, placementId)), calls);
        idle();
        // Each load starts a new Calls, so last is this load's answer and the click count below
        // starts from it.
        return (NativeAdBase) calls.last().obj;
    }

    private FrameLayout render(NativeAdBase ad, int uitp) {
        FrameLayout layout = new FrameLayout(host);
        CoreUi.GetUiFbByObj(ad, uitp, layout, host);
        return layout;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachUitpFillsItsLayoutAndWiresItsClickableViews() {
        host = start();
        // The arrays run in parallel: uitp 1 and 10 take a native banner (unit "2") and the rest a
        // native ad; clicked names a view that must report a click and notClicked one that must
        // not, 0 meaning none.
        int[] uitps = {1, 2, 3, 4, 10, 20};
        String[] units = {"2", "1", "1", "1", "2", "1"};
        int[] clicked = {R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_media,
                R.id.native_ad_call_to_action, R.id.sponsored_label, R.id.native_ad_call_to_action};
        int[] notClicked = {0, R.id.native_ad_social_context, R.id.native_ad_social_context, 0,
                R.id.native_ad_title, R.id.native_ad_title};
        for (int i = 0; i < uitps.length; i++) {
            String id = "placement-" + uitps[i];
            FrameLayout layout = render(load(units[i], id), uitps[i]);
            assertEquals(1, layout.getChildCount());
            assertEquals(id, text(layout, R.id.native_ad_title));
            assertEquals("Open", text(layout, R.id.native_ad_call_to_action));
            // uitp 4 has no social-context line, only 2, 3 and 20 show a body, and 10 and above
            // add a sponsored label.
            if (uitps[i] != 4) {
                assertEquals(id + " fans", text(layout, R.id.native_ad_social_context));
            }
            if (uitps[i] == 2 || uitps[i] == 3 || uitps[i] == 20) {
                assertEquals("About " + id, text(layout, R.id.native_ad_body));
            }
            if (uitps[i] >= 10) {
                assertEquals("Sponsored", text(layout, R.id.sponsored_label));
            }
            // A click on a view left unregistered must send nothing, which the count of 2
            // messages, the load plus one click, confirms.
            if (notClicked[i] != 0) {
                layout.findViewById(notClicked[i]).performClick();
            }
            layout.findViewById(clicked[i]).performClick();
            assertEquals("uitp " + uitps[i], 2, calls.last().what);
            assertEquals(2, calls.messages.size());
        }
    }

    @Test
    public void anAdOfTheWrongClassOrAnUnknownUitpLeavesTheLayoutEmpty() {
        host = start();
        NativeAdBase banner = load("2", "fb-nbanner");
        NativeAdBase nativeAd = load("1", "fb-native");
        // uitp 2 needs a native ad and uitp 1 a native banner, so swapping them fills nothing, and
        // neither does the unknown uitp 0.
        assertEquals(0, render(banner, 2).getChildCount());
        assertEquals(0, render(nativeAd, 1).getChildCount());
        assertEquals(0, render(nativeAd, 0).getChildCount());
    }
}
