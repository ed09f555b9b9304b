/*
 * Wraps the Google Mobile Ads SDK in a lazily created singleton that loads and shows interstitial,
 * banner and rewarded video ads, and reports progress to callers as Handler.Callback messages. The
 * static getAdObj picks a path from the ad info's unit type string: "3" caches an interstitial,
 * "2" builds a banner and hands the loaded view to the callback, and "4" caches a rewarded video.
 * Loaded interstitial and rewarded ads wait in m_IntAdInfo and m_RwAd until shown. The Show
 * methods check isLoaded first, and the listeners clear these fields on open or failure and
 * request a new ad after each close, so every show leads to the next cache. The SDK is initialised
 * once in the constructor, with an app id read from manifest meta-data.
 */
package com.telsanor.admobmuln.proto;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.telsanor.basemuln.activityn.ViewadActivity;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.IntAdInfos;
import com.telsanor.shelln.coren.ShowInfos;

public class AmLaunchService {
   /**
    * The single shared instance, created by the first getInstance call.
    */
   private static AmLaunchService m_this =null;

    /**
     * Filled by getDefaultId from the manifest meta-data key GM_ADMOB_APPID; it stays unchanged if
     * that lookup throws.
     */
    private static String m_appId = null;

    /**
     * Set by getAdObj from sizeTp and applied by showAdByCallBack, so each banner takes the size
     * from the most recent getAdObj call.
     */
    private static AdSize m_adSize=null;

