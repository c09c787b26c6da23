/*
 * Lists MonthVehicleRecordDto rows ten at a time with pull-to-refresh and load more, through the
 * presenter's loadMonthValidRecords. onRefresh asks from offset 0, onLoadMore first adds 10, and
 * both set isRefreshing so handleMessage knows which kind of request a reply answers. In
 * handleMessage, 0x00 replaces the rows, 0x01 appends a page and 100 means no rows came back.
 * obtainPresenter() must create the adapter before initData(Bundle) attaches it, and onResume()
 * starts a refresh each time the fragment resumes.
 */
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
import com.welrania.qt.adapter.ValidMonthAdapter;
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

public class ValidMouthFragment extends BaseFragment<ParkRecordPresenter> implements IView,OnRefreshListener,OnLoadMoreListener,UcAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;

    private ValidMonthAdapter adapter;//包月
    private  List<MonthVehicleRecordDto> records;
    /**
     * Row index where the next page starts, sent to the presenter as a string. Refresh resets it
     * to 0 and an empty load-more reply steps it back by 10.
     */
    private  int offset=0;
    /**
     * Holds the kind of the last request sent. If a reply comes after a newer request of the other
     * kind, case 100 treats it as the newer kind.
     */
    private  boolean isRefreshing=true; //是否刷新加载

    public static ValidMouthFragment newInstance() {
        return new ValidMouthFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanteState) {
        // Inflates the same layout as RoadParkFragment, so the three ids bound by
        // ValidMouthFragment_ViewBinding must exist in fragment_road_park_layout.
        return inflater.inflate(R.layout.fragment_road_park_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from another screen starts a new refresh from
        // offset 0.
        refreshLayout.autoRefresh(500); //延迟500毫秒调用自动刷新

    }



    @Override
    public void initData(Bundle savedInstanceState) {
        // Set here so that records.clear() in case 0x00 has a list to act on when the first reply
        // arrives.
        records=new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView,new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing=false;
        // The offset moves before the request is sent, so the request already uses the new page
        // start.
        offset=offset+10;
            // Worked example: one load more from offset 0 moves offset to 10 and asks for 10 rows from
            // there.
            mPresenter.loadMonthValidRecords(Message.obtain(this), isRefreshing, offset+"", "10");//一次10条数据
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        // adapter is created here, and initData(Bundle) calls setOnItemClickListener on it, so it must be
        // non-null there.
        adapter = new ValidMonthAdapter(mActivity);
        return new ParkRecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mActivity));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing=true;
        offset = 0;
        // Offset returns to 0, so the next load more asks for 10 rows from 10 again.
        mPresenter.loadMonthValidRecords(Message.obtain(this), isRefreshing, offset+"", "10");//一次10条数据
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //刷新
            case 0x00:
                // The header is stopped before the rows change, whatever the reply holds.
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);//初始化数据
                records.clear();// 清理数据源
                records= (List<MonthVehicleRecordDto>) msg.obj;
                adapter.setData(records);
                break;
            case 100:
                // isRefreshing chooses between showing the empty view after a refresh and ending a
                // load more, which keeps the rows already shown and steps the offset back so the
                // same page is asked for again.
                if (isRefreshing){
                    refreshLayout.finishRefresh();
                    //初始化数据为木有
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);//数据为空
                    loadDataLayout.setEmptyText("暂无数据");
                }else{
                    refreshLayout.finishLoadMore();
                    // For example, a load more at offset 20 moves it to 30. An empty reply brings
                    // it back to 20, so the next pull asks from 30 again.
                    offset=offset-10;
                }
                break;
            case 0x01:
                refreshLayout.finishLoadMore();
                // The cast checks only that msg.obj is a List; its elements are not checked here.
                records= (List<MonthVehicleRecordDto>) msg.obj;
                adapter.addData(records);
                break;
            default:
                break;
        }


    }

    @Override
    public void onItemClick(View view, Object data, int position) {

    }
}
