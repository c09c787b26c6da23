/*
 * Shows the member's bound vehicles in a pull-to-refresh list and lets them add, open or unbind
 * one. CarManagerPresenter.loadCarList requests the list on first show, on every onRestart and on
 * each pull. All presenter replies come back through handleMessage, keyed by what: 0 fills the
 * list, 100 shows the empty state, and 1 and 101 report an unbind. A tap opens a screen chosen by
 * approval status and a long press opens the unbind dialog. The bottom button opens the bind
 * screen and is hidden while three or more vehicles are listed.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.CarManagerAdapter;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CarManagerActivity extends BaseActivity<CarManagerPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener,
        UcAdapter.OnItemClickListener, UcAdapter.OnItemLongClickListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lly_bottom_btn)
    LinearLayout llyBottomBtn;

    /**
     * Built in createPresenter, not initView; it must exist before initView attaches it to the
     * list and registers the click listeners on it.
     */
    private CarManagerAdapter adapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_car_manager;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titlebar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Initial load; the presenter answers with what 0 or 100, and both of those cases also end
        // the refresh indicator.
        mPresenter.loadCarList(Message.obtain(this));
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
    public void showMessage(@NonNull String message) {
        ArtUtils.makeText(this, message);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity returns to the front, for example after the bind or
        // detail screen closes.
        mPresenter.loadCarList(Message.obtain(this));
    }

    @Override
    public void onItemLongClick(View view, Object data, int position) {
        showUnbindDialog((MebVehicleDto) data);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        Intent intent;
        MebVehicleDto vehicleDto = (MebVehicleDto) data;
        // A null status also fails this test, so only exactly "0" goes to the authentication
        // screen; any other value, including null, opens the detail screen.
        if ("0".equals(vehicleDto.getApprovalStatus())) {
            intent = new Intent(this, CarAuthenticationActivity.class);
        } else {
            intent = new Intent(this, CarBindDetailActivity.class);
        }
        // Passes the whole vehicle object under the key "MebVehicleDto", whichever of the two
        // screens was chosen.
        intent.putExtra("MebVehicleDto", vehicleDto);
        ArtUtils.startActivity(this, intent);
    }

    private void showUnbindDialog(final MebVehicleDto data) {
        // The dialog layout supplies tv_sure and tv_cancel; the unbind request identifies the
        // vehicle by plate plus plate colour, not by list position.
        AlertDialogCustom dialog = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_unbind_car_layout).show();
        dialog.setOnClickListener(R.id.tv_sure, v -> {
            // On success (what 1) the whole screen finishes; on failure (what 101) only a toast
            // is shown.
            dialog.dismiss();
            mPresenter.unbindCar(Message.obtain(this), data.getPlate(), data.getPlateColor());
        });
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPresenter.loadCarList(Message.obtain(this));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title-bar action 2 is handled, and it closes the screen; every other action is
        // ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 0:
                // Cases 0 and 100 each end the refresh indicator; 1 and 101 leave it alone because
                // they answer an unbind, not a load.
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                // The payload must be a List<MebVehicleDto> for the cast and size check to work;
                // for example, a list of two fills two rows and keeps the bottom button visible.
                List<MebVehicleDto> list = (List<MebVehicleDto>) message.obj;
                adapter.setData(list);

                // no more vehicles can be bound once three are listed
                if (list.size() >= 3) {
                    // A later reload that returns fewer than three vehicles shows the button again.
                    llyBottomBtn.setVisibility(View.GONE);
                } else {
                    llyBottomBtn.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                showMessage("车辆解绑成功");
                // After a successful unbind the screen closes instead of reloading its list.
                finish();
                break;
            case 100:
                refreshLayout.finishRefresh();
                // The adapter's data is left as it was; only the status view switches to empty,
                // and the bottom button is shown so a first vehicle can be bound.
                loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                loadDataLayout.setEmptyText("您还没有绑定的车辆");
                llyBottomBtn.setVisibility(View.VISIBLE);
                break;
            case 101:
                showMessage("车辆解绑失败");
                break;
        }
    }

    @OnClick(R.id.lly_bottom_btn)
    public void onViewClicked() {
        Intent intent = new Intent(this, NewBindCarActivity.class);
        // fromPage 1 tells NewBindCarActivity which screen started it.
        intent.putExtra("fromPage", 1);
        ArtUtils.startActivity(this, intent);

    }

    @Override
    public CarManagerPresenter createPresenter() {
        // Creating the adapter here is what makes it available to initView; the presenter gets the
        // app-wide component from this context.
        adapter = new CarManagerAdapter(this);
        return new CarManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
