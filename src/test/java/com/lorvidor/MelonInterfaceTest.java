/*
 * Robolectric tests that drive MelonInterface and MelonIAPInterface through a real MainActivity.
 * Before each test, a params file is written to a temporary folder, and its file: URL is put in
 * the umeng.onlineconfig.url property that the UMGameAgent stub reads; only then is the activity
 * set up. Shadows replace the two native callbacks and record their arguments in the static
 * callbacks list, so each test asserts on what came back.
 */
package com.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvidor.crystalSecret.MainActivity;
import com.lorvidor.crystalSecret.R;
import com.lorvidor.util.WebViewActivity;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MelonInterfaceTest.Engine.class, MelonInterfaceTest.EngineIAP.class})
public class MelonInterfaceTest {
	// The Java text is {\"adBarOpen\":\"N\"}, with quotes escaped because it becomes a JSON string
	// value inside the params file; parsing drops the backslashes, which is why the whole-config
	// check strips them.
	static final String CONFIG = "{\\\"adBarOpen\\\":\\\"N\\\"}";
	// Static because the shadow methods are static; it is cleared before every test.
	static List<Object> callbacks = new ArrayList<Object>();

	// Records the alert flag instead of running MelonInterface's own alertViewCallback.
	@Implements(MelonInterface.class)
	public static class Engine {
		@Implementation
		protected static void alertViewCallback(int flag) {
			callbacks.add(flag);
		}
	}

	// Records the paycode handed to buyStatusByCode, an empty string when the order is unpaid.
	@Implements(MelonIAPInterface.class)
	public static class EngineIAP {
		@Implementation
		protected static void buyStatusByCode(String code) {
			callbacks.add(code);
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	File source;
	ActivityController<MainActivity> controller;
	MainActivity activity;

	// Overwrites the file with one object: MM_CONFIG holds config as a string, so config must
	// already carry escaped quotes.
	void writeParams(String config) throws Exception {
		FileWriter out = new FileWriter(source);
		out.write("{\"MM_CONFIG\":\"" + config + "\",\"notice\":\"hello\"}");
		out.close();
	}

	@Before
	public void start() throws Exception {
		callbacks.clear();
		source = folder.newFile("params.json");
		writeParams(CONFIG);
		// Set before the activity is built, so any config read during setup finds this file.
		System.setProperty("umeng.onlineconfig.url", source.toURI().toString());
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void onlineConfig() {
		// A key missing from MM_CONFIG gives "" rather than null, and the empty key returns the
		// whole MM_CONFIG text; getConfigData reads top-level keys instead.
		assertEquals("N", MelonInterface.getConfigValue("adBarOpen"));
		assertEquals("", MelonInterface.getConfigValue("adBarGoogle"));
		assertEquals(CONFIG.replace("\\", ""), MelonInterface.getConfigValue(""));
		assertEquals("hello", MelonInterface.getConfigData("notice"));
	}

	@Test
	public void changedConfigIsPickedUpAtPause() throws Exception {
		// The file changes, but the value stays cached as N until pausing the activity reads the
		// params again.
		writeParams("{\\\"adBarOpen\\\":\\\"Y\\\"}");
		assertEquals("N", MelonInterface.getConfigValue("adBarOpen"));
		controller.pause();
		assertEquals("Y", MelonInterface.getConfigValue("adBarOpen"));
	}

	@Test
	public void unpaidOrderCallsBackEmpty() {
		// The stub Purchase answers code 401 to every order, so the callback gets "" and isPayed
		// stays false.
		MelonIAPInterface.buy("30000", 1);
		assertEquals(Arrays.<Object>asList(""), callbacks);
		assertFalse(MelonInterface.isPayed());
	}

	@Test
	public void paidOrderCallsBackPaycode() {
		// A subclass answering 102 stands for a paid order: the paycode comes back and isPayed
		// turns true.
		MelonIAPInterface.purchase = new Purchase() {
			@Override
			public void order(Context context, String paycode, OnPurchaseListener listener) {
				HashMap<String, String> result = new HashMap<String, String>();
				result.put("Paycode", paycode);
				listener.onBillingFinish(102, result);
			}
		};
		MelonIAPInterface.buy("30000", 1);
		assertEquals(Arrays.<Object>asList("30000"), callbacks);
		assertTrue(MelonInterface.isPayed());
	}

	@Test
	public void alertViewCallsBackTappedIndex() {
		// "OK,Cancel" gives a positive and a negative button; tapping Cancel reports -1 - (-2) =
		// 1.
		MelonInterface.showAlertView("Title", "Message", "OK,Cancel");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs whatever the click posted to the main looper before callbacks is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.<Object>asList(1), callbacks);
	}

	@Test
	public void openUrlInApp() {
		// false opens the page in-app: the started intent targets WebViewActivity, which is then
		// built from that same intent to check its title and loaded URL.
		MelonInterface.openUrl("http://localhost/help", "Help", false);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		Bundle data = intent.getBundleExtra("data");
		assertEquals("Help", data.getString("title"));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("Help", page.getTitle());
		// setContentView put the WebView as the only child of the content frame.
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://localhost/help", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void openUrlExternal() {
		// true hands the URL to an outside viewer as ACTION_VIEW.
		MelonInterface.openUrl("http://localhost/help", "Help", true);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/help", intent.getDataString());
	}

	@Test
	public void appStore() {
		MelonInterface.showAppStore("com.example.game");
		assertEquals("market://details?id=com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
		MelonInterface.goAppComment();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.lorvidor.crystalSecret", intent.getDataString());
		// From here on, starting an intent that no activity handles throws, as on a device; under
		// it, an empty package id is expected to end in the googlePlayInValid toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MelonInterface.showAppStore("");
		assertEquals(activity.getString(R.string.googlePlayInValid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareAndMessage() throws Exception {
		MelonInterface.share("my score");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// share wraps the ACTION_SEND text intent in a chooser, so the real intent sits under
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("my score", send.getStringExtra(Intent.EXTRA_TEXT));
		MelonInterface.showMessage("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deviceFacts() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("12:34:56:78:9a:bc");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// The device id is the Wi-Fi MAC address set on the shadow connection info.
		assertEquals("12:34:56:78:9a:bc", MelonInterface.getDeviceId());
		assertEquals("Crystal Secret", MelonInterface.getApplicationName());
		// The default locale gives 0; the zh-rCN test below expects 1.
		assertEquals(0, MelonInterface.getLocalLanguage());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chinaLocale() {
		assertEquals(1, MelonInterface.getLocalLanguage());
	}

	@Test
	public void meterSumsSquaredBytesRead() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// The source fills two bytes, 3 and -2, and reports 2 read; from that buffer
				// AV_updateMeters is expected to return 4.
				data[offset] = 3;
				data[offset + 1] = -2;
				return 2;
			}
		});
		assertTrue(MelonInterface.AV_startRecord());
		assertEquals(4, MelonInterface.AV_updateMeters());
		// Stopped so the recorder does not outlive the test.
		MelonInterface.AV_stopRecord();
	}
}
