/*
 * Tests the library's own screens under Robolectric: the exit screen that shows a Facebook native
 * ad or a banner below its buttons, the ShowadActivity and ViewadActivity placeholders that close
 * themselves on a timer, and the hideBottomUIMenu helpers the three screens have. openExit starts
 * the host with the given placements, installs a Calls as ExitActivity's static m_callBack and
 * builds the screen, so a test can check both the views and what the screen reported. Ads load on
 * the main looper, so openExit idles once before returning the screen.
 */
package com.telsanor.basemuln.activityn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mylib.ad.mul.lib.R;
import com.telsanor.TestHost.Calls;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.function.Consumer;

import static com.telsanor.TestHost.ad;
import static com.telsanor.TestHost.idle;
import static com.telsanor.TestHost.idleFor;
import static com.telsanor.TestHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Replaced by each openExit call, so it always belongs to the latest exit screen.
     */
    private Calls exitCalls;

    /** Counts the ad requests the exit screen makes. */
    public static class CountingExitActivity extends ExitActivity {
        /**
         * Counted before delegating, so a retry shows up as a second request.
         */
        int requests = 0;

        @Override
        public void getAdObjPri(int adPosId, String tp, Handler.Callback callBack) {
            requests++;
            super.getAdObjPri(adPosId, tp, callBack);
        }
    }

    private <T extends ExitActivity> T openExit(Class<T> screen, AdInfos... placements) {
        start(placements);
        exitCalls = new Calls();
        // The callback is static and is set before the activity is built, so the screen reports to
        // this test's recorder.
        ExitActivity.m_callBack = exitCalls;
        T exit = Robolectric.buildActivity(screen).setup().get();
        // Lets the ad load, and on failure the retry, run before any assertion looks at the
        // layout.
        idle();
        return exit;
    }

    /** What ExitActivity put into adbg: its white frame's first child. */
    private View adIn(ExitActivity exit) {
        FrameLayout adbg = exit.findViewById(R.id.adbg);
        // One child means an ad was placed; an empty adbg is what a screen with no ad looks like.
        assertEquals(1, adbg.getChildCount());
        // The single child is the white frame, and the ad view is its first child.
        return ((ViewGroup) adbg.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void exitScreenShowsAFacebookNativeAdUnderItsButtons() {
        // Position 7 on network "1" with unit "1" is a Facebook native ad, whose title comes back
        // as the placement id checked below.
        ExitActivity exit = openExit(ExitActivity.class, ad("7", "1", "1", "fb-exit"));
        TextView title = exit.findViewById(R.id.native_ad_title);
        assertEquals("fb-exit", title.getText().toString());
        assertTrue(title.isShown());
        // uitp 3's layout: the media view stands above the title
        assertEquals(R.id.native_ad_media, ((ViewGroup) title.getParent().getParent().getParent()).getChildAt(0).getId());
        for (int button : new int[] {R.id.lbtn, R.id.rbtn, R.id.close}) {
            assertFalse(((Button) exit.findViewById(button)).getText().toString().isEmpty());
        }
    }

    @Test
    public void exitScreenShowsABannerWhenThereIsNoNativeAd() {
        // The Facebook banner sits one level deeper than the AdMob one, hence the extra
        // getChildAt(0).
        View fbBanner = ((ViewGroup) adIn(openExit(ExitActivity.class, ad("7", "1", "5", "fb-banner")))).getChildAt(0);
        assertTrue(fbBanner instanceof com.facebook.ads.AdView);

        View amBanner = adIn(openExit(ExitActivity.class, ad("8", "2", "2", "am-banner")));
        assertTrue(amBanner instanceof com.google.android.gms.ads.AdView);
        float dp = CoreMain.getContext().getResources().getDisplayMetrics().density;
        // The exit screen's AdMob banner is 250 dp high even though the placement's sizeTp is 0;
        // at density 2 that is 500 pixels.
        assertEquals((int) (250 * dp), amBanner.getMinimumHeight());
    }

    @Test
    public void exitScreenRetriesAFailedAdOnceThenStaysWithout() {
        // The empty placement id makes the load fail: the screen asks once, asks again after the
        // failure, then stops and leaves adbg empty.
        CountingExitActivity exit = openExit(CountingExitActivity.class, ad("7", "1", "1", ""));
        assertEquals(2, exit.requests);
        assertEquals(0, ((FrameLayout) exit.findViewById(R.id.adbg)).getChildCount());
    }

    @Test
    public void exitScreenButtonsBackAndClickCloseFinishIt() {
        int[] buttons = {R.id.lbtn, R.id.rbtn, R.id.close};
        // Only lbtn reports what 1; rbtn and the close button just finish the screen.
        for (int i = 0; i < buttons.length; i++) {
            ExitActivity exit = openExit(ExitActivity.class);
            exit.findViewById(buttons[i]).performClick();
            assertTrue(exit.isFinishing());
            assertEquals(i == 0 ? Collections.singletonList(1) : Collections.emptyList(), exitCalls.whats());
        }
        ExitActivity exit = openExit(ExitActivity.class);
        // Back finishes the screen without reporting anything.
        exit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(exit.isFinishing());
        assertTrue(exitCalls.messages.isEmpty());

        exit = openExit(ExitActivity.class);
        // clickClose, unlike the close button, reports what 1 as well as finishing.
        exit.clickClose();
        assertTrue(exit.isFinishing());
        assertEquals(Collections.singletonList(1), exitCalls.whats());
    }

    /** Opens the screen as the services do, then checks it closes itself millis after its creation. */
    private void closesItselfAfter(Class<? extends Activity> type, long millis) {
        // The time is read before building so the deadline counts from creation, not from the end
        // of setup.
        long created = SystemClock.uptimeMillis();
        Activity screen = Robolectric.buildActivity(type).setup().get();
        // Runs the clock to one millisecond before the deadline, where back must be ignored, then
        // one more millisecond closes the screen; for ViewadActivity that is 1499 ms after
        // creation, then 1500.
        idleFor(created + millis - 1 - SystemClock.uptimeMillis());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        idleFor(1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void placeholdersCloseThemselvesAndOnlyThenTakeBack() {
        start();
        // ShowadActivity closes 500 ms after creation and ViewadActivity 1500 ms after.
        closesItselfAfter(ShowadActivity.class, 500);
        closesItselfAfter(ViewadActivity.class, 1500);
    }

    @Test
    public void hideBottomUIMenuLaysEachScreenOutBehindClearBars() {
        Activity screen = start();
        // These three layout flags let content draw under the status and navigation bars; the
        // check masks them out, so other flags a helper adds do not matter.
        int behindBars = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Each screen has its own static hideBottomUIMenu, and all three are applied to the same
        // host activity.
        Consumer<Activity>[] hides = new Consumer[] {(Consumer<Activity>) ExitActivity::hideBottomUIMenu,
                (Consumer<Activity>) ShowadActivity::hideBottomUIMenu, (Consumer<Activity>) ViewadActivity::hideBottomUIMenu};
        for (Consumer<Activity> hide : hides) {
            // Resetting visibility and the status bar colour first makes each helper prove it sets
            // them, instead of passing on the previous helper's result.
            screen.getWindow().getDecorView().setSystemUiVisibility(0);
            screen.getWindow().setStatusBarColor(Color.BLACK);
            hide.accept(screen);
            assertEquals(behindBars, screen.getWindow().getDecorView().getSystemUiVisibility() & behindBars);
            assertEquals(Color.TRANSPARENT, screen.getWindow().getStatusBarColor());
            assertEquals(Color.TRANSPARENT, screen.getWindow().getNavigationBarColor());
        }
    }
}
