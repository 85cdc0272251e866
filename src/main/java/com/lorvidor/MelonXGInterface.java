/*
 * Forwards push registration and activity resume and pause to XGPushManager, always passing
 * MelonParams.mContext.
 */
package com.lorvidor;

import com.tencent.android.tpush.XGPushManager;

public class MelonXGInterface {
	static void init(){
		XGPushManager.registerPush(MelonParams.mContext);
	}
	public static void onResume(){
		XGPushManager.onActivityStarted(MelonParams.mContext);
	}
	public static void onPause(){
		XGPushManager.onActivityStoped(MelonParams.mContext);
	}
}
