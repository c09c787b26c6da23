package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.adapter.ExceedMonthAdapter;
import com.welrania.qt.mvp.model.entity.MonthVehicleRecordDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * Pages month-card records through the presenter. A refresh asks for "0" to "10", and each
 * load-more moves that window on by 10.
 */
public class ExceedMouthFragment extends BaseFragment<ParkRecordPresenter> implements IView, OnRefreshListener, OnLoadMoreListener, UcAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    private List<MonthVehicleRecordDto> monthRecords;

    private ExceedMonthAdapter adapter;

    private int pageOffset = 0;
    private boolean isRefreshing = true;

    public ExceedMouthFragment() {
    }

    public static ExceedMouthFragment newInstance() {
        ExceedMouthFragment fragment = new ExceedMouthFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_road_park_layout, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        monthRecords = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With isRefreshing false, a failure reply (case 100) only stops the load-more footer and
        // keeps the rows already shown.
        isRefreshing = false;
        // The page length is always 10. After two load-mores this sends offset "20" and length "10".
        pageOffset += 10;
        mPresenter.loadMonthInvalidRecords(Message.obtain(this), isRefreshing, "" + pageOffset, "10");
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        // The adapter is built here because initData(Bundle) sets it on the list and registers the item
        // click listener on it.
        adapter = new ExceedMonthAdapter(mActivity);
        return new ParkRecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mActivity));
    }

    @Override
    public void showMessage(String text) {
        me.jessyan.art.utils.ArtUtils.makeText(text);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        // Back to the first page, so the next load-more asks for 10 rows from 10.
        pageOffset = 0;
        mPresenter.loadMonthInvalidRecords(Message.obtain(this), isRefreshing, "0", "10");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        int whatNum = message.what; //区分 handleMessage 中不同的 Message
        switch (whatNum) {
            // Case 0 replaces the whole list and case 1 appends a page. Which one arrives follows
            // the isRefreshing flag passed to the presenter.
            case 0://加载月卡记录成功
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                monthRecords.clear();
                // From here monthRecords is the message's list, not the one created in initData(Bundle).
                monthRecords = (List<MonthVehicleRecordDto>) message.obj;
                adapter.setData(monthRecords);
                break;
            case 1://加载更多月卡记录成功
                refreshLayout.finishLoadMore();
                monthRecords = (List<MonthVehicleRecordDto>) message.obj;
                adapter.addData(monthRecords);
                break;
            case 100:
                // On a refresh with no result the empty text is shown. On load-more the footer
                // stops and the offset steps back so the same page is asked for again.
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

    @Override
    public void onItemClick(View view, Object data, int position) {

    }
}
