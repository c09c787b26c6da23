/*
 * Pages through cards fetched by ClubPresenter.loadInvalidCards and shown in a MonthCardAdapter
 * built in createPresenter(). initData(Bundle) wires the list and starts a refresh after a 500 ms
 * delay; a refresh asks from offset 0, each load-more from an offset ten higher, and the presenter
 * answers through handleMessage(Message). The offset and isRefreshing together let an empty answer
 * either show the empty state or undo the last offset step.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.adapter.MonthCardAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class ExpiredCardActivity extends BaseActivity<ClubPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        UcAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Declared as RefreshLayout, so the view at swipeRefreshLayout must implement it or binding fails.
     */
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private MonthCardAdapter cardAdapter;
    /**
     * Offset of the last page asked for: 0 after a refresh, plus 10 per load-more; for example,
     * two load-mores ask at 10 and 20, and if 20 comes back empty it drops to 10, so the next
     * load-more asks at 20 again.
     */
    private int pageOffset = 0;
    /**
     * True after a refresh request, false after a load-more; handleMessage reads it only for an
     * empty answer.
     */
    private boolean isRefreshing = true;
    private List<UserCardDto> cards;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_expired_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        cards = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(cardAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        cardAdapter.setOnItemClickListener(this);
        // autoRefresh triggers onRefresh, so the first page loads through the same path as a pull
        // to refresh.
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2)
            finish();
    }

    @Override
    public ClubPresenter createPresenter() {
        // Created here so it exists before initData(Bundle) attaches it and registers the click listener.
        cardAdapter = new MonthCardAdapter(this, 1);
        return new ClubPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        pageOffset += 10;
        // The offset grows while the second argument stays "10" on every page.
        presenter.loadInvalidCards(Message.obtain(this), isRefreshing, pageOffset + "", "10");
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
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        pageOffset = 0;
        presenter.loadInvalidCards(Message.obtain(this), isRefreshing, "0", "10");
    }

    @Override
    public void handleMessage(Message msg) {
        // 0: first page loaded, 1: next page loaded, 100: nothing loaded
        switch (msg.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                // Empties the list cards held before cards is pointed at the new result, which the
                // adapter then takes as its whole data.
                cards.clear();
                cards = (List<UserCardDto>) msg.obj;
                cardAdapter.setNewData(cards);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                // cards now holds only the new page, not the whole list; addData appends that page
                // to what the adapter already shows.
                cards = (List<UserCardDto>) msg.obj;
                cardAdapter.addData(cards);
                break;
            case 100:
                // An empty first page shows the empty text. An empty later page ends the
                // load-more and steps the offset back so the same page is asked for again.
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

    /**
     * Registered in initData(Bundle), yet a tap on a card does nothing here.
     */
    @Override
    public void onItemClick(View view, Object o, int position) {

    }
}
