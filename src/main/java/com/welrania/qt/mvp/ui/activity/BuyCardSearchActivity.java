/*
 * Lets the user type a query, asks ClubPresenter for matching strings, lists them, and returns the
 * tapped one to the caller. createPresenter builds the adapter before initView attaches it to the
 * list. A search click sends the query, and the presenter answers through handleMessage: code 0
 * carries the result list and code 100 shows the empty state. Tapping a row ends the screen with
 * result code 100 and the string under the extra key item.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.CardSearchAdapter;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * <p>描述：搜索并选择一项，结果通过 setResult 返回</p>
 */
public class BuyCardSearchActivity extends BaseActivity<ClubPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener, SearchEditText.OnSearchClickListener,
        UcAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.llyTop)
    LinearLayout llyTop;
    @BindView(R.id.searchEditText)
    SearchEditText searchEditText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Each successful result replaces this list rather than filling it. It starts as an empty list
     * so the first clear call has an object to work on.
     */
    private List<String> results;
    private CardSearchAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_buy_card_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setListener(this);
        searchEditText.setOnSearchClickListener(this);
        results = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // adapter is assigned in createPresenter. If that has not run before initView, the list
        // gets a null adapter and the next line throws.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Until a search returns, the list area shows the empty text.
        loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
        loadDataLayout.setEmptyText("暂无数据");
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                // Clearing before reassignment empties the previous result list object, which is
                // the one the adapter was last given.
                results.clear();
                results = (List<String>) message.obj;
                adapter.setData(results);
                break;
            case 100:
                loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                loadDataLayout.setEmptyText("暂无数据");
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title bar action 2 is handled; every other action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void onSearchClick(View clearBtn, String text) {
        // The query is read from the field rather than from the text argument. Empty input sends
        // no request, so the list keeps its current state.
        String s = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            presenter.loadCardSearchRanges(Message.obtain(this), s);
        }
    }

    @Override
    public ClubPresenter createPresenter() {
        adapter = new CardSearchAdapter(this);
        return new ClubPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onItemClick(View v, Object data, int position) {
        String rangeInfo = (String) data;
        Intent intent = new Intent();
        intent.putExtra("item", rangeInfo);
        setResult(100, intent);
        finish();
    }
}
