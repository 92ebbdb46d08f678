/*
 * Handles the buttons of the contact dialog on the order screen: id -5 closes the dialog, id -7
 * starts a phone call to a fixed number through AppUtils, and other ids do nothing.
 */
package com.sohu.sohutvapp.activities;

import android.content.DialogInterface;

import com.sohu.app.widgetHelper.DialogTools.DialogOnClickListener;
import com.sohu.sohutvapp.AppUtils;

final class OrderManagerContactListener implements DialogOnClickListener {

    final OrderManagerActivity activity;

    OrderManagerContactListener(final OrderManagerActivity orderManagerActivity) {
        this.activity = orderManagerActivity;
    }

    @Override
    public final void onDialogClick(final DialogInterface dialog, final int whichButton, final int dialogId) {
        if (-5 == dialogId) {
            dialog.dismiss();
        } else if (-7 == dialogId) {
            final String contactNumber = "01012345678";
            // The dialog is left open after dialing.
            AppUtils.dialPhone(activity.getContext(), contactNumber);
        }
    }

}
