/*
 * Shows a searchable, pull-to-refresh list of subscribable berths taken from ParkingMockData, and
 * opens SubscribeDetailActivity for a tapped row. createPresenter builds the adapter, and initData
 * wires the title bar, search box, refresh layout and item clicks to this activity. initData also
 * reads the optional "flag" extra into fromPage. A pull refresh reloads the whole source list
 * after a delay, while a search filters that same list by title. Both paths report their result
 * through loadDataLayout as success or empty, and fromPage is forwarded to every detail screen
 * opened from here.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.SubscribeBerthAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.SubscribeListPresenter;
import com.welrania.qt.mvp.temp.SubscribeBerthBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class SubscribeListActivity extends BaseActivity<SubscribeListPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, UcAdapter.OnItemClickListener, SearchEditText.OnSearchClickListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.temp_lly)
    RelativeLayout tempLly;
    @BindView(R.id.searchEditText)
    SearchEditText searchEditText;

    private SubscribeBerthAdapter adapter;
    /**
     * Set from the "flag" extra in initData and left at 0 when there is no intent or the extra is
     * absent or zero. It is passed unchanged to SubscribeDetailActivity under "fromPage".
     */
    private int fromPage=0;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        searchEditText.setOnSearchClickListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The assignment inside the condition stores the extra before it is compared with 0. A
        // nonzero flag, e.g. 1, hides tempLly and replaces the title text, while 0 keeps the
        // default layout and title.
        if(getIntent() != null && (fromPage=getIntent().getIntExtra("flag",0))!=0){
            tempLly.setVisibility(View.GONE);
            titleBar.getCenterTextView().setText("错时交易");
        }

    }

    @Override
    public SubscribeListPresenter createPresenter() {
        // Created here rather than in initData(Bundle) so that it already exists when initData(Bundle) attaches
        // it.
        adapter = new SubscribeBerthAdapter(this);
        return new SubscribeListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        // The adapter hands over its row object untyped, so this cast requires every row to be a
        // SubscribeBerthBean. The bean goes to the detail screen as an extra together with its
        // list position.
        SubscribeBerthBean subscribeBerthBean  = (SubscribeBerthBean) o;
        Intent intent = new Intent(this,SubscribeDetailActivity.class);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("berthBean",subscribeBerthBean);
        intent.putExtra("position",position);
        ArtUtils.startActivity(this,intent);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action 2 finishes the screen; any other title bar action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Results arrive 500 ms after the pull. Both branches call finishRefresh() whether or not there is
        // data.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
               // On an empty source list the adapter is not touched and keeps whatever rows it
               // showed before. Only the status view switches.
               if(CheckUtils.isNotEmpty(ParkingMockData.getSubscribeBerths())){
                   adapter.setData(ParkingMockData.getSubscribeBerths());
                   refreshLayout.finishRefresh();
                   // 11: data loaded
                   loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                   showMessage(getString(R.string.load_ok));
               }else{
                   refreshLayout.finishRefresh();
                   // 12: nothing to show
                   loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
               }

            }
        }, 500);
    }

    @Override
    public void onSearchClick(View view, String keyword) {
        // The filter text is read from searchEditText itself, not from the keyword argument. The
        // emptiness test uses the raw text but matching uses the trimmed text. Input of only
        // spaces therefore passes the test and trims to "", and because every String contains "",
        // all titles match.
        String searchKey = searchEditText.getText().toString();
        List<SubscribeBerthBean>  mData = new ArrayList<>();
        if(!TextUtils.isEmpty(searchKey)){
            String key = searchEditText.getText().toString().trim();
            List<SubscribeBerthBean> subscribeBerthBeanList= ParkingMockData.getSubscribeBerths();
            for (int i = 0; i < subscribeBerthBeanList.size(); i++) {
                SubscribeBerthBean berthBean = subscribeBerthBeanList.get(i);
                // Matching is a case-sensitive substring test on the title, and kept rows stay in
                // source order. For example, key "3" keeps every title containing "3" anywhere.
                if(berthBean.getTitle().contains(key)){
                    mData.add(berthBean);
                }
            }
        }else{
            // Empty input restores the full source list.
            mData.addAll(ParkingMockData.getSubscribeBerths());
        }
        // When nothing matches, the adapter keeps its previous rows and only loadDataLayout
        // changes to the empty state.
        if(CheckUtils.isNotEmpty(mData)){
            adapter.setData(mData);
            loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
        }else{
            loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
        }

    }
}
