/*
 * Handles payment progress messages for the order confirm screen. Most codes close the progress
 * dialog and then show a result dialog or start payment data setup. Two codes only reword the
 * progress dialog while it stays open, and one code only shows a toast. Error text for a failed
 * payment is stored on the activity so the error dialog can display it.
 */
package com.sohu.sohutvapp.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sohu.tvpay1602.R;

final class OrderConfirmHandler extends Handler {

    final OrderConfirmActivity activity;

    OrderConfirmHandler(final OrderConfirmActivity orderConfirmActivity) {
        this.activity =orderConfirmActivity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (null != msg) {
            String tips = null;
            switch (msg.what) {
                case 8005:
                    activity.dismissProgressDialog();
                    activity.safeShowDialog(7002);
                    break;
                case 8007:
                    activity.dismissProgressDialog();
                    activity.initAlipayData();
                    break;
                case 8008:
                case 8009:
                    activity.dismissProgressDialog();
                    tips = (String) msg.obj;
                    // A null or empty message text falls back to the generic pay-failed string.
                    if(TextUtils.isEmpty(tips)){
                        activity.errorMsg = activity.getString(R.string.orderconfirm_payfailed);
                    }else{
                        activity.errorMsg = tips;
                    }
                    // If the error dialog has already been built, its text is replaced here so it
                    // does not keep an earlier message.
                    if (null != activity.mErrorDialog) {
                        activity.mErrorDialog.setMessage(activity.errorMsg);
                    }
                    activity.safeShowDialog(7002);
                    break;
                // Paid, and the store grants the permission: its dialog's OK returns RESULT_OK.
                case 8014:
                    activity.dismissProgressDialog();
                    activity.safeShowDialog(7001);
                    break;
                case 8010:
                    activity.dismissProgressDialog();
                    break;
                case 8011:
                    activity.dismissProgressDialog();
                    activity.safeShowDialog(7000);
                    break;
                // There is no dismiss here: the progress dialog stays up and only its text
                // changes.
                case 8006:
                    if(null!=activity.mDialog){
                        activity.mDialog.setMessage(activity.getText(R.string.orderconfirm_recheck_pay));
                    }
                    break;
                case 8012:
                    if(null!=activity.mDialog){
                        activity.mDialog.setMessage(activity.getText(R.string.orderconfirm_now_paying));
                    }
                    break;
                // Only a toast is shown; the progress dialog is left as it is.
                case 8013:
                    activity.showToast(R.string.orderconfirm_alipay_exception);
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
