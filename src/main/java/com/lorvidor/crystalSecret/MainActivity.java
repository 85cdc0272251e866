/*
 * Hands each lifecycle event and activity result on to MelonInterface's matching static method,
 * always after the superclass call.
 */
package com.lorvidor.crystalSecret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvidor.MelonInterface;
import com.lorvidor.MelonParams;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before init, because helpers such as AlertViewRunnable and MelonXGInterface take
		// their context from MelonParams.mContext.
		MelonParams.mContext = this;
		MelonInterface.init();
	}
	@Override
	protected void onStart() {
		super.onStart();
		MelonInterface.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
		MelonInterface.onStop();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MelonInterface.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MelonInterface.onPause();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MelonInterface.onActivityResult(requestCode, resultCode, data);
	}
}
