/*
 * Sets up a record list whose title and data source depend on an integer mode read from the
 * launching intent. initData(Bundle) reads the mode, sets the title and attaches the adapter that
 * createPresenter() built. Each pull on the refresh layout calls onRefresh. After a short delay it
 * picks the record list for the mode, hands it to the adapter and updates the load status view.
 * The mode field is the only state that setup and refresh share.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.HireRecordAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * Lists reservation records in the mode picked by the "from" extra. The list fills only when
 * onRefresh runs.
 */
public class SubscribeBerthActivity extends BaseActivity<RecordPresenter>
        implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, UcAdapter.OnItemClickListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Shared by createPresenter(), initData(Bundle) and the delayed refresh task; it keeps
     * whatever rows the last non-empty refresh gave it.
     */
    private HireRecordAdapter berthAdapter;
    // Page mode from the "from" extra: 0 reserve berth, 1 staggered parking, 3 reserve charging
    private int fromPage;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hire_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        // A missing extra yields the default 0, so the screen opens in mode 0.
        if (getIntent() != null) {
            this.fromPage = getIntent().getIntExtra("from", 0);
        }
        // A mode other than 0, 1 or 3 leaves the title text as the layout defines it.
        if (fromPage == 0) {
            titlebar.getCenterTextView().setText("预约车位");
        } else if (fromPage == 1) {
            titlebar.getCenterTextView().setText("错时停车");
        } else if (fromPage == 3) {
            titlebar.getCenterTextView().setText("预约充电");
        }
        // The list gets a LinearLayoutManager, which lays rows out vertically by default.
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // The activity itself receives pull-to-refresh events, so onRefresh below runs each time
        // the user pulls the list.
        swipeRefreshLayout.setOnRefreshListener(this);
        // berthAdapter is created in createPresenter(), so createPresenter() must run before this method. Otherwise both this
        // line and the next get null.
        recyclerView.setAdapter(berthAdapter);
        berthAdapter.setOnItemClickListener(this);
    }

    @Override
    public RecordPresenter createPresenter() {
        // The adapter is built here, not in initData(Bundle), because initData(Bundle) binds it to the list and
        // sets its click listener.
        berthAdapter = new HireRecordAdapter(this);
        return new RecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        // Text from the presenter goes straight to ArtUtils.makeText.
        ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title bar action 2 closes the screen; every other action code is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The task is posted on the refresh layout's own view with a 500 ms delay. It therefore
        // runs later on that view's message queue, after onRefresh has returned.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The mode picks one of three record lists. A mode outside 0, 1 and 3 matches no
                // branch, so the adapter, the status and the refresh indicator all stay as they
                // were.
                if (fromPage == 0) {
                    // An empty list leaves the adapter's earlier rows in place; it sets the load
                    // status and ends the refresh.
                    if (CheckUtils.isNotEmpty(ParkingMockData.getHireRecords())) {
                        // The getter is called again here instead of reusing the checked result,
                        // so the adapter gets whatever this second call returns.
                        berthAdapter.setData(ParkingMockData.getHireRecords());
                        refreshLayout.finishRefresh();
                        loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                        ArtUtils.makeText(getString(R.string.load_ok));
                    } else {
                        loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                        refreshLayout.finishRefresh();
                    }
                } else if (fromPage == 1) {
                    // Mode 1 follows the same steps as mode 0 but reads the rent records.
                    if (CheckUtils.isNotEmpty(ParkingMockData.getRentRecords())) {
                        berthAdapter.setData(ParkingMockData.getRentRecords());
                        refreshLayout.finishRefresh();
                        loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                        ArtUtils.makeText(getString(R.string.load_ok));
                    } else {
                        loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                        refreshLayout.finishRefresh();
                    }
                } else if (fromPage == 3) {
                    // Mode 3 reads the lease records. Mode 2 has no branch in this chain.
                    if (CheckUtils.isNotEmpty(ParkingMockData.getLeaseRecords())) {
                        berthAdapter.setData(ParkingMockData.getLeaseRecords());
                        refreshLayout.finishRefresh();
                        loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                        ArtUtils.makeText(getString(R.string.load_ok));
                    } else {
                        loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                        refreshLayout.finishRefresh();
                    }
                }
            }
        }, 500);
    }
}
