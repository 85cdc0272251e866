/*
 * Shows one web page, titled and addressed by the "title" and "url" strings of the Bundle under
 * the intent extra "data".
 */
package com.lorvidor.util;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getIntent().getBundleExtra("data");
		setTitle(data.getString("title"));
		WebView webView = new WebView(this);
		// A plain WebViewClient keeps followed links inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(data.getString("url"));
	}
}
