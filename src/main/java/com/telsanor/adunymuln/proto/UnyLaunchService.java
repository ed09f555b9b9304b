/*
 * Wraps the Unity Ads SDK behind a lazily created singleton. The constructor reads an app id from
 * the application's manifest meta-data, InitAd starts the SDK with that id, and ShowAd plays an ad
 * once the SDK reports one ready. ShowAd stores the caller's Handler.Callback, and the shared
 * listener later turns the SDK's start and finish events into Message codes sent to that callback.
 * InitAd and ShowAd do nothing, and IsReadyAd and ShowAd return false, unless the id is longer
 * than three characters.
 */
package com.telsanor.adunymuln.proto;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.telsanor.shelln.coren.CoreMain;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnyLaunchService {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static UnyLaunchService m_this = null;
	/**
	 * Set by the latest ShowAd call that had a usable id, and read by every listener event, so a
	 * later ShowAd call replaces the receiver of events from an ad still playing.
	 */
	private Handler.Callback m_callBack = null;
	/**
	 * Static and filled by getDefaultId; it stays null if the meta-data lookup throws.
	 */
	private static String m_appId = null;
	/**
	 * 构造函数
	 */
	private UnyLaunchService() {
		getDefaultId();
	}

	/**
	 * 单例模式
	 * 
	 * @return 返加此类
	 */
	public static synchronized UnyLaunchService getInstance() {
		// Synchronized, so concurrent first calls cannot build two instances and read the
		// meta-data twice.
		if (m_this == null) {
			m_this = new UnyLaunchService();
		}
		return m_this;
	}

	public void InitAd(){
		// Only ids longer than MIN_LEGAL_LENGTH (3) are used, so "0" or a three-character id
		// never reaches the SDK.
		if (m_appId != null
				&& m_appId.length() > Consts.MIN_LEGAL_LENGTH) {
			try {
				if (CoreMain.getActivity() != null) {
					if (CoreMain.getFbTest()) {
						UnityAds.setDebugMode(true);
					}
					if(!UnityAds.isInitialized()){
						// Passes the singleton's listener, so start and finish events reach
						// whatever callback ShowAd stored.
						UnityAds.initialize(CoreMain.getActivity(),m_appId,getInstance().m_IUnityAdsListener);
					}
				}
			} catch (Throwable ex) {
			}
		}
	}

	public boolean IsReadyAd() {
		if (m_appId != null
				&& m_appId.length() > Consts.MIN_LEGAL_LENGTH) {
			return UnityAds.isReady();
		}
		return false;
	}

	/**
	 * 展示广告
	 * 
	 * @param callBack
	 *            返回handle
	 * @return 是否显示成功
	 */
	public boolean ShowAd(Handler.Callback callBack) {
		boolean tmpRe = false;
		if (m_appId != null
				&& m_appId.length() > Consts.MIN_LEGAL_LENGTH) {
			m_callBack = callBack;
			try{
				// When no ad is ready, nothing is shown and false is returned, but m_callBack has
				// already been replaced.
				if(UnityAds.isReady()){
					UnityAds.show(CoreMain.getActivity());
					tmpRe = true;
				}
			}catch (Throwable e){
				e.printStackTrace();
			}
		}
		return tmpRe;
	}

	public void getDefaultId() {
		try {
			ApplicationInfo tmpAppInfo = CoreMain.getContext()
					.getPackageManager()
					.getApplicationInfo(
							CoreMain.getContext().getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 for an absent or non-int key, and concatenating with an
			// empty string turns an int such as 12345 into "12345".
			m_appId = "" + tmpAppInfo.metaData.getInt("GM_UNITY_APPID");
			// a missing int entry yields "0", so fall back to the string form
			if (m_appId.length() <= 2) {
				// If the string entry is also absent, m_appId becomes null, and every entry point
				// then skips its work.
				m_appId = tmpAppInfo.metaData.getString("GM_UNITY_APPID");
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public IUnityAdsListener m_IUnityAdsListener = new IUnityAdsListener() {
		@Override
		public void onUnityAdsReady(String s) {
		}

		@Override
		public void onUnityAdsStart(String s) {
			try {
				if (m_callBack != null) {
					Message tmpMsg = new Message();
					tmpMsg.what = Consts.ADPMSGTP_SHOW;
					m_callBack.handleMessage(tmpMsg);
				}
			} catch (Throwable e) {
			}
		}
		@Override
		public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
			// COMPLETED sends what=2 and then what=3, each in its own try, so a throw while
			// handling 2 does not stop 3 from being sent.
			if (finishState == UnityAds.FinishState.COMPLETED) {
				try {
					if (m_callBack != null) {
						Message tmpMsg = new Message();
						tmpMsg.what = 2;
						m_callBack.handleMessage(tmpMsg);
					}
				} catch (Throwable e) {
				}
				try {
					if (m_callBack != null) {
						Message tmpMsg = new Message();
						tmpMsg.what = 3;
						m_callBack.handleMessage(tmpMsg);
					}
				} catch (Throwable e) {
				}
			} else if (finishState == UnityAds.FinishState.SKIPPED) {
				try {
					if (m_callBack != null) {
						Message tmpMsg = new Message();
						// A skipped ad sends only what=4.
						tmpMsg.what = 4;
						m_callBack.handleMessage(tmpMsg);
					}
				} catch (Throwable e) {
				}
			}else{
				try {
					if (m_callBack != null) {
						Message tmpMsg = new Message();
						// Any other finish state reports ADPMSGTP_ERR, which is -1.
						tmpMsg.what = Consts.ADPMSGTP_ERR;
						m_callBack.handleMessage(tmpMsg);
					}
				} catch (Throwable e) {
				}
			}
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

		}
	};


	/**
	 * Message codes and the id length limit shared by the service and its listener.
	 */
	private class Consts {
		public static final int MIN_LEGAL_LENGTH = 3; // 最小合法长度
		public static final int ADPMSGTP_SHOW = 1;
		public static final int ADPMSGTP_ERR = -1;
	}
}
