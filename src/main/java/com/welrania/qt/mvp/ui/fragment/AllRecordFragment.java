/*
 * Fragment that shows order records in a pull-to-refresh, load-more list and lets each row delete
 * its order. Refresh and load-more both call the presenter's loadAllRecords with a string offset
 * and a page size of "10". The presenter answers through handleMessage: what 0 replaces the list,
 * 1 appends a page, 100 signals an empty result and 101 confirms a deletion. The offset, isRefresh
 * and selectedPosition fields are written when a request is sent and read back in handleMessage.
 * Each reply is therefore interpreted using whatever state the latest request left behind. No
 * request is sent from initData; loading starts only when the refresh layout fires its listeners.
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
import com.welrania.qt.adapter.UnpaidOrderAdapter;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.WrapContentLinearLayoutManager;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * Paged list of all records; a row's delete action deletes that order.
 */
public class AllRecordFragment extends BaseFragment<ParkRecordPresenter>
        implements IView, OnRefreshListener, OnLoadMoreListener
        , UcAdapter.OnItemClickListener, UnpaidOrderAdapter.OnOrderActionListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Row index of the last delete request, read back when the 101 reply arrives so the right row
     * is removed.
     */
    private int selectedPosition;
    private List<OrderInfoDto> orders;
    /**
     * True when the last request was a refresh. Case 100 uses it to tell an empty first page from
     * an empty next page.
     */
    private boolean isRefresh = true;
    private UnpaidOrderAdapter adapter;
    /**
     * Row offset of the last requested page, sent to the presenter as a decimal string.
     */
    private int offset;

    public static AllRecordFragment newInstance() {
        AllRecordFragment fragment = new AllRecordFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_all_record_layout, viewGroup, false);
        return view;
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
    public void initData(Bundle bundle) {
        orders = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created in obtainPresenter(), so it must exist before this runs.
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // onItemClick below is empty, so tapping a row does nothing; deletion comes only through
        // onAction.
        adapter.setOnItemClickListener(this);
    }

    // load the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Set first so that an empty reply (what 100) is handled as the end of paging rather than
        // as an empty list.
        isRefresh = false;
        // Offset goes 0, 10, 20; the second page requests 10 rows from "10".
        offset += 10;
        mPresenter.loadAllRecords(Message.obtain(this), isRefresh, "" + offset, "10");
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        adapter = new UnpaidOrderAdapter(getActivity());
        // Routes each row's delete action to onAction.
        adapter.setOnActionListener(this);
        return new ParkRecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(String string) {
        me.jessyan.art.utils.ArtUtils.makeText(string);
    }

    // reload from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets paging and the first page always requests 10 rows from "0".
        offset = 0;
        isRefresh = true;
        mPresenter.loadAllRecords(Message.obtain(this), isRefresh, "0", "10");
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                refreshLayout.finishLoadMore();
                // The new page is appended to the adapter, after which orders refers only to this
                // page, not the whole list.
                orders = (List<OrderInfoDto>) message.obj;
                adapter.addData(orders);
                break;
            case 0:
                refreshLayout.finishRefresh();
                // A non-empty refresh also replaces any earlier empty state with the list.
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                if (CheckUtils.isListNotEmpty(orders)) {
                    orders.clear();
                }
                orders = (List<OrderInfoDto>) message.obj;
                adapter.setData(orders);
                break;
            case 100:
                // An empty refresh shows the empty state; an empty next page ends the load-more
                // spinner and steps the offset back so the same page is asked for again.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore();
                    offset -= 10;
                }
                break;
            case 101:
                showMessage("删除成功");
                // Removes the row that onAction recorded when the delete was requested.
                adapter.removeItem(selectedPosition);
                // Rows below the deleted one shift up by one, so the next page must start one
                // earlier. For example, after pages 0 and 10 and one delete, offset 10 becomes 9
                // and load-more asks for 19.
                offset--;
                // Deleting the last remaining row switches to the empty state without fetching
                // again.
                if (adapter.getItemCount() == 0) {
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                    loadDataLayout.setEmptyText("暂无数据");
                }
                break;
        }
    }

    @Override
    public void onAction(OrderInfoDto t, int position) {
        // handleMessage reads the row to remove from this field, not from the presenter's reply.
        selectedPosition = position;
        mPresenter.deleteOrder(Message.obtain(this), t);
    }

    @Override
    public void onItemClick(View view, Object view1, int position) {

    }
}
