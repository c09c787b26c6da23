/*
 * Lists purchasable cards in a paged list with pull-to-refresh and load-more, plus a search screen
 * that supplies a keyword. Every load calls ClubPresenter.searchCards with the current keyword, an
 * offset string and a fixed page size of "10". Refresh and search restart at offset 0, and
 * load-more moves forward by 10. In handleMessage, what 0 replaces the list, what 1 appends to it,
 * and what 100 handles an empty answer. isRefresh and pageOffset are shared between the request
 * methods and handleMessage, so a reply can be matched to its kind of request.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.adapter.CardAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class BuyCardActivity extends BaseActivity<ClubPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, UcAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.llyTop)
    LinearLayout llyTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    private List<CardDto> cardList;
    private CardAdapter adapter;

    /**
     * Offset of the last requested page; it moves in steps of 10 to match the page size.
     */
    private int pageOffset = 0;
    /**
     * Records whether the last request was a refresh, so an empty reply can be routed to the right
     * case.
     */
    private boolean isRefresh = true;
    private String searchKeyword = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        cardList = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // adapter must already exist at this point; it is created in createPresenter, not in this
        // method.
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        tvSearch.setText("");
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_buy_card;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100: the request code comes from onViewClicked, and the result code
        // is the one the search screen is expected to return.
        if (requestCode == 100 && resultCode == 100) {
            if (data != null) {
                // The keyword is kept for later refreshes and load-more calls, and a new search
                // restarts at the first page.
                searchKeyword = data.getStringExtra("item");
                isRefresh = true;
                pageOffset = 0;
                presenter.searchCards(Message.obtain(this), isRefresh,
                        searchKeyword, "0", "10");
            }
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @OnClick(R.id.llyTop)
    public void onViewClicked() {
        // Opened for a result so the chosen keyword returns through onActivityResult with request
        // code 100.
        startActivityForResult(new Intent(this, BuyCardSearchActivity.class), 100);
    }

    @Override
    public void onItemClick(View view, Object data, int type) {
    }

    @Override
    public ClubPresenter createPresenter() {
        // Built here so it exists before initData attaches it to the RecyclerView and registers
        // the item listener.
        adapter = new CardAdapter(this);
        return new ClubPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // The offset is advanced before the request, e.g. from 10 this asks for offset "20" with
        // size "10".
        pageOffset = pageOffset + 10;
        presenter.searchCards(Message.obtain(this), isRefresh, searchKeyword, pageOffset + "", "10");
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageOffset = 0;
        presenter.searchCards(Message.obtain(this), isRefresh, searchKeyword, "0", "10");
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                refreshLayout.finishLoadMore();
                // Appends the new page, so the list on screen grows instead of being replaced.
                cardList = (List<CardDto>) message.obj;
                adapter.addData(cardList);

                break;
            case 0:
                refreshLayout.finishRefresh();
                // A refresh with results also clears any empty state left by an earlier empty
                // refresh.
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                cardList.clear();
                cardList = (List<CardDto>) message.obj;
                adapter.replaceData(cardList);

                break;
            case 100:
                // An empty answer to a refresh shows the empty state, while an empty answer to
                // load-more keeps the current list.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                    loadDataLayout.setEmptyText("");
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoes the advance made in onLoadMore: after an empty page at 20 the offset
                    // returns to 10, so the next load-more asks for 20 again.
                    pageOffset = pageOffset - 10;
                }
                break;
        }
    }

}
