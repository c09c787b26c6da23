/*
 * Shows club cards in a pull-to-refresh list, and turns the search bar's text into a link to the
 * card purchase screen. obtainPresenter() builds the adapter, then initData(Bundle) wires the
 * list, the adapter and this fragment as refresh listener, so that order matters. On each pull to
 * refresh, the fragment waits 1.5 seconds on the refresh layout's view. It then loads the card
 * details from ParkingMockData into the adapter, ends the refresh, marks the load layout as
 * successful and shows a toast. Loading more is switched off.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.adapter.ClubCardAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.presenter.ClubCardFragPresenter;
import com.welrania.qt.mvp.ui.activity.BuyClubCardActivity;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class ClubCardListFragment extends BaseFragment<ClubCardFragPresenter> implements IView, OnRefreshListener {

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
    SmartRefreshLayout refreshLayout;
    /**
     * Created in obtainPresenter() and given its data only in onRefresh.
     */
    private ClubCardAdapter adapter;

    public ClubCardListFragment() {
    }

    /**
     * Takes no arguments, because the fragment reads nothing from a Bundle.
     */
    public static ClubCardListFragment newInstance() {
        ClubCardListFragment fragment = new ClubCardListFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club_card_layout, container, false);
        return view;
    }

    @Override
    public ClubCardFragPresenter obtainPresenter() {
        // The adapter is created here rather than in initData(Bundle), because initData(Bundle) hands it to the
        // list and it must already exist by then.
        adapter = new ClubCardAdapter(getActivity(),true);
        return new ClubCardFragPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The search row acts as the purchase entry: its text and colour are replaced, and a tap
        // opens BuyClubCardActivity.
        tvSearch.setText("购买会员卡");
        tvSearch.setTextColor(ContextCompat.getColor(getActivity(), R.color.chocolate));
        tvSearch.setOnClickListener(view -> {
            //跳转购买办卡界面
            openBuyClubCardActivity();
        });
        ArtUtils.configRecyclerView(recyclerView,new LinearLayoutManager(getActivity()));
        // This fragment is passed in as the OnRefreshListener. Its onRefresh callback below does the
        // loading.
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used, with no paging, so one refresh supplies the whole list.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    private void openBuyClubCardActivity() {
        ArtUtils.startActivity(getActivity(), new Intent(getActivity(), BuyClubCardActivity.class));
    }

    @Override
    public void showMessage(String text) {
        ArtUtils.makeText(text);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        int whatNum = message.what; //区分 handleMessage 中不同的 Message
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // The runnable is posted on the layout's view, so it runs on the main thread, where
        // changing the adapter and views is allowed. The delay is 1500 ms.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by now: the user left within the delay.
                if (getView() == null) return;
                //模拟成功加载数据
                adapter.setData(ParkingMockData.getClubCardDetails());
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                ArtUtils.makeText(getString(R.string.load_ok));
            }
        }, 1500);
    }
}
