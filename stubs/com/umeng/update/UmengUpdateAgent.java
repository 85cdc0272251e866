// Stand-in for Umeng's update service, which is not served here and is not rebuilt: it finds no update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {
	}
}
