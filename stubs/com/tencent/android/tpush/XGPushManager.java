// Stand-in for Tencent's XG push SDK, which is not served here; the push service is not rebuilt,
// so registering and the activity's start and stop reach no server.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {
	public static void registerPush(Context context) {
	}
	public static void onActivityStarted(Activity activity) {
	}
	public static void onActivityStoped(Activity activity) {
	}
}
