/*
 * Loads Facebook Audience Network ads and reports them to callers. The static getAdObj picks a
 * loader by the ad's unit type, but only while CoreMain reports ads enabled. Banner, native banner
 * and native ads are built per request and handed to a Handler.Callback as Messages (what -1 for
 * failure, 1 for loaded, 2 for clicked; arg1 1; arg2 5, 2 or 1 for the ad kind). Interstitial and
 * rewarded video ads are instead cached in the single instance's fields. IsReadyIntAd and
 * IsReadyRwAd check that cache and start a load when nothing is cached; ShowIntAd and ShowRewardAd
 * play the cached ad, and each dismissal or close preloads the next one.
 */
package com.telsanor.fbmuln.proto;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.telsanor.basemuln.activityn.ShowadActivity;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.IntAdInfos;
import com.telsanor.shelln.coren.ShowInfos;

public class FbLaunchService {
	private static FbLaunchService m_this=null;
	private FbLaunchService(){
		 
    }
	/**
	 * Lazily creates the single instance; synchronized so two first calls on different threads
	 * cannot build two instances.
	 */
	public static synchronized FbLaunchService getInstance(){
		if (m_this==null) {
			m_this=new FbLaunchService();
		}
		return m_this;
	}
	/**
	 * Shared by all banner requests and reset to the height-50 banner size before each one is
	 * built.
	 */
	private static AdSize m_adSize=null;
	/**
	 * Unit type "3" caches an interstitial and ignores callBack; "2" loads a native banner, "5" a
	 * banner, and any other value a native ad. While CoreMain.getAdEnable() is false nothing loads
	 * and no message is sent.
	 */
	public static void getAdObj(ShowInfos showInfo,final Handler.Callback callBack){
		if (showInfo.m_adInfo.m_AdUTp.equals("3")) {
			if (CoreMain.getAdEnable()) {
				getInstance().CacheInterAdByInfo(showInfo);	
			}
		}else if (showInfo.m_adInfo.m_AdUTp.equals("2")) {
			if (CoreMain.getAdEnable()) {
				getInstance().showNativeBannerByCallBack(showInfo, callBack);
			}
		}else if (showInfo.m_adInfo.m_AdUTp.equals("5")) {
			if (CoreMain.getAdEnable()) {
				getInstance().showAdByCallBack(showInfo, callBack);
			}
		}else {
			if (CoreMain.getAdEnable()) {
				getInstance().showNativeByCallBack(showInfo, callBack);
			}
 		}
	} 
	 
 	
	 
	 
		/**
		 * An empty placement id in m_AdPara does nothing and sends no message. The previous banner
		 * is removed and destroyed first, so this instance keeps at most one banner alive.
		 */
		public void showAdByCallBack(ShowInfos showInfo,final Handler.Callback callBack){
			if (showInfo.m_adInfo.m_AdPara.length()>0) {
				try {
					if (m_BnAdView!=null) {
						m_BnAdView.removeAllViews();
						m_BnAdView.destroy();
					}
			 
				}catch (Throwable e) {
				}
				try {
					 
	 		 		
					m_adSize=AdSize.BANNER_HEIGHT_50;
					 
			    	// A fresh AdView is built on each call; its result arrives later in the
			    	// listener, with the loaded view itself as msg.obj.
			    	AdView mAdView = new AdView(CoreMain.getContext(), showInfo.m_adInfo.m_AdPara, m_adSize);
			    	mAdView.setAdListener(new AdListener() {

						// The failure message carries what -1, arg1 1, arg2 5 and no error text,
						// unlike the native paths.
						@Override
						public void onError(Ad ad, AdError adError) {
							if (callBack!=null) {
								try {
									Message tmpMsg=new Message();
									tmpMsg.what=-1;
									tmpMsg.arg1=1;
									tmpMsg.arg2=5;
									callBack.handleMessage(tmpMsg);
								} catch (Throwable e) {
								}
							}
						}

						@Override
						public void onAdLoaded(Ad ad) {
							if (callBack!=null) {
								// only hand the banner over while it is not attached to a layout yet
								if (mAdView.getParent()==null) {
									try {
										Message tmpMsg=new Message();
										tmpMsg.what=1;
										tmpMsg.arg1=1;
										tmpMsg.arg2=5;
										tmpMsg.obj=mAdView;
										callBack.handleMessage(tmpMsg);
									 	Log.e("onAdLoaded", "onAdLoaded 00");
									} catch (Throwable e) {
									}
								}
								 
							}
						}

						@Override
						public void onAdClicked(Ad ad) {
						}
						@Override
						public void onLoggingImpression(Ad ad) {
						}});
			    	mAdView.loadAd();
			    	// kept so that the next request destroys this banner
			    	m_BnAdView=mAdView;
					} catch (Throwable e) {
						// A failure while building or loading is only printed; the caller gets no
						// message.
						e.printStackTrace();
					}
		    	
			}
			 
		}
		
	
	 
	
	/**
	 * The cached rewarded video; it is set to null on load error and on impression, so the next
	 * IsReadyRwAd starts a fresh load.
	 */
	private RewardedVideoAd m_RwAd=null;
	private AdView m_BnAdView=null;
	/**
	 * Callback of the rewarded video being shown; ShowRewardAd sets it and the close event clears
	 * it.
	 */
	private Handler.Callback m_callBack=null;
	/**
	 * The m_fbAd inside holds the current interstitial; it is null before the first request and
	 * after a failed load.
	 */
	public IntAdInfos m_IntAdInfo=null;
	/**
	 * Cleared on display and on load error.
	 */
	public ShowInfos m_IntshowInfo=null;
	/**
	 * Destroys and replaces m_IntAdInfo at once, even before the load has finished. IsReadyIntAd
	 * therefore reports false until this new ad has loaded.
	 */
	private void CacheInterAdByInfo(ShowInfos showInfo){
 		try {
 			 
			// The shared m_IntAdListener receives the events of every interstitial built here.
			InterstitialAd tmpInterAd = new InterstitialAd(CoreMain.getContext(), showInfo.m_adInfo.m_AdPara);
			 
			tmpInterAd.setAdListener(m_IntAdListener);
			tmpInterAd.loadAd();
			IntAdInfos tmpAd=new IntAdInfos();
			tmpAd.m_AdTp=1;
			tmpAd.m_fbAd=tmpInterAd;
			// The old ad is destroyed even if it had loaded and was never shown.
			if (m_IntAdInfo!=null) {
				m_IntAdInfo.m_fbAd.destroy();
			}
			m_IntAdInfo=tmpAd;
 		}catch (Throwable e) {
 		}
		
	}
	 
