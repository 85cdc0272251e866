// Stand-in for Umeng's game agent. Analytics (init, onResume, onPause) are not rebuilt and send nothing.
// Online config stands for the config server: updateOnlineConfig reads the params, one JSON object of
// strings, from the URL that the system property umeng.onlineconfig.url names (a file: URL, or one on
// localhost), keeps them for getConfigParams and hands them to the listener; with no property or an
// unreadable source it keeps what it had.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class UMGameAgent {
	private static JSONObject params = new JSONObject();
	private static UmengOnlineConfigureListener listener;

	public static void init(Context context) {
	}
	public static void onResume(Context context) {
	}
	public static void onPause(Context context) {
	}
	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l) {
		listener = l;
	}
	public static void updateOnlineConfig(Context context) {
		try {
			InputStream in = new URL(System.getProperty("umeng.onlineconfig.url")).openStream();
			try {
				params = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return;
		}
		if (listener != null) {
			listener.onDataReceived(params);
		}
	}
	public static String getConfigParams(Context context, String key) {
		return params.optString(key, null);
	}
}
