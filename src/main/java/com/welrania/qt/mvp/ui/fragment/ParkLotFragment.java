/*
 * Shows a paged list of parking-lot records with pull-to-refresh and load-more. Both gestures ask
 * ParkRecordPresenter.loadParkLotRecords for 10 rows from the offset held in page, and set
 * refreshing to mark which kind of request is in flight. The reply comes back in handleMessage:
 * code 0 replaces the adapter's rows, code 1 appends to them, and code 100 handles an empty reply
 * according to refreshing. Tapping a row opens ParkRecordDetailActivity with that row.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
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
import com.welrania.qt.adapter.ParkRecordHisAdapter2;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.activity.ParkRecordDetailActivity;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class ParkLotFragment extends BaseFragment<ParkRecordPresenter> implements IView, OnRefreshListener, OnLoadMoreListener, CommonAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private ParkRecordHisAdapter2 adapter;
    /**
     * Holds only the last list received. Each reply points it at the new list, so after a
     * load-more it holds that page alone, not every row shown.
     */
    private List<ParklotRecordHisPageDto> records;
    /**
     * Row offset sent as the start of each request: 0 after a refresh, plus 10 for each load-more,
     * and minus 10 when a load-more comes back empty.
     */
    private int page = 0;
    /**
     * Tells the code 100 branch which request an empty reply answers. It starts true, so an empty
     * reply before any load-more is treated as an empty refresh.
     */
    private boolean refreshing = true;

    public static ParkLotFragment newInstance() {
        return new ParkLotFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_road_park_layout, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // adapter is assigned only in obtainPresenter(), so obtainPresenter() must run before this method, or
        // setOnItemClickListener throws.
        records = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Cleared before the request so the reply handler knows it answers a load-more.
        refreshing = false;
        // Example: the first load-more sets page to 10 and requests 10 rows from "10"; the next
        // requests 10 rows from "20".
        page = page + 10;
        mPresenter.loadParkLotRecords(Message.obtain(this),
                refreshing,
                "" + page,
                "10"
        );
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        adapter = new ParkRecordHisAdapter2(getActivity());
        return new ParkRecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                refreshLayout.finishLoadMore();
                // obj must be a List of ParklotRecordHisPageDto; the page is appended after what
                // the adapter already shows.
                records = (List<ParklotRecordHisPageDto>) msg.obj;
                adapter.addData(records);
                break;
            case 0:
                // Code 0 answers a refresh: the status view is switched back to success and the
                // adapter's rows are replaced by the new list.
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                records.clear();
                records = (List<ParklotRecordHisPageDto>) msg.obj;
                adapter.setData(records);
                break;
            case 100:
                // An empty refresh shows status 12 with the text "暂无数据". An empty load-more
                // touches only the refresh layout, keeps existing rows and steps page back so the
                // same page is asked for again.
                if (refreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore();
                    page = page - 10;
                }
                break;
            default:
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always restarts from the first page, requesting 10 rows from "0".
        refreshing = true;
        page = 0;
        mPresenter.loadParkLotRecords(Message.obtain(this),
                refreshing,
                "0",
                "10"
        );
    }

    @Override
    public void onItemClick(View view, Object object, int position) {
        // The adapter's object must be a ParklotRecordHisPageDto or the cast throws; flag travels
        // as the String "1", not a number.
        ParklotRecordHisPageDto item = (ParklotRecordHisPageDto) object;
        Intent intent = new Intent(getActivity(), ParkRecordDetailActivity.class);
        intent.putExtra("parkHisPageDto", item);
        intent.putExtra("flag", "1");
        me.jessyan.art.utils.ArtUtils.startActivity(getActivity(), intent);
    }
}
