/*
 * Lists arrear records ten at a time, lets the user tick entries, shows the ticked total and sends
 * the ticked arrear codes to UserPayActivity. Every load goes through ArrearsPayPresenter: with
 * plate null it calls loadRoadArrears, otherwise loadSearchRoadArrears with plate and plateColor,
 * and plate comes from the Intent or the search box. Refresh, restart and search reset pageOffset
 * to 0, load-more advances it by 10, and the presenter answers through handleMessage. isRefresh
 * records which kind of request went out last, so a what-100 reply knows whether to show the empty
 * state or roll the offset back.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.SectionArrearAdapter;
import com.welrania.qt.mvp.model.entity.SectionArrearPageDto;
import com.welrania.qt.mvp.presenter.ArrearsPayPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 欠费支付页面
 */

public class ArrearsPayActivity extends BaseActivity<ArrearsPayPresenter> implements IView, CommonTitleBar.OnTitleBarListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        UcAdapter.OnItemClickListener, SectionArrearAdapter.ArrearItemListener, SearchEditText.OnSearchClickListener {

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.llySearch)
    LinearLayout llySearch;
    @BindView(R.id.searchEditText)
    SearchEditText searchEditText;

    private String pageTitle = "";
    private String[] selectedArray;
    /**
     * Offset of the last page requested, moving in steps of 10 and sent to the presenter as a
     * string.
     */
    private int pageOffset = 0;
    /**
     * True for a first-page load and false for load-more; only the what-100 branch of
     * handleMessage reads it.
     */
    private boolean isRefresh = true;
    /**
     * Set only by onSearchClick and not cleared in this class, so after the first search every
     * what-0 reply also closes the loading dialog and clears the previous page list.
     */
    private boolean isSearching = false;
    private ArrayList<String> arrearsIds;
    private SectionArrearAdapter adapter;
    /**
     * Holds the latest page delivered by the presenter; the full displayed list lives in
     * adapter.dataList.
     */
    private List<SectionArrearPageDto> dataList;
    private String searchKeyword;
    /**
     * Null means the general arrears list; any value switches every later load to the plate
     * search.
     */
    private String plate = null;
    private String plateColor;

    /**
     * Only the amount segment uses the price colour; the segments around it use the gray colour.
     */
    private void setPriceText(String money) {
        TextView priceView = this.price;
        SpanUtils utils = new SpanUtils();
        utils.append("");
        utils.setForegroundColor(ContextCompat.getColor(this, R.color.gray_color));
        utils.append(money);
        utils.setForegroundColor(ContextCompat.getColor(this, R.color.price_color));
        utils.append("");
        utils.setForegroundColor(ContextCompat.getColor(this, R.color.gray_color));
        priceView.setText(utils.create());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar.setListener(this);
        searchEditText.setOnSearchClickListener(this);
        setPriceText("0.0");
        if (getIntent() != null) {
            plate = getIntent().getStringExtra("plate");
            plateColor = getIntent().getStringExtra("plateColor");
        }
        // dataList is still unassigned here; rows reach the adapter later through setData and
        // addData in handleMessage.
        if (plate == null) {
            adapter = new SectionArrearAdapter(this, dataList, true);
        } else {
            adapter = new SectionArrearAdapter(this, dataList, false);
        }
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        // Listeners are attached first because autoRefresh(0) starts a refresh at once, which
        // calls onRefresh and loads the first page.
        refreshLayout.autoRefresh(0);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    /**
     * Sums the amounts of ticked rows across all loaded pages, skipping rows with no amount, and
     * rounds to two decimals. Example: 1.1 and 2.2 sum to 3.3000000000000003,
     * Math.round(330.00000000000003) gives 330, and 330 / 100.0 shows as 3.3. An amount that is
     * not a number makes parseDouble throw NumberFormatException.
     */
    @Override
    public void onItemCheck() {
        double priceNumber = 0;
        List<SectionArrearPageDto> temp = adapter.dataList;
        for (int i = 0; i < temp.size(); i++) {
            SectionArrearPageDto data = temp.get(i);
            if (data.isCheck()) {
                if (CheckUtils.isNotEmpty(data.getArrearMoney())) {
                    String money = temp.get(i).getArrearMoney();
                    priceNumber += Double.parseDouble(money);
                }

            }
        }
        setPriceText(String.valueOf(Math.round(priceNumber * 100) / 100.0));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads the first page and zeroes the total, matching what
        // onRefresh does.
        pageTitle = "";
        isRefresh = true;
        pageOffset = 0;
        if (plate == null) {
            presenter.loadRoadArrears(Message.obtain(this), isRefresh, "0", "10");
        } else {
            presenter.loadSearchRoadArrears(Message.obtain(this), isRefresh, pageOffset + "", "10", plate, plateColor);
        }
        setPriceText("0.0");
    }

    @Override
    public ArrearsPayPresenter createPresenter() {
        return new ArrearsPayPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_arrears_pay;
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The offset is advanced before the request; if the presenter answers with what 100 the
        // step is undone.
        isRefresh = false;
        pageOffset = pageOffset + 10;
        if (plate == null) {
            presenter.loadRoadArrears(Message.obtain(this), isRefresh, pageOffset + "", "10");
        } else {
            presenter.loadSearchRoadArrears(Message.obtain(this), isRefresh, pageOffset + "", "10", plate, plateColor);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageOffset = 0;
        // Ticks vanish with the old rows, so the displayed total is reset along with the offset.
        setPriceText("0.0");
        if (plate == null) {
            presenter.loadRoadArrears(Message.obtain(this), isRefresh, "0", "10");
        } else {
            presenter.loadSearchRoadArrears(Message.obtain(this), isRefresh, pageOffset + "", "10", plate, plateColor);
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // what 0 carries a first page, which replaces the adapter's rows.
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                if (isSearching) {
                    ResponseDialog.closeLoading();
                    if (CheckUtils.isNotEmptyList(dataList)) {
                        dataList.clear();
                    }
                }
                // Unchecked cast: message.obj must be a List of SectionArrearPageDto.
                dataList = (List<SectionArrearPageDto>) message.obj;
                adapter.setData(dataList);
                break;
            // what 1 carries a further page, which is appended below the existing rows.
            case 1:
                refreshLayout.finishLoadMore();
                dataList = (List<SectionArrearPageDto>) message.obj;
                adapter.addData(dataList);

                break;
            case 100:
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    ResponseDialog.closeLoading();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                    loadDataLayout.setEmptyText("");
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoing the step lets the next load-more ask for the same page again: offset
                    // 20 goes back to 10, and the next attempt requests 20 once more.
                    pageOffset = pageOffset - 10;
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        SectionArrearPageDto dto = (SectionArrearPageDto) data;
    }

    @Override
    public void onSearchClick(View view, String keyword) {
        // Reads the text field itself rather than the keyword argument; the trimmed text becomes
        // plate, so later refreshes, load-mores and restarts all search by it while plateColor
        // keeps its Intent value.
        if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
            // This dialog is closed by the what-0 branch while isSearching is set, or by the
            // what-100 branch on a refresh.
            ResponseDialog.showLoading(this,"",false);
            searchKeyword = searchEditText.getText().toString().trim();
            isSearching = true;
            plate = searchKeyword;
            onRefresh(refreshLayout);
        }
    }

    @OnClick({R.id.bt_play})
    public void onViewClicked() {
        // Reads the adapter's list, which covers every loaded page, rather than the dataList
        // field, which holds only the latest page.
        List<SectionArrearPageDto> dataList = adapter.dataList;
        if (!CheckUtils.isNotEmptyList(dataList)) {
            return;
        }

        arrearsIds = new ArrayList<>();
        selectedArray = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            SectionArrearPageDto data = dataList.get(i);
            // 如果被选中并且code不为空，则符合条件
            if (data.isCheck() && CheckUtils.isNotEmpty(data.getArrearCode())) {
                arrearsIds.add(dataList.get(i).getArrearCode());
            }
        }
        // With nothing eligible ticked, the user gets a toast and no screen is opened.
        if (!CheckUtils.isNotEmptyList(arrearsIds)) {
            ArtUtils.makeText("");
            return;
        }
        // UserPayActivity receives fromPage 1 and the collected arrear codes as a string array
        // list.
        Intent intent = new Intent(this, UserPayActivity.class);
        intent.putExtra("fromPage", 1);
        intent.putStringArrayListExtra("arrearsIds", arrearsIds);
        ArtUtils.startActivity(this, intent);
    }


}
