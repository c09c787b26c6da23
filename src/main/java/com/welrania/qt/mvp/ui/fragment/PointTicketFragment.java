/*
 * Shows a coupon list under a search bar whose only action is opening TicketListActivity. The list
 * is filled only by pull-to-refresh: after 500 ms it loads ParkingMockData.getTickets() into
 * CouponAdapter, ends the refresh, marks the status view as success and toasts the load_ok string.
 * Load-more is off. ClubPresenter is created in obtainPresenter, but handleMessage, showMessage
 * and the loading callbacks are empty, so messages sent to this view change nothing on screen.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.adapter.CouponAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.activity.TicketListActivity;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class PointTicketFragment extends BaseFragment<ClubPresenter> implements IView, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private CouponAdapter adapter;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    private void openTicketList() {
        // Reached from the search layout's click listener; the "flag" extra is the boolean true.
        Intent intent = new Intent(getActivity(), TicketListActivity.class);
        intent.putExtra("flag", true);
        ArtUtils.startActivity(getActivity(), intent);
    }

    public static PointTicketFragment newInstance() {
        return new PointTicketFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_point_ticket_layout, container, false);
        return view;
    }

    @Override
    public ClubPresenter obtainPresenter() {
        // Created here because initData(Bundle) sets it on the RecyclerView and relies on obtainPresenter() having run
        // first.
        adapter = new CouponAdapter(getActivity(), true);
        return new ClubPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvSearch.setText("领取优惠券");
        // The whole search layout is the tap target, not only the text or icon.
        searchLayout.setOnClickListener(view -> openTicketList());
        tvSearch.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.chocolate));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Only refresh has a listener, so load-more is turned off and the layout offers no gesture
        // that goes unhandled.
        swipeRefreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // postDelayed runs the block on the main thread, so the adapter and views can be touched
        // directly while the view still stands.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the update when the view was destroyed during the 500 ms wait, since the
                // bound views and status layout may already be gone.
                if (getView() == null) return;
                adapter.setData(ParkingMockData.getTickets());
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                ArtUtils.makeText(getString(R.string.load_ok));
            }
        }, 500);
    }

}
