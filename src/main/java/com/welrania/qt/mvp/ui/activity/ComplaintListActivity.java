package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.adapter.ComplaintAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ComplainDto;
import com.welrania.qt.mvp.presenter.BillHistoryPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * Complaint list, paged ten at a time through BillHistoryPresenter. Results come back to
 * handleMessage(Message) by code.
 */
public class ComplaintListActivity extends BaseActivity<BillHistoryPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private ComplaintAdapter complaintAdapter;
    /**
     * Start index sent to the presenter. It is 0 for the first page and grows by 10 on each
     * load-more.
     */
    private int pageOffset = 0;
    /**
     * Lets handleMessage(Message) tell whether an empty result belongs to a refresh or to a load-more.
     */
    private boolean isRefreshing = true;
    private List<ComplainDto> complaints;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_complaint_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        complaints = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // complaintAdapter is assigned only in createPresenter(), so createPresenter() must have run before this line.
        recyclerView.setAdapter(complaintAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh(0);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2)
            finish();
        else if (action == 3)
            me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(this, ComplainActivity.class));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        isRefreshing = true;
        pageOffset = 0;
        presenter.loadComplaintList(Message.obtain(this), isRefreshing, "0", "10");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        // For example, a refresh asks for "0","10", the first load-more for "10","20" and the next
        // for "20","30".
        pageOffset += 10;
        presenter.loadComplaintList(Message.obtain(this), isRefreshing, pageOffset + "", (pageOffset + 10) + "");
    }

    @Override
    public BillHistoryPresenter createPresenter() {
        // The adapter is created here so it exists before initData(Bundle) attaches it.
        complaintAdapter = new ComplaintAdapter(this);
        return new BillHistoryPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        pageOffset = 0;
        presenter.loadComplaintList(Message.obtain(this), isRefreshing, "0", "10");
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(this, message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void handleMessage(Message msg) {
        // 0: first page loaded, 1: next page loaded, 100: nothing loaded
        switch (msg.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                // The list is cleared and then replaced by the new page, so the adapter shows only
                // the first page.
                complaints.clear();
                complaints = (List<ComplainDto>) msg.obj;
                complaintAdapter.setNewData(complaints);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                // Only the new page is appended; earlier items stay in the adapter.
                complaints = (List<ComplainDto>) msg.obj;
                complaintAdapter.addData(complaints);
                break;
            case 100:
                // An empty first page shows the empty text. An empty later page leaves the list as
                // it is, ends the load-more and steps the offset back so the same page is asked
                // for again.
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore();
                    pageOffset -= 10;
                }
                break;
        }
    }
}
