/*
 * Shows the month vehicle application list, fed by CarManagerPresenter through handleMessage. Code
 * 0 fills carAdapter, code 100 shows the empty state, and codes 1 and 101 report a plate deletion,
 * with success triggering a reload. carAdapter is created in createPresenter, and initData uses it
 * right away, so createPresenter must run before initData. Each list item's apply action opens an
 * apply dialog bound to that item's dto, and btGo opens MouthCarAuthActivity.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.MonthVehicleApplyAdapter;
import com.welrania.qt.mvp.model.entity.MonthVehicleApplyDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.ui.utils.DialogUtils2;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * Lists month vehicle applications. The list loads when the screen opens and reloads on pull to
 * refresh, when the screen restarts, and after a plate is deleted.
 */
public class MouthCarManagerActivity extends BaseActivity<CarManagerPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, UcAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottomBtn;
    @BindView(R.id.btGo)
    SuperTextView btGo;

    /**
     * Built in createPresenter with a callback that opens DialogUtils2's apply dialog, with a
     * CarApplyListener for the tapped dto.
     */
    private MonthVehicleApplyAdapter carAdapter;

    /**
     * The lambda handed to btGo starts MouthCarAuthActivity; it is attached once, from initData.
     */
    private void bindClickListeners(){
        btGo.a(view -> {
            //新建车辆认证
            me.jessyan.art.utils.ArtUtils.startActivity(MouthCarManagerActivity.this,new Intent(MouthCarManagerActivity.this,MouthCarAuthActivity.class));
        });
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
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(this,message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is dropped before the request code is checked.
        if(data==null) return;

        if(requestCode == 1000){
            String plateNo = data.getStringExtra("plate");
            String plateColor = data.getStringExtra("plateColor");
        }

    }

    /**
     * Runs on pull-down and on every autoRefresh call. Both replies, 0 and 100, call
     * finishRefresh, so the indicator stops whether or not data arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.loadMonthCarList(Message.obtain(this));
    }

    @Override
    public void onItemClick(View view, Object data, int pos) {
    }

    @Override
    public void onClicked(View v, int viewId, String tag) {
        if(viewId == 2){
            finish();
        }
    }

    /**
     * Coming back to this screen reloads the list directly, without the refresh animation.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.loadMonthCarList(Message.obtain(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);

        // The layout manager has to be set before the adapter is attached below.
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // Registers this activity, whose onRefresh requests the car list, with the refresh layout.
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(this);

        bindClickListeners();
        // A delay of 0 starts the refresh at once, which calls onRefresh and so makes the first
        // load.
        refreshLayout.autoRefresh(0);

    }

    @Override
    public void handleMessage(Message msg) {
        // Code 0 carries the loaded list in msg.obj and shows layout status 11. Code 100 shows
        // status 12 with the empty image and text.
        switch (msg.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                // Only the List type is checked when this cast runs; the element type is not
                // checked, so a wrong element type surfaces later, when the adapter reads the
                // items.
                List<MonthVehicleApplyDto> carList = (List<MonthVehicleApplyDto>) msg.obj;
                carAdapter.setData(carList);
                break;
            case 100:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                loadDataLayout.setEmptyImage(R.drawable.mouth_empty_car);
                loadDataLayout.setEmptyText("暂无数据\n点击下方“添加”按钮申请夜间包");
                break;
            case 1:
                showMessage("车牌删除成功");
                // After a successful delete the list reloads through the refresh layout 500 ms
                // later, which again ends in code 0 or 100.
                refreshLayout.autoRefresh(500);
                break;
            case 101:
                showMessage("车牌删除失败");
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mouth_car_manager;
    }

    @Override
    public CarManagerPresenter createPresenter() {
        // The adapter is made here, not in initData, so it already exists when initData attaches
        // it.
        carAdapter = new MonthVehicleApplyAdapter(this,dto -> DialogUtils2.showApplyDialog(MouthCarManagerActivity.this,
                new CarApplyListener(MouthCarManagerActivity.this,dto)));//点击去申请夜间包
        return new CarManagerPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
