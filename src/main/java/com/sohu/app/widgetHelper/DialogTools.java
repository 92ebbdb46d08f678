/*
 * Builds Android dialogs and short toasts through static factories. Each factory applies only the
 * non-blank title, message, icon, view and button values to an AlertDialog.Builder, then returns
 * the created dialog without showing it. The multi-button factories forward clicks to one
 * DialogOnClickListener with a SOURCE_ code, through identical wrappers in dialogCustom and
 * setButtons. Callers show the result themselves, for example through safeShowDialog.
 */
package com.sohu.app.widgetHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

public class DialogTools {
	/**
	 * Codes passed as the source argument of onDialogClick; they differ from the framework's which
	 * values (-1, -3, -2), so listeners can branch on source alone.
	 */
	public static final int SOURCE_POSITIVE = -5;
	public static final int SOURCE_NEUTRAL = -6;
	public static final int SOURCE_NEGATIVE = -7;

	/** A dialog button press: the framework's which and one of the SOURCE_ codes. */
	public interface DialogOnClickListener {
		void onDialogClick(DialogInterface dialog, int which, int source);
	}

	/**
	 * Title-only dialog with no buttons; it is not cancelable, so the back key does not close it
	 * and the caller must dismiss it in code.
	 */
	public static Dialog buildDialog(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(message);
		builder.setCancelable(false);
		// Returning true consumes the search key so it has no effect; every other key returns
		// false and gets default handling.
		builder.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
				return false;
			}
		});
		return builder.create();
	}

	/**
	 * Same non-cancelable title dialog as above, plus one positive button labelled btn that
	 * dismisses it.
	 */
	public static Dialog buildDialog(final Context context, String message,
			String btn) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(message);
		builder.setCancelable(false);
		builder.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
				return false;
			}
		});
		builder.setPositiveButton(btn, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An exception from dismiss is swallowed, so a click never passes a failure on.
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
			}
		});
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Delegates with no key listener, so the builder keeps its default key handling.
	 */
	public static AlertDialog dialogCustom(Context activity, String title,
			int iconResId, View view, String positiveName,
			String neutralButtonName, String negativeButtonName,
			final DialogOnClickListener diaLogRes) {
		return dialogCustom(activity, title, iconResId, view, positiveName,
				neutralButtonName, negativeButtonName, diaLogRes, null);
	}

	/**
	 * A button label that is null or whitespace only leaves that button out, and an iconResId of
	 * zero or less means no icon. Each present button reports to diaLogRes with its SOURCE_ code;
	 * with a null diaLogRes a click only closes the dialog.
	 */
	public static AlertDialog dialogCustom(Context activity, String title,
			int iconResId, View view, String positiveName,
			String neutralButtonName, String negativeButtonName,
			final DialogOnClickListener diaLogRes,
			DialogInterface.OnKeyListener onKeyEventListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		if (view != null) {
			builder.setView(view);
		}
		if (title != null && title.trim().length() > 0) {
			builder.setTitle(title);
		}

		if (iconResId > 0) {
			builder.setIcon(iconResId);
		}

		if (positiveName != null && positiveName.trim().length() > 0) {
			builder.setPositiveButton(positiveName, new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (diaLogRes != null) {
						diaLogRes
								.onDialogClick(dialog, which, SOURCE_POSITIVE);
						
					}
				}
			});
		}
		if (neutralButtonName != null && neutralButtonName.trim().length() > 0) {
			builder.setNeutralButton(neutralButtonName, new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (diaLogRes != null) {
						diaLogRes
								.onDialogClick(dialog, which, SOURCE_NEUTRAL);
					}
				}
			});
		}

		if (negativeButtonName != null && negativeButtonName.trim().length() > 0) {
			builder.setNegativeButton(negativeButtonName,
					new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (diaLogRes != null) {
								diaLogRes.onDialogClick(dialog, which,
										SOURCE_NEGATIVE);
							}
						}
					});
		}
		// Cancelable is not turned off here, so the back key still cancels this dialog.
		if(onKeyEventListener!=null)
			builder.setOnKeyListener(onKeyEventListener);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Message dialog with an optional icon. A blank message or title is skipped, and setButtons
	 * wires the buttons with the same blank-label rule as dialogCustom.
	 */
	public static AlertDialog getMessageDialog(Context activity, String title,
			String message, int iconResId, String positiveButtonName,
			String neutralButtonName, String negativeButtonName,
			final DialogOnClickListener diaLogRes,
			DialogInterface.OnKeyListener onKeyEventListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (message != null && message.trim().length() > 0)
			builder.setMessage(message);
		if (title != null && title.trim().length() > 0)
			builder.setTitle(title);

		if (iconResId > 0)
			builder.setIcon(iconResId);

		if (onKeyEventListener != null)
			builder.setOnKeyListener(onKeyEventListener);

		setButtons(builder, positiveButtonName, neutralButtonName,
				negativeButtonName, diaLogRes);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * The positive click goes straight to onPositiveBnListener, and the negative button only
	 * closes the dialog. Unlike the other factories, tapping outside cancels it.
	 */
	public static AlertDialog getMessageDialog(Context activity, String title,
			String message, String positiveButtonName,
			String negativeButtonTitle,
			DialogInterface.OnClickListener onPositiveBnListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (message != null && message.trim().length() > 0)
			builder.setMessage(message);
		if (title != null && title.trim().length() > 0)
			builder.setTitle(title);

		// Empty listener: the framework dismisses the dialog after the click, so nothing more is
		// needed.
		builder.setNegativeButton(negativeButtonTitle, new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setPositiveButton(positiveButtonName, onPositiveBnListener);

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	public static AlertDialog getMessageDialog(Context activity, String title,
			String message, String positiveButtonName,
			String neutralButtonName, String negativeButtonName,
			final DialogOnClickListener diaLogRes) {
		return getMessageDialog(activity, title, message, positiveButtonName,
				neutralButtonName, negativeButtonName, diaLogRes, null);
	}

	/**
	 * 显示确认对话框
	 */
	public static AlertDialog getMessageDialog(Context activity, String title,
			String message, String positiveButtonName,
			String neutralButtonName, String negativeButtonName,
			final DialogOnClickListener diaLogRes,
			DialogInterface.OnKeyListener onKeyEventListener) {
		// Same as the icon overload but with no icon; blank message and title are skipped.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (message != null && message.trim().length() > 0)
			builder.setMessage(message);
		if (title != null && title.trim().length() > 0)
			builder.setTitle(title);

		if (onKeyEventListener != null)
			builder.setOnKeyListener(onKeyEventListener);

		setButtons(builder, positiveButtonName, neutralButtonName,
				negativeButtonName, diaLogRes);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 不允许上网时弹出的Dialog，只有确定和取消两个按钮
	 */
	public static Dialog getOnNotPermitNetworkMsgDialog(Context activity,
			String APN, String message, String messagePrefix,
			String messageMiddle, String messageSuffix, String positiveButton,
			String emptyString, String negativeButton, String negativeAPN,
			final DialogOnClickListener diaLogRes,
			DialogInterface.OnKeyListener onKeyEventListener) {
		String messageContent = null;
		// APN picks the paired name appended after messageSuffix. "cmwap" gives "cmnet", "3gwap"
		// gives "3gnet" and "ctwap" gives "ctnet". "uniwap" or "uninet" keep the caller's
		// negativeAPN, or use "3gnet" when it is null. Any other APN sets negativeAPN to null.
		if (APN != null) {
			if ("3gwap".equals(APN)) {
				negativeAPN = "3gnet";

			} else if ("cmwap".equals(APN)) {
				negativeAPN = "cmnet";

			} else if ("ctwap".equals(APN)) {
				negativeAPN = "ctnet";

			} else if (!"uniwap".equals(APN) && !"uninet".equals(APN)) {
				negativeAPN = null;

			} else if (negativeAPN == null) {
				negativeAPN = "3gnet";

			}
			// With prefix "Use ", APN "cmwap" and suffix " or ", the text is "Use cmwap or cmnet".
			// A null APN leaves messageContent null, so getMessageDialog adds no message.
			messageContent = messagePrefix + APN + messageSuffix + negativeAPN;
		}

		// Argument positions matter here: message becomes the title, emptyString becomes the
		// neutral button label, and negativeButton the negative one. A blank emptyString therefore
		// means no neutral button.
		Dialog dialog = DialogTools.getMessageDialog(activity, message,
				messageContent, positiveButton, emptyString, negativeButton, diaLogRes,
				onKeyEventListener);
		// The back key no longer cancels this dialog either; a button, the supplied key listener
		// or code must close it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 安全的显示dialog，显示出错时关闭dialog
	 * 
	 * @param dialog
	 */
	public static void safeShowDialog(Dialog dialog) {
		// A null dialog is ignored. If show throws an Exception or an Error, the dialog is
		// dismissed, and exceptions from that dismiss are swallowed, so the caller never sees the
		// failure.
		if (dialog != null) {
			try {
				dialog.show();
			} catch (Exception e) {
				try {
					if (dialog != null)
						dialog.dismiss();
				} catch (Exception e1) {

				}
			} catch (Error e) {
				try {
					if (dialog != null)
						dialog.dismiss();
				} catch (Exception e1) {

				}
			}
		}
	}

	/**
	 * 设置Dialog按钮
	 * 
	 * @param builder
	 * @param positiveButtonName
	 * @param neutralButtonName
	 * @param negativeButtonName
	 * @param diaLogRes
	 */
	private static void setButtons(AlertDialog.Builder builder,
			String positiveButtonName, String neutralButtonName,
			String negativeButtonName, final DialogOnClickListener diaLogRes) {
		// Adds up to three buttons and skips any label that is null or whitespace only, so "  "
		// adds nothing. Each click goes to diaLogRes with the framework's which and the matching
		// SOURCE_ code.
		if (positiveButtonName != null
				&& positiveButtonName.trim().length() > 0) {
			builder.setPositiveButton(positiveButtonName, new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (diaLogRes != null) {
						diaLogRes
								.onDialogClick(dialog, which, SOURCE_POSITIVE);
					}
				}
			});
		}
		if (neutralButtonName != null && neutralButtonName.trim().length() > 0) {
			builder.setNeutralButton(neutralButtonName, new OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (diaLogRes != null) {
						diaLogRes
								.onDialogClick(dialog, which, SOURCE_NEUTRAL);
					}
				}
			});
		}

		if (negativeButtonName != null && negativeButtonName.trim().length() > 0) {
			builder.setNegativeButton(negativeButtonName,
					new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (diaLogRes != null) {
								diaLogRes.onDialogClick(dialog, which,
										SOURCE_NEGATIVE);
							}
						}
					});
		}
	}

	public static void showToast(Context context, int resId) {
		// Each call creates and shows a new short toast and keeps no reference to it.
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

}