    //激励视频
    private RewardedVideoAd  m_RwAd=null;
    /**
     * Callback of the rewarded video now showing, set by ShowRewardAd. It receives what 1 on
     * start, 2 on completion, 3 or 4 on close, and -1 on a load failure.
     */
    private Handler.Callback m_callBack=null;
    private AdView m_BnAdView=null;
    public ShowInfos m_IntshowInfo=null;
    /**
     * The pending interstitial; it is cleared on open and on load failure, so IsReadyIntAd knows
     * to request another.
     */
    public IntAdInfos m_IntAdInfo=null;
    /**
     * True only while an interstitial shown through ShowExitIntAd is up; onAdClosed reads it to
     * decide whether to run the exit steps.
     */
    private boolean m_isExit=false;
    private Handler.Callback m_exitCall=null;
    /**
     * One listener shared by every interstitial that CacheInterAdByInfo creates.
     */
    private AdListener m_IntAdListener=new AdListener(){
        @Override
        public void onAdClosed() {
            try{
                if(m_isExit){
                    Intent intent = new Intent(CoreMain.getContext(),
                            ViewadActivity.class);
                    // The context comes from CoreMain rather than an Activity, and starting an
                    // activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CoreMain.getContext().startActivity(intent);
                    if(m_exitCall!=null){
                        Message tmpMsg=new Message();
                        tmpMsg.what=1;
                        m_exitCall.handleMessage(tmpMsg);
                    }
                }
            }catch(Throwable e){

            }
             // A new interstitial is requested after every close, exit or not, with the same
             // RandGetAdInfo arguments that IsReadyIntAd uses, so one is kept loading for the next
             // show.
             AdInfos tmpInfo = CoreMain.RandGetAdInfo(2, 3);
            ShowInfos tmpShow=new ShowInfos();
            tmpShow.m_adInfo=tmpInfo;
            tmpShow.m_ed= 0 ;
            CacheInterAdByInfo(tmpShow);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Clearing the field lets the next IsReadyIntAd call start a fresh load instead of
            // waiting on the failed one.
            m_IntAdInfo=null;
        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdOpened() {
            // Cleared on open so a shown ad is not offered again; its replacement is requested
            // from onAdClosed.
            m_IntAdInfo=null;
        }

        @Override
        public void onAdLoaded() {

        }
    };

    public ShowInfos m_RwshowInfo=null;
    /**
     * Listener for the rewarded video. isCompleted records whether the current show played to the
     * end, and it is reset on each open.
     */
    private RewardedVideoAdListener m_RwAdListener=new RewardedVideoAdListener(){
          private boolean isCompleted=false;
          @Override
          public void onRewardedVideoAdLoaded() {

          }

          @Override
          public void onRewardedVideoAdOpened() {
              // Nulling the field on open makes the CacheRewardAdByInfo call in the close handler
              // load a new video rather than skip the request.
              m_RwAd=null;
              isCompleted=false;
          }

          @Override
          public void onRewardedVideoStarted() {
              try {
                  if (m_callBack != null) {
                      Message tmpMsg = new Message();
                      tmpMsg.what = 1;
                      m_callBack.handleMessage(tmpMsg);
                  }
              }catch (Throwable e){

              }
          }

          @Override
          public void onRewardedVideoAdClosed() {
              try {
                  if (m_callBack != null) {
                      Message tmpMsg = new Message();
                      // For example, a user who watches to the end gets what 2 and then 3, while
                      // one who closes early gets only what 4.
                      if (isCompleted) {
                          tmpMsg.what = 3;
                      } else {
                          tmpMsg.what = 4;
                      }
                      m_callBack.handleMessage(tmpMsg);
                      // the show is over: the next video's load errors are not its own
                      m_callBack = null;
                  }
                  // Requests the next rewarded video with the same RandGetAdInfo arguments that
                  // IsReadyRwAd uses.
                  AdInfos tmpInfo = CoreMain.RandGetAdInfo(2, 4);
                  ShowInfos tmpShow = new ShowInfos();
                  tmpShow.m_adInfo = tmpInfo;
                  tmpShow.m_ed = 0;
                  CacheRewardAdByInfo(tmpShow);
              }catch (Throwable e){

              }
          }

          @Override
          public void onRewarded(RewardItem rewardItem) {

          }

          @Override
          public void onRewardedVideoAdLeftApplication() {

          }

          @Override
          public void onRewardedVideoAdFailedToLoad(int errorCode) {
              // Clearing the field lets IsReadyRwAd retry. The -1 reaches a caller only if its
              // callback is still set; the close handler clears it.
              m_RwAd=null;
              try {
                  if (m_callBack != null) {
                      Message tmpMsg = new Message();
                      tmpMsg.what = -1;
                      m_callBack.handleMessage(tmpMsg);
                  }
              }catch (Throwable e){

              }
          }

          @Override
          public void onRewardedVideoCompleted() {
              try {
                  // The flag is set before the callback runs, so a callback that throws cannot
                  // stop the close handler from reporting completion.
                  isCompleted = true;
                  if (m_callBack != null) {
                      Message tmpMsg = new Message();
                      tmpMsg.what = 2;
                      m_callBack.handleMessage(tmpMsg);
                  }
              }catch (Throwable e){

              }
          }
      };

     /**
      * Both steps sit in one try, so a failure in either is printed and swallowed and the instance
      * is still created.
      */
     private AmLaunchService(){
         try{
             getDefaultId();
             MobileAds.initialize(CoreMain.getContext(), m_appId);
         }catch(Throwable e){
             e.printStackTrace();
         }

     }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static AmLaunchService getInstance() {
        if (m_this == null) {
            m_this = new AmLaunchService();
        }
         return m_this;
    }
    /**
     * If the manifest has no meta-data, getString is called on null; the exception is caught and
     * m_appId keeps its earlier value.
     */
    public void getDefaultId(){
        try {
            m_appId = CoreMain.getContext().getPackageManager()
                    .getApplicationInfo(
                            CoreMain.getContext().getPackageName(),
                            PackageManager.GET_META_DATA).metaData
                    .getString("GM_ADMOB_APPID");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: sizeTp 3 with unit type "2" builds a 300x250 medium rectangle banner and passes it
     * to callBack. The interstitial and banner paths run only when CoreMain.getAdEnable is true,
     * the rewarded path always runs, and any other type does nothing. showInfo, m_adInfo and
     * m_AdUTp must be non-null.
     */
    public static void getAdObj(ShowInfos showInfo,Handler.Callback callBack){
        if(showInfo.m_adInfo.sizeTp==2){
            m_adSize=AdSize.BANNER;
        }else if(showInfo.m_adInfo.sizeTp==3) {
            m_adSize = AdSize.MEDIUM_RECTANGLE;
        }else{
            m_adSize=new AdSize(AdSize.FULL_WIDTH, AdSize.AUTO_HEIGHT);
        }
        if(showInfo.m_adInfo.m_AdUTp.equals("3")){
            if(CoreMain.getAdEnable()){
                getInstance().CacheInterAdByInfo(showInfo);
            }
        }else if(showInfo.m_adInfo.m_AdUTp.equals("2")){
            if(CoreMain.getAdEnable()){
                getInstance().showAdByCallBack(showInfo,callBack);
            }
        }else if(showInfo.m_adInfo.m_AdUTp.equals("4")){
                getInstance().CacheRewardAdByInfo(showInfo);
        }
    }

    /**
     * Each call builds a new InterstitialAd and replaces m_IntAdInfo at once, before loading ends,
     * dropping any earlier pending ad; isLoaded later tells whether this one is ready.
     */
    public void CacheInterAdByInfo(ShowInfos showInfo){
        try {
            InterstitialAd interstitialAd=new InterstitialAd(CoreMain.getContext());
            String id = showInfo.m_adInfo.m_AdPara;
            interstitialAd.setAdUnitId(id);
            interstitialAd.setImmersiveMode(true);
            interstitialAd.setAdListener(m_IntAdListener);
            AdRequest adRequest  = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            IntAdInfos tmpAd=new IntAdInfos();
            tmpAd.m_AdTp=2;
            tmpAd.m_admAd=interstitialAd;
            m_IntAdInfo=tmpAd;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Reports to callBack with arg1 and arg2 both 2: what 1 with the AdView in obj on load, -1 on
     * failure, and 3 on leaving the app or closing.
     */
    public void showAdByCallBack(ShowInfos showInfo,final Handler.Callback callBack)
    {
        // An empty ad unit id is only logged, so callBack receives no message at all.
        if (showInfo.m_adInfo.m_AdPara.length() <= 0) {
            Log.d("showNativeByCallBack:","null");
            //fail
        }
        else {
            try{
            final AdView mAdView = new AdView(CoreMain.getContext());
            String id = showInfo.m_adInfo.m_AdPara;
            mAdView.setAdUnitId(id);

            // Uses the static size chosen by the last getAdObj call.
            mAdView.setAdSize(m_adSize);
            mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The parent check keeps a view that is already attached from being handed out
                // again.
                if(callBack!=null && mAdView.getParent()==null){
                    try {
                        Message tmpMsg = new Message();
                        tmpMsg.what = 1;
                        tmpMsg.arg1= 2;
                        tmpMsg.arg2= 2;
                        tmpMsg.obj=mAdView;
                        callBack.handleMessage(tmpMsg);
                    }catch (Throwable e){

                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                if(callBack!=null){
                    try {
                        Message tmpMsg = new Message();
                        tmpMsg.what = -1;
                        tmpMsg.arg1= 2;
                        tmpMsg.arg2= 2;
                        callBack.handleMessage(tmpMsg);
                    }catch (Throwable e){

                    }
                }
            }

            @Override
            public void onAdOpened()
            {

            }

            @Override
            public void onAdLeftApplication()
            {
                super.onAdLeftApplication();
                if(callBack!=null){
                    try{
                        Message tmpMsg=new Message();
                        tmpMsg.what= 3;
                        tmpMsg.arg1= 2;
                        tmpMsg.arg2= 2;
                        callBack.handleMessage(tmpMsg);
                    }catch(Throwable e){

                    }
                }
            }
            @Override
            public void onAdClosed(){
                if(callBack!=null){
                    try{
                        Message tmpMsg=new Message();
                        tmpMsg.what= 3;
                        tmpMsg.arg1= 2;
                        tmpMsg.arg2= 2;
                        callBack.handleMessage(tmpMsg);
                    }catch(Throwable e){

                    }
                }
            }
                @Override
                public void onAdClicked() {

                }

            });
            AdRequest adRequest  = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
                // Assigned after loadAd.
                m_BnAdView=mAdView;
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears m_isExit so that closing this ad skips the exit steps. If no ad is ready it returns
     * false without requesting one; IsReadyIntAd does the loading.
     */
    public boolean ShowIntAd(){
        boolean tmpBl=false;
        if(m_IntAdInfo!=null && m_IntAdInfo.m_admAd.isLoaded())
        {
            m_isExit=false;
            m_IntAdInfo.m_admAd.show();
            tmpBl=true;
        }
        return tmpBl;
    }

    /**
     * The caller gets what 1 either way: after the ad closes when one is ready, or at once when
     * none is. Here the callback is called outside any try, so its exceptions reach the caller.
     */
    public void ShowExitIntAd(Handler.Callback callBack){
        if(m_IntAdInfo!=null && m_IntAdInfo.m_admAd.isLoaded())
        {
            m_isExit=true;
            m_exitCall=callBack;
            m_IntAdInfo.m_admAd.show();
        }else{
            m_isExit=false;
            m_exitCall=null;
            if(callBack!=null){
                Message tmpMsg=new Message();
                tmpMsg.what=1;
                callBack.handleMessage(tmpMsg);
            }
        }
    }

    /**
     * The callback is stored only when a video is actually shown; on false nothing is loaded and
     * the callback is never called.
     */
    public boolean ShowRewardAd(Handler.Callback callBack)
    {
        boolean tmpBl=false;
        if(m_RwAd!=null  && m_RwAd.isLoaded()){
            m_callBack=callBack;
            m_RwAd.show();
            tmpBl=true;
        }
        return tmpBl;
    }


    /**
     * Returns true only for a loaded video. It starts a load only when m_RwAd is null; while a
     * load is in flight it returns false without a new request.
     */
    public boolean IsReadyRwAd(){
        boolean flag=false;
        if(m_RwAd!=null  && m_RwAd.isLoaded()){
            flag=true;
        }else if(m_RwAd==null){
            AdInfos tmpInfo = CoreMain.RandGetAdInfo(2, 4);
            ShowInfos tmpShow = new ShowInfos();
            tmpShow.m_adInfo = tmpInfo;
            tmpShow.m_ed = 0;
            CacheRewardAdByInfo(tmpShow);
        }
        return flag;
    }

    /**
     * Works like IsReadyRwAd for interstitials: true only when loaded, a new load only when
     * m_IntAdInfo is null.
     */
    public boolean IsReadyIntAd(){
        boolean tmpBl=false;
        if(m_IntAdInfo!=null && m_IntAdInfo.m_admAd.isLoaded())
        {
            tmpBl=true;
        }else if(m_IntAdInfo==null){
            AdInfos tmpInfo = CoreMain.RandGetAdInfo(2, 3);
            ShowInfos tmpShow = new ShowInfos();
            tmpShow.m_adInfo = tmpInfo;
            tmpShow.m_ed = 0;
            CacheInterAdByInfo(tmpShow);
        }
        return tmpBl;
    }

    /**
     * Skips the request only when a loaded video is already held; otherwise it loads again, even
     * over a load that is still in flight, and records the info in m_RwshowInfo.
     */
    public void CacheRewardAdByInfo(ShowInfos showInfo){
        try {
             if (m_RwAd == null || !m_RwAd.isLoaded()) {
                  m_RwAd = MobileAds.getRewardedVideoAdInstance(CoreMain.getContext());
                  m_RwAd.setRewardedVideoAdListener(m_RwAdListener);
                  AdRequest adRequest = new AdRequest.Builder().build();
                  String id = showInfo.m_adInfo.m_AdPara;
                  m_RwAd.loadAd(id, adRequest);
                  m_RwshowInfo = showInfo;
              }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
