/*
 * Routes results from background work to the video detail screen. Permission results go to
 * dealwithPermissionResult. A created order is saved and opens the order confirm screen with
 * request code 2011, and a fetched price updates the play buttons. Messages that arrive once the
 * activity is finishing are dropped.
 */
package com.sohu.sohutvapp.activities;

import android.os.Handler;
import android.os.Message;

import com.sohu.sohutvapp.order.Order;
import com.sohu.sohutvapp.order.OrderInfoStore;
import com.sohu.sohutvapp.order.PaymentInfo;
import com.sohu.sohutvapp.order.VideoPrice;
import com.sohu.tvpay1602.R;

final class VideoDetailHandler extends Handler {

    final VideoDetailActivity activity;

    VideoDetailHandler(final VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (null != msg && !activity.isFinishing()) {
            switch (msg.what) {
                case 8001:
                    PaymentInfo permissionResult = (PaymentInfo)msg.obj;
                    activity.dealwithPermissionResult(permissionResult);
                    break;
                case 8002:
                    activity.safeDismissDialog(9999);
                    Order order = (Order)msg.obj;
                    // Only an order with a positive total charge is accepted; null or a zero
                    // charge shows the create-order-failed toast, and the loading dialog 9999 is
                    // closed in both cases.
                    if(order != null && order.getTotalCharge()>0L) {
                        OrderInfoStore.getInstance().saveOrder(activity.getContext(), order, activity.passport);
                        OrderConfirmActivity.launchForResult(activity, order, activity.passport,
                                activity.productName, activity.mVideo.getAlbumId(), activity.videoId,
                                2011);
                    }else{
                        activity.showToast(R.string.detail_create_order_failed);
                    }
                    break;
                case 8004:
                    if(!activity.isFinishing()){
                        VideoPrice videoPrice = (VideoPrice)msg.obj;
                        // A null price leaves the shown price unchanged.
                        if(videoPrice != null) {
                            activity.playBtnsLayout.setPrice(videoPrice.getShowPrice());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
