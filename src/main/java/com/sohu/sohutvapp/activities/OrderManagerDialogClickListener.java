/*
 * Click handler on the order screen that opens dialog 2003 through safeShowDialog, whichever view
 * was clicked.
 */
package com.sohu.sohutvapp.activities;

import android.view.View;

final class OrderManagerDialogClickListener implements View.OnClickListener {

    final OrderManagerActivity activity;

    OrderManagerDialogClickListener(final OrderManagerActivity orderManagerActivity) {
        this.activity = orderManagerActivity;
    }

    @Override
    public final void onClick(final View v) {
        activity.safeShowDialog(2003);
    }
}
