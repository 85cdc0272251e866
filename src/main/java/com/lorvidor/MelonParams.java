/*
 * Holds process-wide static state: mContext is the activity every module posts UI work to, and
 * CONFIG_CHANEL is set by MelonInterface.init and read by getConfigValue.
 */
package com.lorvidor;

import android.app.Activity;

public class MelonParams {

	public static final String WX_APP_ID = "";
	public static final String WX_APP_SECRET = "";
	public static final String GAD_BAR_ID = "";
	public static final String GAD_INTERSTITIAL_ID = "";
	public static final String YouMi_Publish_ID = "";
	public static final String YouMi_Secret_ID = "";
	
	public static Activity mContext;
	public static String CONFIG_CHANEL = null;
}
