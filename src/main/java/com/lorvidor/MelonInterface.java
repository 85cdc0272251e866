/*
 * Bridges the game and Android. init derives the online-config channel key from the UMENG_CHANNEL
 * manifest entry, starts analytics, then starts billing, the XG module and ads in that order; the
 * lifecycle hooks forward to those modules. Other calls read the channel's JSON config, persist a
 * paid flag in private preferences, open store pages, URLs and share sheets, show toasts and
 * sample microphone loudness. UI work is posted to the UI thread of MelonParams.mContext, which
 * must be set before any call.
 */
package com.lorvidor;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Toast;

import com.lorvidor.crystalSecret.R;
import com.lorvidor.util.WebViewActivity;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WorldReadableFiles")
public class MelonInterface {
	private static AudioRecord ar = null;
	private static int SAMPLE_RATE_IN_HZ = 8000;
	private static byte[] av_buffer = null;
	
	public static void init(){
		try {
			ApplicationInfo appInfo = MelonParams.mContext.getPackageManager().
					getApplicationInfo(MelonParams.mContext.getPackageName(), PackageManager.GET_META_DATA);
			// A channel "X" yields the config key "X_CONFIG"; with no channel, or if the package
			// lookup fails, the key is plain "CONFIG".
			String channel = appInfo.metaData.getString("UMENG_CHANNEL");
			if (channel == null){
				MelonParams.CONFIG_CHANEL = "CONFIG";
			}else{
				MelonParams.CONFIG_CHANEL = channel + "_CONFIG";
			}
		} catch (PackageManager.NameNotFoundException e) {
			MelonParams.CONFIG_CHANEL = "CONFIG";
		}
		UMGameAgent.init(MelonParams.mContext);
		UMGameAgent.updateOnlineConfig(MelonParams.mContext);
		UMGameAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {
		    @Override
					public void onDataReceived(JSONObject data) {
			}
		});
		
		MelonIAPInterface.start();
		MelonXGInterface.init();
		
