/*
 * Shows a report list in a pull-to-refresh RecyclerView, where each refresh waits 500 ms and then
 * fills the adapter from ParkingMockData.getForms() instead of calling the presenter. The adapter
 * is built in initPresenter, and initData attaches it to the list and registers this activity as
 * listener for the title bar, the refresh gesture and item taps. LoadDataLayout is switched to
 * success or empty depending on whether the mock list passes CheckUtils.isNotEmpty. Title bar
 * action 2 closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.FormsAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.ReportFormsPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 报表查询
 */
public class ReportFormsActivity extends BaseActivity<ReportFormsPresenter> implements IView,
        CommonTitleBar.OnTitleBarListener, OnRefreshListener, UcAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Created in initPresenter, not in initData; initData uses it without a null check, so
     * initPresenter must have run first.
     */
    private FormsAdapter adapter;

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title bar action 2 is handled and it closes the screen; any other action code is
        // ignored.
        if (action == 2) {
            this.finish();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_report_forms;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

        ArtUtils.makeText(message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //属于RecyclerView的布局管理者，类LinearLayoutManager继承并实现了LayoutManager
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The adapter has to exist already; see the field note.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public ReportFormsPresenter initPresenter() {
        adapter = new FormsAdapter(this);
        return new ReportFormsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {

        switch (message.what) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Posting on the refresh layout's own view runs the body on the main thread after 500 ms,
        // so adapter and view updates are made on the UI thread.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载完成
                if (CheckUtils.isNotEmpty(ParkingMockData.getForms())) {
                    adapter.setData(ParkingMockData.getForms());
                    // finishRefresh is called in both branches, so the refresh indicator stops
                    // whether or not data came back.
                    refreshlayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                    ArtUtils.makeText(getString(R.string.load_ok));
                } else {
                    //刷新完成
                    refreshlayout.finishRefresh();
                    // Reached when CheckUtils.isNotEmpty rejects the mock list; the list keeps
                    // whatever rows it showed before and only the status overlay changes.
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                }
            }
        }, 500);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
    }
}
