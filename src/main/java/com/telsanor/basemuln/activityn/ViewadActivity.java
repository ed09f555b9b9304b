/*
 * Works like the show-ad screen, with the same emactivity_showad layout, but stays up for 1500 ms
 * before a main-looper task finishes it. m_isclose is false until that task runs, so a first back
 * press during the wait is swallowed, and after it a back press calls finish. The static
 * hideBottomUIMenu helper makes a given activity's status and navigation bars transparent and
 * draws content behind them.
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

public class ViewadActivity extends Activity {

    /**
     * Set to true only by the delayed task scheduled in close.
     */
    public boolean m_isclose = false;
    private long time = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
             setContentView(R.layout.emactivity_showad);
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Called after the try, so the close is scheduled even when inflating the layout fails.
        close();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press is always reported as handled, closing the screen only once m_isclose
        // is set; repeats with a nonzero count go to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if(m_isclose){
                finish();
            }
            return true;
        }else if (keyCode== KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0){
            // The home key is reported as not handled here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    public  void close(){
        // The task is posted on the main looper with a 1500 ms delay and is not tied to the
        // activity's lifecycle, so it runs even if the screen already closed.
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
                }, 1500);
    }

    /**
     * On Lollipop and above, lays the content out behind transparent status and navigation bars.
     */
    public static void hideBottomUIMenu(Activity cont) {
        try{
            Window window =cont.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // what lets the transparent colors below take effect.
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
