/*
 * Builds a non-cancelable alert from a title, a message and a comma-separated list of up to three
 * button names. It reports the tapped button to MelonInterface.alertViewCallback as an index.
 */
package com.lorvidor;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class AlertViewRunnable implements Runnable {
	private String title;
	private String message;
	private String buttons;

	public AlertViewRunnable(String title, String message, String buttons){
		this.title = title;
		this.message = message;
		this.buttons = buttons;
	}

	public void run() {
		// the first name on the positive button, the second on the negative, the third on the neutral
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Android's button constants are -1 for positive, -2 for negative and -3 for
				// neutral, so -1 minus which gives 0, 1 or 2; a tap on negative reports 1.
				MelonInterface.alertViewCallback(DialogInterface.BUTTON_POSITIVE - which);
			}
		};
		String[] names = buttons.split(",");
		AlertDialog.Builder builder = new AlertDialog.Builder(MelonParams.mContext);
		builder.setTitle(title).setMessage(message).setCancelable(false);
		builder.setPositiveButton(names[0], listener);
		if (names.length > 1) {
			builder.setNegativeButton(names[1], listener);
		}
		if (names.length > 2) {
			builder.setNeutralButton(names[2], listener);
		}
		builder.show();
	}
}
