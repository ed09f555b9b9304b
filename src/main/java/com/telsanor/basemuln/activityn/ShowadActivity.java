/*
 * Shows the emactivity_showad layout briefly and finishes itself 500 ms after onCreate, using a
 * task posted to the main looper. m_isclose starts false and is set only by that delayed task, so
 * a first back press before then is consumed without closing the screen. hideBottomUIMenu is a
 * static helper that lays a given activity's content behind transparent system bars.
 */
package com.telsanor.basemuln.activityn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mylib.ad.mul.lib.R;

public class ShowadActivity extends Activity {

    /**
     * Becomes true only inside the delayed task, just before it calls finish.
     */
    public boolean m_isclose = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
             setContentView(R.layout.emactivity_showad);
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Runs even when setContentView threw, so the timed close is always scheduled.
        close();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with repeat count 0 is always consumed; while m_isclose is false it does nothing,
        // and held-back repeats fall through to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if(m_isclose){
                finish();
            }
            return true;
        }else if (keyCode== KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0){
            // Returning false leaves a delivered home key unhandled.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public  void close(){
        // Posting to the main looper runs finish on the UI thread, and the 500 ms delay sets how
        // long the screen stays up.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        m_isclose = true;
                        try {
                            finish();
                        }catch (Throwable e){

                        }
                    }
                }, 500);
    }

    /**
     * On Lollipop and above, lays the content out behind transparent status and navigation bars.
     */
    public static void hideBottomUIMenu(Activity cont) {
        try{
            Window window =cont.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The bar colors set below take effect only with the translucent flags cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        }catch (Throwable tE){
        }
    }
}
