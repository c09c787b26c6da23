/*
 * Shows a pull-to-refresh list of coupons whose rows come from ParkingMockData, not from the
 * presenter. obtainPresenter() creates the adapter before initData(Bundle) attaches it to
 * recyclerView. initData also relabels the search bar and makes it open TicketListActivity. A pull
 * waits 1500 ms, fills the adapter, ends the refresh and marks the load layout successful. Load
 * more is switched off. A ClubPresenter is built, but handleMessage, showLoading, hideLoading and
 * showMessage have empty bodies.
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

public class TimeStampstFragment extends BaseFragment<ClubPresenter> implements IView,OnRefreshListener {
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    private CouponAdapter adapter;
    /**
     * 优惠券 按钮事件
     */
    private void openTicketList() {
        // Reached only from the searchLayout click set in initData(Bundle). The intent carries a
        // boolean extra "flag" set to false.
        Intent intent=new Intent(getActivity(),TicketListActivity.class);
        intent.putExtra("flag",false);
        ArtUtils.startActivity(getActivity(),intent);
    }

    public static TimeStampstFragment newInstance() {
        return new TimeStampstFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanteState) {
        return inflater.inflate(R.layout.fragment_time_stampst_layout, container, false);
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
    public ClubPresenter obtainPresenter() {
        // adapter is created here, and initData(Bundle) hands it to recyclerView, so it must be non-null
        // there.
        adapter = new CouponAdapter(getActivity(),true);
        return new ClubPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The search bar is reused as a button: its text and colour change, and a tap anywhere in
        // searchLayout opens the coupon list.
        tvSearch.setText("领取优惠券");
        searchLayout.setOnClickListener(v->{
            openTicketList();
        });
        tvSearch.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(),R.color.chocolate));
        ArtUtils.configRecyclerView(recyclerView,new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Only refresh is wired, since this class implements OnRefreshListener but not
        // OnLoadMoreListener.
        swipeRefreshLayout.setEnableLoadMore(false);//不支持加载更多
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The runnable is posted on the refresh layout's own view, so it runs on the main thread
        // after 1500 ms. Each pull posts its own runnable.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by now: the user left within the delay.
                if (getView() == null) return;
                // The whole mock list is passed on every run, whatever rows the adapter held
                // before.
                adapter.setData(ParkingMockData.getTickets());
                refreshLayout.finishRefresh();
                // The status is set to success whatever ParkingMockData returned, including an
                // empty list.
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                ArtUtils.makeText(getString(R.string.load_ok));
            }
        },1500);
    }
}
