/*
 * Decides which ad network's banner or interstitial to show. Every request is gated on string
 * flags read from the online configuration through MelonInterface.getConfigValue, and the network
 * is chosen by whether the device country is China. Public entry points post their work to the UI
 * thread of MelonParams.mContext, so that activity must be set before they are called.
 */
package com.lorvidor;

import android.view.View;
import android.widget.RelativeLayout;

public class MelonAdInterface {
	
	static final int FLAG_CB_VIDEO_PLAYEND = 100;
	static final int FLAG_CB_VIDEO_PLAY_LEGAL_OK = 101;
	static final int FLAG_CB_VIDEO_PLAY_LEGAL_FAIL = 102;

	static RelativeLayout gadBarView = null;

	static void initGoogle(){
	}
	static void initBaidu(){}
	static void initYoumi(){
	}
	static void init(){
		initGoogle();
		initBaidu();
		initYoumi();
	}
	
	static void showGoogleBar(){
	}
	static void showBaiduBar(){}
	static void showYoumiBar(){
	}
	
	public static void showBar(){
		// Only an exact "N" (any case) disables the banner; an empty or missing value lets it
		// proceed.
		if (MelonInterface.getConfigValue("adBarOpen").equalsIgnoreCase("N")) {
			return;
		}
		MelonParams.mContext.runOnUiThread(new Runnable(){
			public void run() {
				// Country code CN yields 1; there Youmi is preferred over Google, and elsewhere
				// only Google is tried.
				if (MelonInterface.getLocalLanguage() == 1) {
					if (MelonInterface.getConfigValue("adBarYoumi").equalsIgnoreCase("Y")){
						showYoumiBar();
					}else if (MelonInterface.getConfigValue("adBarGoogle").equalsIgnoreCase("Y")){
						showGoogleBar();
					}
				}else{
					if (MelonInterface.getConfigValue("adBarGoogle").equalsIgnoreCase("Y")){
						showGoogleBar();
					}
				}
			}
		});
	}
	public static void hideBar(){
		if (gadBarView != null) {
			MelonParams.mContext.runOnUiThread(new Runnable(){
				public void run() {
					gadBarView.setVisibility(View.INVISIBLE);
				}
			});
		}
	}
	
	static boolean showYoumiInterstitial(){
		if (MelonInterface.getConfigValue("adInterstitialYoumi").equalsIgnoreCase("N")){
			return false;
		}else{
			return true;
		}
	}
	static boolean showGoogleInterstitial(){
		if (MelonInterface.getConfigValue("adInterstitialGoogle").equalsIgnoreCase("N")){
			return false;
		}else{
			return false;
		}
	}
	
	public static void showInterstitial(int type){
		// Unlike the banner, interstitials need an explicit "Y": a missing key returns an empty
		// string and stops here. The type argument is not read.
		if (!MelonInterface.getConfigValue("adInterstitialOpen").equalsIgnoreCase("Y")) {
			return;
		}
		MelonParams.mContext.runOnUiThread(new Runnable(){
			public void run() {
				if (MelonInterface.getLocalLanguage() == 1) {
					if(!showGoogleInterstitial()){
						showYoumiInterstitial();
					}
				}else{
					if(!showGoogleInterstitial()){
					}
				}
			}
		});
	}
	
	static boolean playYoumiVideo(){
		return true;
	}
	
	public static void playVideo(){
		if (playYoumiVideo()) {
			
		}
	}
	
	public static void onPause(){
	}
	public static void onResume(){
	}
	
	private static native void adCallback(int flag);
}
