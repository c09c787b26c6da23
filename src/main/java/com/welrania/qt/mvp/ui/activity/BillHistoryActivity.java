/*
 * Screen with a list inside a SmartRefreshLayout and a LoadDataLayout. initData only registers the
 * title-bar listener, so the list, refresh and load state stay as the layout defines them. The
 * screen closes through title-bar action 2, and presenter messages are ignored.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.BillHistoryPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class BillHistoryActivity extends BaseActivity<BillHistoryPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bill_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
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
    public BillHistoryPresenter createPresenter() {
        // BillHistoryPresenter built from the app component taken from this context.
        return new BillHistoryPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // No message codes are handled, so every message is dropped.
        switch (message.what) {
            default:
                break;
        }
    }

}