		MelonAdInterface.init();
	}
	
	public static void onStart(){
	}
	
	public static void onStop(){
	}
	
	public static void onResume(){
		MelonAdInterface.onResume();
		MelonXGInterface.onResume();
		UMGameAgent.onResume(MelonParams.mContext);
	}
	
	public static void onPause(){
		MelonAdInterface.onPause();
		MelonXGInterface.onPause();
		UMGameAgent.onPause(MelonParams.mContext);
		// Config is refreshed on every pause so that later reads can see updated flags.
		UMGameAgent.updateOnlineConfig(MelonParams.mContext);
	}
	public static Boolean onActivityResult(int requestCode, int resultCode, Intent data){
		return true;
	}
	static void appExit(){
		MelonIAPInterface.exitGame();
	}
	public static void showAppStore(final String appId) {
        MelonParams.mContext.runOnUiThread(new Runnable(){
			public void run() {
				String packageName;
				// A null or empty appId opens this app's own store page, which goAppComment relies
				// on. With no market handler the intent throws, and a toast is shown instead.
				if (appId == null || appId.length() == 0) {
					packageName = MelonParams.mContext.getPackageName();
				}else{
				    packageName=appId;
				}
				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					MelonParams.mContext.startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MelonParams.mContext,
							MelonParams.mContext.getString(R.string.googlePlayInValid),
							Toast.LENGTH_LONG).show();
				}
			}
        });
	}
	static void goAppComment(){
		showAppStore(null);
	}
	
	static void showAlertView(String title, String message, String buttons){
		MelonParams.mContext.runOnUiThread(new AlertViewRunnable(title, message, buttons));
	}

	static native void alertViewCallback(int flag);

	public static void share(String text) throws IOException {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");  
		intent.putExtra(Intent.EXTRA_TEXT, text);  
		intent.setType("text/plain");  
		MelonParams.mContext.startActivity(Intent.createChooser(intent, MelonParams.mContext.getTitle()));
	}
	
	public static int getLocalLanguage(){
		// Returns 1 only when the locale country is exactly "CN" (zh_CN gives 1, zh_TW gives 0);
		// ad selection branches on this.
		return MelonParams.mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? 1:0;
	}
	/**
	 * The device id is the Wi-Fi MAC address reported by WifiManager.
	 */
	public static String getDeviceId() {
		return getMacAddress();
	}
	public static String getMacAddress() {
		WifiManager wifi = (WifiManager) MelonParams.mContext.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}
	
	public static String getConfigData(String key){
		// Reads a top-level online parameter by its own key and maps a missing value to an empty
		// string.
		String record_config_data = UMGameAgent.getConfigParams(MelonParams.mContext, key);
		String r = "";
		if(record_config_data == null){
		}else{
			r = record_config_data;
		}
		return r;
	}
	
	public static String getConfigValue(String key){
		// The whole channel parameter is a JSON object. An empty or null key returns it raw;
		// otherwise the named field is returned. Missing config, unparsable JSON or an absent key
		// all give an empty string, so callers can compare with equalsIgnoreCase without null
		// checks. For example, {"adBarOpen":"N"} with key adBarOpen gives "N".
		String record_config_data = UMGameAgent.getConfigParams(MelonParams.mContext, MelonParams.CONFIG_CHANEL);
		String r = "";
		if(record_config_data == null){
		}else{
			if (key == null || key.length() == 0) {
				r = record_config_data;
			}else{
				try {
					JSONObject json = new JSONObject(record_config_data);
					String v = json.getString(key);
					r = v == null ? "":v;
				} catch (JSONException e) {}
			}
		}
		return r;
	}
	public static boolean isPayed(){
		// Shares the runtimeObj file and the payed key with setPayed; it stays false until a
		// purchase succeeds.
		SharedPreferences preferences = MelonParams.mContext.getSharedPreferences("runtimeObj", Context.MODE_PRIVATE);
		boolean payed = preferences.getBoolean("payed", false);
		return payed;
	}
	
	public static void openUrl(final String url, final String title, final boolean external){
		MelonParams.mContext.runOnUiThread(new Runnable(){
			public void run() {
				// External URLs go to whatever app handles ACTION_VIEW. Otherwise the title and
				// url travel in a Bundle under the extra "data" to WebViewActivity.
				if (external){
					Uri uri = Uri.parse(url);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(uri);
					MelonParams.mContext.startActivity(intent);
				}else{
					Bundle bundle = new Bundle();
					bundle.putString("title", title);
					bundle.putString("url", url);
					Intent intent = new Intent();
					intent.setClass(MelonParams.mContext.getApplicationContext(),
							 WebViewActivity.class);
					intent.putExtra("data", bundle);
					MelonParams.mContext.startActivity(intent);
				}
			}
		});
	}
	public static void showMessage(final String message){
		MelonParams.mContext.runOnUiThread(new Runnable(){
			public void run() {
				Toast.makeText(MelonParams.mContext, message, Toast.LENGTH_LONG).show();
			}
		});
	}
	public static void setPayed(){
		SharedPreferences preferences = MelonParams.mContext.getSharedPreferences("runtimeObj", Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before the billing callback notifies
		// native code.
		preferences.edit().putBoolean("payed", true).commit();
	}
	public static boolean AV_startRecord(){
		// The recorder and its buffer are created once, sized to the minimum buffer for 8 kHz mono
		// 16-bit PCM; repeat calls just restart recording. AV_updateMeters needs this to have run.
		if (ar == null) {
			int bs = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			ar = new AudioRecord(MediaRecorder.AudioSource.MIC,
					SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bs);
			av_buffer = new byte[bs];
		}
		ar.startRecording();
		return true;
	}
	public static void AV_stopRecord(){
		if (ar != null) {
			ar.stop();
			// Releasing the recorder and nulling both fields lets the next start build a fresh
			// one.
			ar.release();
			ar = null;
			av_buffer = null;
		}
	}
	public static int AV_updateMeters(){
		// Reads one buffer of samples, and r is the number of bytes read. Summing the squares of
		// the signed high bytes gives a rough energy: two samples with high bytes 3 and -2 give
		// 9+4=13.
		int r = ar.read(av_buffer, 0, av_buffer.length);
		int v = 0;
		// the high byte of each little-endian 16-bit sample
		for (int i = 1; i < r; i += 2) {
			v += av_buffer[i]*av_buffer[i];
		}
		return v;
	}
	
	public static String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = MelonParams.mContext.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					MelonParams.mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		return (String) packageManager
				.getApplicationLabel(applicationInfo);
	}
	
	public static void updateVersion(){
		MelonParams.mContext.runOnUiThread(new Runnable(){
			public void run() {
				UmengUpdateAgent.update(MelonParams.mContext);
			}
		});
	}
}
