/*
 * Shows wallet records grouped by month in a grouped list with pull-to-refresh and load-more.
 * onRefresh and onLoadMore set isRefresh and the offset pageIndex, then ask MyWallerPresenter for
 * ten records. The presenter answers through handleMessage. Message 0 rebuilds recordsByMonth and
 * groups from scratch and installs a new ReportGroupAdapter. Message 1 merges the page's months
 * into the existing groups, and message 100 ends the pending animation. The groups list is passed
 * to each ReportGroupAdapter, and for load-more it is edited in place before changeDataSet is
 * called.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.adapter.ReportGroupAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ChildBean;
import com.welrania.qt.mvp.model.entity.GroupBean;
import com.welrania.qt.mvp.model.entity.UserRecordPageDto;
import com.welrania.qt.mvp.presenter.MyWallerPresenter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.Message;

public class WallerDetailActivity extends BaseActivity<MyWallerPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, UcAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the most recent page from the presenter; each message 0 or 1 replaces it.
     */
    private List<UserRecordPageDto> records;
    private ReportGroupAdapter adapter;
    /**
     * Offset of the next request in records, moving in steps of 10 to match the page size sent to
     * the presenter.
     */
    private int pageIndex = 0;
    /**
     * Tells message 100 whether the last request was a refresh or a load-more, so the matching
     * animation is ended.
     */
    private boolean isRefresh = true;
    /**
     * Created in initData and used by handleMessage, so data must not arrive before initData has
     * run.
     */
    private SimpleDateFormat dateFormat;
    /**
     * A LinkedHashMap, so month keys, and therefore groups, keep the order in which their first
     * record appeared; only the refresh path fills it.
     */
    private Map<String, ArrayList<ChildBean>> recordsByMonth = new LinkedHashMap<>();
    private ArrayList<GroupBean> groups = new ArrayList<>();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_waller_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        records = new ArrayList<>();
        titleBar.setListener(this);
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Month key pattern. This constructor uses the device's default locale and time zone, so a
        // record near a month boundary is filed under the local month.
        dateFormat = new SimpleDateFormat("yyyy-MM");
        LayoutInflater.from(this);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                // Old state is dropped before rebuilding; without this a refresh would append its
                // months after the previous ones.
                records.clear();
                records = (List<UserRecordPageDto>) message.obj;
                recordsByMonth.clear();
                groups.clear();
                for (int j = 0; j < records.size(); j++) {
                    UserRecordPageDto record = records.get(j);
                    // opTime is a string of epoch milliseconds, and format accepts the resulting
                    // Long as a Number. A non-numeric opTime makes Long.parseLong throw
                    // NumberFormatException.
                    String key = dateFormat.format(Long.parseLong(record.getOpTime()));
                    // For example, records in months A, A, B give two groups: A with two children,
                    // then B with one.
                    if (recordsByMonth.containsKey(key)) {
                        recordsByMonth.get(key).add(new ChildBean(record.getOrderType(), record.getOpTime(), record.getChangeMoney()));
                    } else {
                        recordsByMonth.put(key, new ArrayList<>());
                        recordsByMonth.get(key).add(new ChildBean(record.getOrderType(), record.getOpTime(), record.getChangeMoney()));
                    }
                }
                for (String key : recordsByMonth.keySet()) { //遍历该map
                    groups.add(new GroupBean(key, recordsByMonth.get(key)));
                }

                // A new adapter is installed on each refresh instead of the old one being updated.
                adapter = new ReportGroupAdapter(this, groups);
                recyclerView.setAdapter(adapter);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                records = (List<UserRecordPageDto>) message.obj;
                me.jessyan.art.utils.LogUtils.debugInfo("上拉加载---数量--->" + records.size());

                // Groups this page alone by month, keeping order, before merging it into groups;
                // recordsByMonth is not touched here.
                Map<String, ArrayList<ChildBean>> tempRecords = new LinkedHashMap<>();
                for (int j = 0; j < records.size(); j++) {
                    UserRecordPageDto record = records.get(j);
                    String key = dateFormat.format(Long.parseLong(record.getOpTime()));
                    if (tempRecords.containsKey(key)) {
                        tempRecords.get(key).add(new ChildBean(record.getOrderType(), record.getOpTime(), record.getChangeMoney()));
                    } else {
                        tempRecords.put(key, new ArrayList<>());
                        tempRecords.get(key).add(new ChildBean(record.getOrderType(), record.getOpTime(), record.getChangeMoney()));
                    }
                }
                for (String key : tempRecords.keySet()) {
                    me.jessyan.art.utils.LogUtils.debugInfo("上拉的key----->" + key);
                    // A month that matches an existing group extends that group's children. A new
                    // group is added after the last group has been checked without a match, or at
                    // once when there is no group yet.
                    if (groups.isEmpty()) groups.add(new GroupBean(key, tempRecords.get(key)));
                    else for (int i = 0; i < groups.size(); i++) {
                        GroupBean groupBean = groups.get(i);
                        if (key.equals(groupBean.getTeam())) {
                            groupBean.getChildren().addAll(tempRecords.get(key));
                            break;
                        } else if (i == groups.size() - 1) {
                            groups.add(new GroupBean(key, tempRecords.get(key)));
                            break;
                        }
                    }
                }
                // Children lists were changed in place, so the existing adapter is refreshed
                // rather than replaced; after an empty first page there is none yet.
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                if (adapter == null) recyclerView.setAdapter(adapter = new ReportGroupAdapter(this, groups));
                adapter.changeDataSet();
                break;
            // Case 100 depends on the last request. After a refresh the layout shows status 12
            // with the empty text; after a load-more it does not, and pageIndex steps back so the
            // same page is asked for again.
            case 100:
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore();
                    pageIndex = pageIndex - 10;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 closes the screen; other title bar actions are ignored.
        switch (action) {
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public MyWallerPresenter createPresenter() {
        return new MyWallerPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        // Resetting the offset to 0 makes this request fetch the first ten records.
        pageIndex = 0;
        presenter.loadWalletDetailList(Message.obtain(this), isRefresh, pageIndex + "", "10");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // Example: after a refresh at 0, two load-mores request offsets 10 and 20. If the second
        // returns message 100, pageIndex falls back to 10 and the next load-more asks for 20
        // again.
        pageIndex = pageIndex + 10;
        presenter.loadWalletDetailList(Message.obtain(this), isRefresh, pageIndex + "", "10");
        me.jessyan.art.utils.LogUtils.debugInfo("上拉加载------>" + pageIndex);
    }

    /**
     * Item clicks are accepted but have no effect.
     */
    @Override
    public void onItemClick(View itemView, Object item, int position) {

    }
}
