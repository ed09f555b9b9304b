/*
 * Routes an ad request to a network loader by the ad's unit and placement types. Only unit types
 * "3" and "4" load anything here, and each request goes out with no callback, so the caller learns
 * nothing about the result.
 */
package com.telsanor.basemuln.viewn;

import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.ShowInfos;

public class BaseLaunchService {
	private static BaseLaunchService m_this=null;
	private BaseLaunchService(){
		 
    }
	public static synchronized BaseLaunchService getInstance(){
		if (m_this==null) {
			m_this=new BaseLaunchService();
		}
		return m_this;
	}
	
	public void showAd(int posId,ShowInfos showInfo){
		if (showInfo.m_adInfo.m_AdUTp.equals("3")||showInfo.m_adInfo.m_AdUTp.equals("4")) {
		if (showInfo.m_adInfo.m_AdPTp.equals("1")){
			
			// With unit type "3" the Facebook side only caches an interstitial; "4" falls through
			// to its native-ad path.
			FbLaunchService.getAdObj(showInfo,null);
 			
		}else if (showInfo.m_adInfo.m_AdPTp.equals("2")){
			
		AmLaunchService.getAdObj(showInfo,null);
		}else if (showInfo.m_adInfo.m_AdPTp.equals("3")){
 		}
		}else {
 		// Unit types other than "3" and "4" load nothing here, whatever CoreMain.getOable()
 		// returns.
 		if (CoreMain.getOable()) {
		}
		}

	}
	 
	  
}
