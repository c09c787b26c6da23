/*
 * Dialog callback bound to one vehicle entry. Confirming asks the activity's presenter to delete
 * the monthly car identified by that entry's plate and plate color. Cancelling does nothing.
 */
package com.welrania.qt.mvp.ui.activity;

import com.welrania.qt.mvp.model.entity.MonthVehicleApplyDto;
import com.welrania.qt.mvp.ui.utils.DialogUtils2;

import me.jessyan.art.mvp.Message;

class CarApplyListener implements DialogUtils2.DialogCallback {

    final MonthVehicleApplyDto dto;
    final MouthCarManagerActivity activity;

    CarApplyListener(MouthCarManagerActivity activity, MonthVehicleApplyDto model) {
        this.activity = activity;
        this.dto = model;
    }

    @Override
    public void onConfirm() {
        // Message.obtain(activity) routes the presenter's reply back to the activity. Plate and
        // color are read from dto when the user confirms.
        activity.mPresenter.deleteMonthCar(Message.obtain(activity), dto.getPlate(), dto.getPlateColor());
    }

    @Override
    public void onCancel() {

    }
}
