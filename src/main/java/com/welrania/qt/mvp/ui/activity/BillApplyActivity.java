/*
 * Screen with a refreshable list, a select-all CheckBox, a count text and a bottom button, none of
 * which is filled in here. initData sets the title-bar listener and puts LoadDataLayout straight
 * into its empty state with a fixed message, so no list content appears. No click handlers are
 * declared, and presenter messages are ignored.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.BillApplyPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class BillApplyActivity extends BaseActivity<BillApplyPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_all_select)
    CheckBox tvAllSelect;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.rlyBottom)
    RelativeLayout rlyBottom;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bill_apply;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // The empty status is set at once because no data request is made anywhere on this screen.
        loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
        // Text shown while the empty status is active.
        loadDataLayout.setEmptyText("暂没有可以申领的发票");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void onClicked(View v, int action, String extra) {

        // title bar action 2 closes the screen
        if(action == 2){
            finish();
        }
    }

    @Override
    public BillApplyPresenter createPresenter() {
        // Same presenter type as BillApply2Activity, built from the app component taken from this
        // context.
        return new BillApplyPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // Every presenter message falls to default and is ignored.
        switch (message.what) {
            default:
                break;
        }
    }

}
