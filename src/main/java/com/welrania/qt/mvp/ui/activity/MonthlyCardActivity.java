/*
 * Shows the user's monthly cards in a paged list with pull-to-refresh and load-more. It asks
 * ClubPresenter for pages of ten through loadValidCards and receives the results in handleMessage.
 * A refresh resets the offset to 0 and replaces the list; a load-more moves the offset forward by
 * ten and appends. Code 100 is handled as no data: after a refresh it shows an empty-state
 * message, and after a load-more it moves the offset back. The top and bottom areas open the buy
 * card and expired card screens.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.MonthCardAdapter;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class MonthlyCardActivity extends BaseActivity<ClubPresenter>
        implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        UcAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.llyTop)
    RelativeLayout llyTop;
    @BindView(R.id.loginType)
    TextView loginType;
    @BindView(R.id.imgMouth)
    ImageView imgMouth;
    @BindView(R.id.tvToast)
    TextView tvToast;
    @BindView(R.id.rlyBottom)
    RelativeLayout rlyBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private MonthCardAdapter adapter;
    /**
     * Offset of the last requested page. It steps by 10: 0, 10, 20 and so on.
     */
    private int pageIndex = 0;
    /**
     * Tells handleMessage whether a code-100 reply answers a refresh or a load-more.
     */
    private boolean isRefresh = true;
    private List<UserCardDto> cardList;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_monthly_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        titleBar.setListener(this);

        cardList = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // adapter is created in createPresenter, so that call must happen before this method runs.
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Starts the first load through onRefresh after a 500 ms delay, instead of calling the
        // presenter directly.
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void onItemClick(View view, Object o, int position) {

    }

    @Override
    public void onClicked(View view, int position, String s) {
        // Only position 2 on the title bar reacts; it closes the screen.
        if (position == 2) {
            finish();
        }
    }


    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page every time the user comes back to this screen, for example
        // from BuyCardActivity.
        onRefresh(refreshLayout);
    }


    @OnClick({R.id.llyTop, R.id.rlyBottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyTop:
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(this, BuyCardActivity.class));
                break;
            case R.id.rlyBottom:
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(this, ExpiredCardActivity.class));
                break;
        }

    }

    @Override
    public ClubPresenter createPresenter() {
        adapter = new MonthCardAdapter(this, 0);
        return new ClubPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isRefresh = false;
        // Example: after a refresh pageIndex is 0. The first load-more asks for offset 10 with
        // size 10, and the second asks for offset 20.
        pageIndex = pageIndex + 10;
        presenter.loadValidCards(Message.obtain(this), isRefresh, pageIndex + "", 10 + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        pageIndex = 0;
        // Asks for offset 0 with size 10, since pageIndex + 10 is 10 right after pageIndex is
        // reset to 0.
        presenter.loadValidCards(Message.obtain(this), isRefresh, 0 + "", pageIndex + 10 + "");
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
                // The old list is cleared, then the reference is replaced by the message's list,
                // which setData shows in full.
                cardList.clear();
                cardList = (List<UserCardDto>) message.obj;
                adapter.setData(cardList);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                // The received page is appended through addData. After this, cardList holds only
                // that page.
                cardList = (List<UserCardDto>) message.obj;
                adapter.addData(cardList);
                break;
            case 100:
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
                    loadDataLayout.setEmptyImage(R.drawable.card_empty);
                    loadDataLayout.setEmptyText("您还没有月卡,赶紧购买吧!");
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoes the +10 from onLoadMore, so the next load-more asks for the same
                    // offset again. Example: offset 20 returned no data, so pageIndex goes back to
                    // 10 and the next try asks for 20 again.
                    pageIndex = pageIndex - 10;
                }
                break;

        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