	/**
	 * One listener object serves all interstitials, so its events act on whichever ad is current
	 * in m_IntAdInfo.
	 */
	InterstitialAdListener m_IntAdListener = new InterstitialAdListener() {
		public void onInterstitialDisplayed(Ad ad) {
			 
			m_IntshowInfo=null;
		}
		public void onInterstitialDismissed(Ad ad) {
			// preload the next interstitial
			AdInfos tmpInfo= CoreMain.RandGetAdInfo(1, 3);
			ShowInfos  tmpShow=new  ShowInfos();
			tmpShow.m_adInfo=tmpInfo;
			tmpShow.m_ed=0;
			CacheInterAdByInfo(tmpShow);
		}
		public void onError(Ad ad, AdError error) {
			m_IntshowInfo=null;
			// dropped so that IsReadyIntAd requests a new one
			m_IntAdInfo=null;
		}
		public void onAdLoaded(Ad ad) {
		}
		public void onAdClicked(Ad ad) {
		}
		public void onLoggingImpression(Ad ad) {
		}
	};
	
	 
	 
	/**
	 * Messages here carry arg2 2: what -1 with the error text on failure, 1 with the ad on load, 2
	 * with the ad on click. An empty placement id sends what -1 at once, without obj.
	 */
	public void showNativeBannerByCallBack(ShowInfos showInfo,final Handler.Callback callBack){
		try {
			if (showInfo.m_adInfo.m_AdPara.length()>0) {
				 
			        final NativeBannerAd tmpNativeAd = new NativeBannerAd(CoreMain.getContext(), showInfo.m_adInfo.m_AdPara);
			         tmpNativeAd.setAdListener(new NativeAdListener() {
			           
			            public void onError(Ad ad, AdError adError) {
			                // Native ad failed to load
			            	try{
							Message  tmpMsg=new Message();
							tmpMsg.what=-1;
							tmpMsg.arg1=1;
							tmpMsg.arg2=2;
							tmpMsg.obj=adError.getErrorMessage();
							callBack.handleMessage(tmpMsg);
			            	} catch (Throwable e1) {
							} 
			            }

			            @Override
			            public void onAdLoaded(Ad ad) {
			                // Native ad is loaded and ready to be displayed
			            	try{
			            	// Any view registered on this ad is cleared before it is handed over,
			            	// so the receiver starts from an ad with no view registered.
			            	if (tmpNativeAd!=null) {
								tmpNativeAd.unregisterView();
							}
							Message  tmpMsg=new Message();
							tmpMsg.what=1;
							tmpMsg.arg1=1;
							tmpMsg.arg2=2;
							tmpMsg.obj=tmpNativeAd;
							callBack.handleMessage(tmpMsg);
			            	} catch (Throwable e1) {
							} 
			            }

			            @Override
			            public void onAdClicked(Ad ad) {
			                // Native ad clicked
			            	try{
							Message  tmpMsg=new Message();
							tmpMsg.what=2;
							tmpMsg.arg1=1;
							tmpMsg.arg2=2;
							tmpMsg.obj=tmpNativeAd;
							callBack.handleMessage(tmpMsg);
			            	} catch (Throwable e1) {
							} 
			            }

			            @Override
			            public void onLoggingImpression(Ad ad) {
			                // Native ad impression
			            }

						@Override
						public void onMediaDownloaded(Ad ad) {
						}
			        });

			         // Request an ad
			       tmpNativeAd.loadAd();
			       // Returning here skips the failure report below; a load that throws is only
			       // printed and sends no message.
			       return;
			} 
		}catch (Throwable e) {
			e.printStackTrace();
			return;
		}
		// no placement id: report failure
		try {
			Message  tmpMsg=new Message();
			tmpMsg.what=-1;
			tmpMsg.arg1=1;
			tmpMsg.arg2=2;
			callBack.handleMessage(tmpMsg);
		} catch (Throwable e) {
		}
	}
	
	
	/**
	 * Follows the same flow as showNativeBannerByCallBack but loads a full NativeAd, and every
	 * message carries arg2 1.
	 */
	public void showNativeByCallBack(ShowInfos showInfo,final Handler.Callback callBack){
		try {
			if (showInfo.m_adInfo.m_AdPara.length()>0) {
				 
			        
					final NativeAd tmpNativeAd = new NativeAd(CoreMain.getContext(), showInfo.m_adInfo.m_AdPara);
			         tmpNativeAd.setAdListener(new NativeAdListener() {
			           
			            public void onError(Ad ad, AdError adError) {
			                // Native ad failed to load
			            	try{
							Message  tmpMsg=new Message();
							tmpMsg.what=-1;
							tmpMsg.arg1=1;
							tmpMsg.arg2=1;
							tmpMsg.obj=adError.getErrorMessage();
							callBack.handleMessage(tmpMsg);
			            	} catch (Throwable e1) {
							} 
			            }

			            @Override
			            public void onAdLoaded(Ad ad) {
			                // Native ad is loaded and ready to be displayed
			            	try{
			            	if (tmpNativeAd!=null) {
								tmpNativeAd.unregisterView();
							}
							Message  tmpMsg=new Message();
							tmpMsg.what=1;
							tmpMsg.arg1=1;
							tmpMsg.arg2=1;
							tmpMsg.obj=tmpNativeAd;
							callBack.handleMessage(tmpMsg);
			            	} catch (Throwable e1) {
							} 
			            }

			            @Override
			            public void onAdClicked(Ad ad) {
			                // Native ad clicked
			            	try{
							Message  tmpMsg=new Message();
							tmpMsg.what=2;
							tmpMsg.arg1=1;
							tmpMsg.arg2=1;
							tmpMsg.obj=tmpNativeAd;
							callBack.handleMessage(tmpMsg);
			            	} catch (Throwable e1) {
							} 
			            }

			            @Override
			            public void onLoggingImpression(Ad ad) {
			                // Native ad impression
			            }

						@Override
						public void onMediaDownloaded(Ad ad) {
						}
			        });

			         // Request an ad
			       tmpNativeAd.loadAd();
			       return;
			} 
		}catch (Throwable e) {
			e.printStackTrace();
			return;
		}
		// no placement id: report failure
		try {
			Message  tmpMsg=new Message();
			tmpMsg.what=-1;
			tmpMsg.arg1=1;
			tmpMsg.arg2=1;
			callBack.handleMessage(tmpMsg);
		} catch (Throwable e) {
		}
	}
	 
	 
	/**
	 * Shows the cached video only if it has finished loading and returns true; callBack then gets
	 * what 2 on completion and 3 or 4 on close. Otherwise it returns false, keeps the old callback
	 * and starts no load.
	 */
	public boolean ShowRewardAd(Handler.Callback callBack){
	 	if (m_RwAd!=null) {
			if (m_RwAd.isAdLoaded()) {
				m_callBack=callBack;
				m_RwAd.show();
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns true as soon as a loaded interstitial is found; starting the host activity and the
	 * delayed show can still fail silently afterwards.
	 */
	public  boolean ShowIntAd(){
		if (m_IntAdInfo!=null) {
			if (m_IntAdInfo.m_fbAd.isAdLoaded()) {

  				try {
					// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context
					// that is not an activity.
					Intent intent = new Intent(CoreMain.getContext(),ShowadActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					CoreMain.getContext().startActivity(intent);
				} catch (Throwable e) {
					e.printStackTrace();
				}
  				 
				// show the interstitial shortly after the host activity has been started
  				new Handler().postDelayed(new Runnable() {
					public void run() {
						try {
				  			// m_IntAdInfo is read when the 400 ms timer fires, so whatever ad is
				  			// current then is shown; a null field there is caught.
				  			m_IntAdInfo.m_fbAd.show();
							} catch (Throwable e) {  }
					}
				}, 400);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true only for a loaded interstitial. With nothing cached it starts a load and still
	 * returns false; with an ad still loading it returns false and sends no new request.
	 */
	public boolean IsReadyIntAd(){
		 if (m_IntAdInfo!=null) {
			if (m_IntAdInfo.m_fbAd.isAdLoaded()) {
				return true;
			}
		}else if (m_IntAdInfo==null) {
			AdInfos tmpInfo= CoreMain.RandGetAdInfo(1, 3);
			ShowInfos  tmpShow=new  ShowInfos();
			tmpShow.m_adInfo=tmpInfo;
			tmpShow.m_ed=0;
			CacheInterAdByInfo(tmpShow);
		}
		return false;
	}
	
	 
 
	/**
	 * Same readiness check as IsReadyIntAd, but for the rewarded video; a missing one is requested
	 * with CoreMain.RandGetAdInfo(1, 4).
	 */
	public boolean IsReadyRwAd(){
		if (m_RwAd!=null) {
			if (m_RwAd.isAdLoaded()) {
				return true;
			}
		}else if (m_RwAd==null) {
			AdInfos tmpInfo= CoreMain.RandGetAdInfo(1, 4);
			ShowInfos  tmpShow=new  ShowInfos();
			tmpShow.m_adInfo=tmpInfo;
			tmpShow.m_ed=0;
			CacheRewardAdByInfo(tmpShow);
		}
		return false;
	}

	/**
	 * Records the ShowInfos the current rewarded video was built from; it is set on every load.
	 */
	public ShowInfos m_RwshowInfo=null;
	RewardedVideoAdListener m_RewardedVideoAdListener = new RewardedVideoAdListener() {
		   // Dropping m_RwAd lets IsReadyRwAd request a new one; a callback still waiting from a
		   // show gets what -1.
		   public void onError(Ad ad, AdError error) {
               // Rewarded video ad failed to load
				m_RwAd=null;
               try  {
				 if (m_callBack!=null) {
					Message tmpMsg=new Message();
					tmpMsg.what=-1;
					m_callBack.handleMessage(tmpMsg);
				}

              } catch (Throwable e) {
              }
           }
   
		public void onAdLoaded(Ad ad) {
           // Rewarded video ad is loaded and ready to be displayed
       }
   
		public void onAdClicked(Ad ad) {
           // Rewarded video ad clicked
       }
   
		// Clearing the cache on impression makes IsReadyRwAd return false during and after
		// playback. Resetting the flag starts each show from "not completed".
		public void onLoggingImpression(Ad ad) {
    	   m_RwAd=null;
    	   isCompleted=false;
           // Rewarded Video ad impression
       }
   
		  // set once the video has played to the end
		  private boolean isCompleted=false;
		
           // Sends what 2 as soon as the video has played through; the later close event then
           // reports 3.
           public void onRewardedVideoCompleted() {
        	   try  {
        		   isCompleted=true;
        		   
	   				if (m_callBack!=null) {
	   					Message tmpMsg=new Message();
	   					tmpMsg.what=2;
	   					m_callBack.handleMessage(tmpMsg);
	   				}
                } catch (Throwable e) {
   				}
           }
         
   

           // For example, impression sets isCompleted to false and completion sets it to true, so
           // the close sends 3; if the user closes before completion, it sends 4.
           public void onRewardedVideoClosed() {
               try  {
				if (m_callBack!=null) {
					Message tmpMsg=new Message();
					if (isCompleted) {
						tmpMsg.what=3;
					}else {
						tmpMsg.what=4;
					}
					m_callBack.handleMessage(tmpMsg);
					// the show is over: the next video's load errors are not its own
					m_callBack=null;
				}
				// preload the next rewarded video
				AdInfos tmpInfo= CoreMain.RandGetAdInfo(1, 4);
				ShowInfos  tmpShow=new  ShowInfos();
				tmpShow.m_adInfo=tmpInfo;
				tmpShow.m_ed=0;
				CacheRewardAdByInfo(tmpShow);
               } catch (Throwable e) {
				}
           }
       };
	 
	/**
	 * Builds a new rewarded video only when none is cached or the cached one has not loaded. A
	 * loaded one is kept and showInfo is ignored; an unloaded one is destroyed and replaced.
	 */
	public void CacheRewardAdByInfo(ShowInfos showInfo){
	 	try {
	 		if (m_RwAd==null||!m_RwAd.isAdLoaded()) {
	 			if (m_RwAd!=null) {
	 				m_RwAd.destroy();
	 			}
	 	        // Instantiate a RewardedVideoAd object.
	 			m_RwAd= new RewardedVideoAd(CoreMain.getContext(), showInfo.m_adInfo.m_AdPara);
		        // Set the ad listener for the RewardedVideoAd.
		 		m_RwAd.setAdListener(m_RewardedVideoAdListener);
		 		// The result arrives in m_RewardedVideoAdListener, whose onAdLoaded does nothing,
		 		// so readiness is read from isAdLoaded().
		 		m_RwAd.loadAd();
		       
		       m_RwshowInfo=showInfo;
		       
	 		}
	 	}catch (Throwable e) {
	 		// A failure here is only printed, and m_RwAd may then hold the new, unloaded object or
	 		// the old value.
	 		e.printStackTrace();
	 	}
		 
		 
	 }
	 
	
 
}
