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
import com.welrania.qt.adapter.UnpaidOrderAdapter;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * Lists unpaid orders ten at a time. A row's delete action sends the order to the presenter and
 * removes the row on success.
 */
public class UnpaidFragment extends BaseFragment<ParkRecordPresenter> implements IView,OnRefreshListener,OnLoadMoreListener,UcAdapter.OnItemClickListener,UnpaidOrderAdapter.OnOrderActionListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;

    private UnpaidOrderAdapter adapter;
    private     List<OrderInfoDto> records;
    private  int offset=0;
    private  boolean isRefreshing=true; //是否刷新加载

    public static UnpaidFragment newInstance() {
        return new UnpaidFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanteState) {
        return inflater.inflate(R.layout.fragment_unpaid_layout, container, false);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(getActivity());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        records=new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView,new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing=false;
        offset=offset+10;
        // Same paging as the other lists: a refresh asks 10 rows from "0", and one load more after
        // it asks 10 rows from "10".
        mPresenter.loadUnpaidList(Message.obtain(this), isRefreshing, offset+"", "10");//一次10条数据
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        adapter = new UnpaidOrderAdapter(getActivity());
        // The adapter must exist before initData(Bundle) sets its item listener. Delete actions from the
        // rows come back to onAction here.
        adapter.setOnActionListener(this);//删除订单
        return new ParkRecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void onItemClick(View view, Object data, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing=true;
        offset = 0;
        mPresenter.loadUnpaidList(Message.obtain(this), isRefreshing, offset+"", "10");//一次10条数据
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    /**
     * Row index of the order being deleted. Case 101 removes this row when the reply comes, so
     * only one pending delete is tracked.
     */
    int position;
    @Override
    public void onAction(OrderInfoDto orderInfoDto, int position) {
        this.position=position;
        mPresenter.deleteOrder(Message.obtain(this),orderInfoDto);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //刷新
            case 0x00:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                // records is replaced by msg.obj in branches 0x00 and 0x01, so it may not be the
                // list from initData(Bundle). It is cleared only when CheckUtils.isNotEmpty accepts it.
                if (CheckUtils.isNotEmpty(records)){
                    records.clear();// 清理数据源
                }
                records= (List<OrderInfoDto>) msg.obj;
                adapter.setData(records);
                break;
            case 100:
                // After a refresh, an empty reply shows the empty view. After a load more, it ends
                // that load, keeps the rows shown and steps the offset back so the same page is
                // asked for again.
                if (isRefreshing){
                    refreshLayout.finishRefresh();
                    //初始化数据为木有
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);//数据为空
                    loadDataLayout.setEmptyText("暂无数据");
                }else{
                    refreshLayout.finishLoadMore();
                    offset=offset-10;
                }
                break;
            case 101:
                showMessage("删除成功");
                adapter.removeItem(position);
                offset--;
                // Deleting the last row shows the same empty view and text as an empty refresh.
                if (adapter.getItemCount()==0){
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);//数据为空
                    loadDataLayout.setEmptyText("暂无数据");
                }
                break;
            case 0x01:
                refreshLayout.finishLoadMore();
                records= (List<OrderInfoDto>) msg.obj;
                adapter.addData(records);
                break;
            default:
                break;
        }


    }
}
