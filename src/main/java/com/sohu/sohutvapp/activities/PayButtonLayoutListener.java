/*
 * Records the height of the pay button layout as the activity's moveHeight once the layout has
 * been measured.
 */
package com.sohu.sohutvapp.activities;

import android.view.ViewTreeObserver;

final class PayButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final OrderManagerActivity activity;

    PayButtonLayoutListener(final OrderManagerActivity orderManagerActivity) {
        this.activity = orderManagerActivity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        // Removed on the first callback so later layout passes neither overwrite the value nor
        // keep calling back.
        activity.layoutPayButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.moveHeight = activity.layoutPayButton.getHeight();
    }
}
