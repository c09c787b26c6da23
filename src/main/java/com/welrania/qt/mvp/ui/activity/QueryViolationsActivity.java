/*
 * Screen for looking up violations for one of the user's cars. createPresenter() builds both a
 * QueryViolationsPresenter and a CarManagerPresenter, and initData() asks the second for the car
 * list. The result comes back through handleMessage(), which shows the first car's plate and fills
 * plates. Tapping the top row then offers plates in a list dialog and shows the choice. The
 * violations list itself is left in its empty state, and the activity destroys the car presenter
 * it owns in onDestroy().
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.mvp.Message;

public class QueryViolationsActivity extends BaseActivity<QueryViolationsPresenter>
		implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {

	@BindView(R.id.titlebar)
	CommonTitleBar titlebar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.swipeRefreshLayout)
	SmartRefreshLayout swipeRefreshLayout;
	@BindView(R.id.loadDataLayout)
	LoadDataLayout loadDataLayout;
	@BindView(R.id.img_car)
	ImageView imgCar;
	@BindView(R.id.tv_plate)
	TextView tvPlate;
	@BindView(R.id.tv_switch)
	TextView tvSwitch;
	@BindView(R.id.temp_img)
	ImageView tempImg;
	@BindView(R.id.rly_top)
	RelativeLayout rlyTop;

	/**
	 * Owned by this activity: it is created in createPresenter() alongside the main presenter, and destroyed and
	 * cleared in onDestroy().
	 */
	private CarManagerPresenter carManagerPresenter;
	/**
	 * Holds one slot per car, in list order. A slot stays null when that car's plate is empty. The
	 * array is null until the car list arrives, and onViewClicked() treats a null or empty array
	 * as "no bound car".
	 */
	private String[] plates;

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_query_violations;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titlebar.setListener(this);
		// Relies on createPresenter() having created carManagerPresenter before this runs.
		carManagerPresenter.loadCarList(Message.obtain(this, CarManagerPresenter.class));
		// Set straight after the car request, without waiting for any reply, so the list area
		// always starts out showing the empty text.
		loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
		loadDataLayout.setEmptyText("暂无违章记录");

	}

	@Override
	public void onClicked(View v, int action, String extra) {
		switch (action) {
			// Title-bar action 2 closes the screen, and any other action is ignored.
			case 2:
				finish();
				break;
			default:
				break;
		}


	}

	@Override
	public void showLoading() {
		ResponseDialog.showLoading(this);
	}

	@Override
	public void hideLoading() {
		ResponseDialog.closeLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The reference is cleared after destroying, so a repeated onDestroy() does not destroy
		// the presenter twice.
		if (carManagerPresenter != null) {
			carManagerPresenter.onDestroy();
			carManagerPresenter = null;
		}
	}

	@Override
	public QueryViolationsPresenter createPresenter() {
		// Created here so it already exists when initData(Bundle) asks it for the car list.
		carManagerPresenter = new CarManagerPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
		return new QueryViolationsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
	}

	@Override
	public void showMessage(String message) {
		me.jessyan.art.utils.ArtUtils.makeText(message);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				// Reply 100 only changes the plate label to the "no bound vehicle" text and leaves
				// plates as it was.
				tvPlate.setText("暂无绑定车辆");
				break;
            case 0:
                // 车辆列表
                if (msg.isFromPresenter(CarManagerPresenter.class)) {
                    List<MebVehicleDto> carList = (List<MebVehicleDto>) msg.obj;
                    // Expects at least one car, since index 0 is read directly. The first car's
                    // plate becomes the displayed default.
                    if (CheckUtils.isNotEmpty(carList.get(0).getPlate())) {
                        tvPlate.setText(carList.get(0).getPlate());
                    }
                    // For example, with three cars whose second plate is empty, the result is
                    // {"P1", null, "P3"}, so positions still match the list.
                    plates = new String[carList.size()];
                    for (int i = 0; i < carList.size(); i++) {
                        if (CheckUtils.isNotEmpty(carList.get(i).getPlate())) {
                            plates[i] = carList.get(i).getPlate();
                        }
                    }
                }
                break;
            default:
                break;
		}
	}

	@OnClick(R.id.rly_top)
	public void onViewClicked() {
		if (plates != null && plates.length != 0) {
			// The callback receives the chosen row index, which maps straight into plates because
			// the dialog is given the same array.
			DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择车辆", plates, (integer) -> {
				tvPlate.setText(plates[integer]);
			}, true);
		} else {
			me.jessyan.art.utils.ArtUtils.makeText("您还没有绑定车辆");
		}
	}
}
