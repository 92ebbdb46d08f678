/*
 * Applies order results delivered to the order screen. The first result becomes the order, and
 * later ones are merged into it through updateFrom. The order is then shown, saved for the current
 * passport, and the pay button is shown only while the order can still be paid.
 */
package com.sohu.sohutvapp.activities;

import android.os.Handler;
import android.os.Message;

import com.sohu.sohutvapp.order.Order;
import com.sohu.sohutvapp.order.OrderInfoStore;
import com.sohu.sohutvapp.order.OrderStatus;
import com.sohu.tvpay1602.R;

final class OrderManagerHandler extends Handler {

    final OrderManagerActivity activity;

    OrderManagerHandler(final OrderManagerActivity orderManagerActivity) {
        this.activity =orderManagerActivity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Messages that arrive while the activity is finishing are ignored.
        if (null != msg && !activity.isFinishing()) {
            switch (msg.what) {
                case 8003:
                    if(activity.myOrder == null){
                        activity.myOrder = (Order)msg.obj;
                    }else {
                        Order tempOrder = (Order)msg.obj;
                        activity.myOrder = activity.myOrder.updateFrom(tempOrder);
                    }
                    activity.showOrderData();
                    if(activity.myOrder != null) {
                        OrderInfoStore.getInstance().saveOrder(activity.getContext(), activity.myOrder, activity.passport);
                        // Example: status NEW, PAYING or FAILED shows the button; any other status
                        // hides it.
                        boolean needShow = (activity.myOrder.status == OrderStatus.NEW ||
                                            activity.myOrder.status == OrderStatus.PAYING ||
                                            activity.myOrder.status == OrderStatus.FAILED);
                        activity.showHidePayButton(needShow);
                    }else{
                        activity.showToast(R.string.myorder_load_order_failed);
                        activity.showHidePayButton(false);
                    }
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
