/*
 * Shows an exit screen with two buttons and a close control, and fills its ad area with one ad
 * fetched through the Facebook or AdMob launch service. getAd picks the first configured ad info
 * among types 1, 5 and 2. getAdObjPri then looks up that placement and hands it to the provider
 * that m_AdPTp selects. Results come back as Messages to a local callback, which either retries
 * once or wraps the returned ad object through ProAd and adds it to the adbg frame. The static
 * m_callBack gets what=1 only when the left button or clickClose ends the screen.
 */
package com.telsanor.basemuln.activityn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdBase;
import com.mylib.ad.mul.lib.R;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.CoreUi;
import com.telsanor.shelln.coren.ShowInfos;

public class ExitActivity extends Activity {
    /**
     * Static, so it is shared by every instance and outlives each one; it has to be assigned
     * before the screen closes to receive anything.
     */
    public static Handler.Callback m_callBack=null ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure here, including a missing view id, is printed and leaves the activity open
            // with no ad.
            setContentView(R.layout.emactivity_exit);
            findViewById(R.id.lbtn).setOnClickListener(new ButtonOnClickListener());
            findViewById(R.id.rbtn).setOnClickListener(new ButtonOnClickListener());
            findViewById(R.id.close).setOnClickListener(new ButtonOnClickListener());
            getAd();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    private void getAd(){
        // Probes types 1, 5 and 2 in that order, with "0" as the second key; the first non-null
        // result wins.
        AdInfos tmpInfo = CoreMain.getAdInfoByTp(1,"0");
        if(tmpInfo ==null){
            tmpInfo = CoreMain.getAdInfoByTp(5,"0");
        }
        if(tmpInfo ==null){
            tmpInfo = CoreMain.getAdInfoByTp(2,"0");
        }
        if(tmpInfo !=null){
            // m_PosId must parse as an int; a NumberFormatException escapes getAd and is caught in
            // onCreate.
            int tmpId = Integer.parseInt(tmpInfo.m_PosId);
            // A one-element array lets the anonymous callback change a counter captured from this
            // method. Starting at 2, the first failure drops it to 1 and retries, and the second
            // drops it to 0 and stops, so at most two requests are made.
            final int tmpReNum[] = {2};
            Handler.Callback tmpcallBackBase = new Handler.Callback(){
                @Override
                public boolean handleMessage(Message message) {
                    try {
                        switch (message.what) {
                            case -1:
                            case 0: {
                                // retry once with the type reported by the failed request
                                tmpReNum[0]--;
                                if (tmpReNum[0] > 0) {
                                    // When getAdObjPri itself reports a failed lookup, arg1 is the
                                    // tp it was given, so the retry repeats the same key.
                                    getAdObjPri(tmpId, "" + message.arg1, this);
                                }
                            }
                            break;
                            case 1: {
                                // On success, arg1 selects the provider branch in ProAd (1 or 2),
                                // arg2 the layout variant, and obj carries the ad object.
                                int adTp = message.arg1;
                                int adBTp = message.arg2;
                                FrameLayout tmpLayout = ProAd(adTp, adBTp, message.obj);
                                FrameLayout tmpF = findViewById(R.id.adbg);
                                tmpF.addView(tmpLayout);
                            }
                            break;
                            default:
                                break;
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                    return false;
                }
            };
            try {
                getAdObjPri(tmpId, "0", tmpcallBackBase);
            }catch (Throwable e){
            }
        }
    }

    /**
     * 获取广告
     *
     * @param adPosId 位置Id
     * @param tp
     * @param callBack 返回Handle
     */
    public void getAdObjPri(int adPosId,String tp, Handler.Callback callBack) {
        try {

            AdInfos tmpAdInfos = CoreMain.getAdInfoById(adPosId,tp);
            // Later changes such as sizeTp are made on this new object, not on the one CoreMain
            // returned.
            AdInfos tmpAdInfosn = tmpAdInfos == null ? null : new AdInfos(tmpAdInfos);
            ShowInfos tmpShow = new ShowInfos();
            tmpShow.m_adInfo = tmpAdInfosn;
            // a null lookup goes to the else branch
            if(tmpAdInfosn!=null){
                // An m_AdPTp other than "1" or "2" sends no message, so the callback never hears
                // back and no retry happens.
                if(tmpAdInfosn.m_AdPTp.equals("1")){
                    FbLaunchService.getAdObj(tmpShow,callBack);
                }else if(tmpAdInfosn.m_AdPTp.equals("2")){
                    tmpAdInfosn.sizeTp = 3;
                    AmLaunchService.getAdObj(tmpShow,callBack);
                }
            }else{
                Message tmpMsg = new Message();
                tmpMsg.what = 0;
                // A non-numeric tp throws here; the empty catch below then swallows it, and the
                // callback is not called.
                tmpMsg.arg1 = Integer.parseInt(tp);
                callBack.handleMessage(tmpMsg);
            }
        }catch (Throwable e){

        }
    }

    @Override
    protected void onResume(){
        super.onResume();
    }
    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes the screen without notifying m_callBack.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            try {
                finish();
            } catch (Throwable e) {
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private FrameLayout ProAd(int tp, int bTp, Object obj) {
        // White, full-width, content-height frame centered in its parent, wrapping whichever ad
        // view is built below.
        FrameLayout tmpAdBg = new FrameLayout(ExitActivity.this);
        tmpAdBg.setBackgroundColor(Color.WHITE);
        android.widget.FrameLayout.LayoutParams layparm = new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        layparm.gravity = Gravity.CENTER;
        tmpAdBg.setLayoutParams(layparm);
        if (tp == 1) {
            // Facebook ad
            FrameLayout tmpAdLayout = new FrameLayout(ExitActivity.this);
            android.widget.FrameLayout.LayoutParams layparm1 = new android.widget.FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            tmpAdLayout.setLayoutParams(layparm1);
            // bTp 1 renders the native ad with layout style 3, bTp 5 adds obj as a Facebook
            // AdView, and anything else uses style 1. A mismatched obj type throws
            // ClassCastException, which the message callback catches.
            if(bTp ==1){
                CoreUi.GetUiFbByObj((NativeAdBase)obj,3,tmpAdLayout,ExitActivity.this);
            }else if(bTp ==5){
                AdView tmpAd =(AdView) obj;
                tmpAdLayout.addView(tmpAd);
            }else{
                CoreUi.GetUiFbByObj((NativeAdBase)obj,1,tmpAdLayout,ExitActivity.this);
            }
            tmpAdBg.addView(tmpAdLayout);
        } else if (tp == 2) {
            // AdMob ad
            com.google.android.gms.ads.AdView tmpAd =(com.google.android.gms.ads.AdView) obj;
            // An AdMob AdView is added directly, with no inner frame.
            tmpAdBg.addView(tmpAd);
        }
        // Any tp other than 1 or 2 yields an empty white frame.
        return tmpAdBg;
    }

    private class ButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            // Only the left button notifies m_callBack; rbtn and close just finish.
            if(id == R.id.lbtn){
                try {
                    // finish only schedules the close, so the callback below still runs in this
                    // same call.
                    finish();
                    if(m_callBack !=null){
                        Message tmpMsg = new Message();
                        tmpMsg.what = 1;
                        m_callBack.handleMessage(tmpMsg);
                    }
                }catch (Throwable e){}
            }else if(id == R.id.rbtn){
                try {
                    finish();
                }catch (Throwable e){}
            }else if(id == R.id.close){
                try {
                    finish();
                }catch (Throwable e){}
            }
        }
    }

    public void clickClose() {
        try {
            // Same path as the left button, for code that closes the screen from outside.
            finish();
            if(m_callBack !=null){
                Message tmpMsg = new Message();
                tmpMsg.what = 1;
                m_callBack.handleMessage(tmpMsg);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * On Lollipop and above, lays the content out behind transparent status and navigation bars.
     */
    public static void hideBottomUIMenu(Activity cont) {
        try{
            Window window =cont.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
                // because the bar colors set below only apply under that combination.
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
