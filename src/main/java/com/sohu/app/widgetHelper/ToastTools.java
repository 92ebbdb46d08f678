/*
 * Reuses one static Toast while calls keep passing the same context, updating only its text. A
 * different context replaces both stored fields with a freshly made short toast. The returned
 * toast is not shown, so the caller must call show.
 */
package com.sohu.app.widgetHelper;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ToastTools {
	private static Context mContext = null;

	private static Toast toast = null;

	public static Toast getToast(Context context, String message) {
		return getToast(context, message, Toast.LENGTH_SHORT);
	}

	public static Toast getToast(Context context, String message, int duration) {
		if (mContext == context) {
			// On API levels below 11, the stored toast is cancelled before its text is reused.
			if (Build.VERSION.SDK_INT < 11) {// Build.VERSION_CODES.HONEYCOMB
				toast.cancel();
				if (toast != null) {
					toast.setText(message);
				} else
					toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			} else {
				if (toast == null) {
					toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
				} else {
					toast.setText(message);
				}
			}
		} else {
			mContext = context;
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		}

		return toast;
	}
}
