/*
 * Receives the stored user from a database query on the order screen. With a user, it records the
 * passport and refreshes the order; without one, it shows whatever order data is present, warns
 * the user and hides the pay button.
 */
package com.sohu.sohutvapp.activities;

import com.sohu.app.database.helper.DBQueryObjectListener;
import com.sohu.app.entity.SohuUser;
import com.sohu.tvpay1602.R;

final class OrderLoadListener implements DBQueryObjectListener {

    final OrderManagerActivity activity;

    OrderLoadListener(final OrderManagerActivity orderManagerActivity) {
        this.activity = orderManagerActivity;
    }

    @Override
    public final void onResult(final Object obj, final boolean isSuccess) {
        SohuUser user = (SohuUser) obj;
        // Results that arrive after the activity has started finishing are dropped.
        if(!activity.isFinishing()) {
            if (null != user) {
                activity.passport = user.getPassport();
                activity.refreshOrder();
            } else {
                activity.showOrderData();
                activity.showToast(R.string.myorder_load_order_failed);
                activity.showHidePayButton(false);
            }
        }
    }

}
