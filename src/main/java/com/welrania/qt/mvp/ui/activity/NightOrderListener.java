/*
 * Dialog callback for the night-order screen. Cancel closes that activity, while confirm opens
 * MouthCarManagerActivity through ArtUtils and leaves the night-order screen open beneath it.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;

import com.welrania.qt.mvp.ui.utils.DialogUtils2;

import me.jessyan.art.utils.ArtUtils;

class NightOrderListener implements DialogUtils2.DialogCallback {
    final MouthNightOrderActivity orderActivity;

    NightOrderListener(MouthNightOrderActivity activity) {
        orderActivity = activity;
    }

    @Override
    public void onCancel() {
        orderActivity.finish();
    }

    @Override
    public void onConfirm() {
        ArtUtils.startActivity(new Intent(orderActivity, MouthCarManagerActivity.class));
    }
}
