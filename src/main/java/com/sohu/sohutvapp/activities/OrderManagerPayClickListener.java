/*
 * Pay button handler that opens the order confirm screen for the current order and passport, with
 * fixed product, album and video arguments and request code 3003, so the result returns to the
 * order screen.
 */
package com.sohu.sohutvapp.activities;

import android.view.View;

final class OrderManagerPayClickListener implements View.OnClickListener {

    final OrderManagerActivity activity;

    OrderManagerPayClickListener(final OrderManagerActivity orderManagerActivity) {
        this.activity = orderManagerActivity;
    }

    @Override
    public final void onClick(final View v) {
        OrderConfirmActivity.launchForResult(activity, activity.myOrder, activity.passport,
                "\u9e45\u6bdb\u7b14(\u9ad8\u6e05)", "1012539", 657876L,
                3003);
    }
}
