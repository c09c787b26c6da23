/*
 * Shows users in a two-column grid backed by a UserListAdapter that UserPresenter also holds, with
 * swipe-to-refresh and a Paginate load-more trigger. obtainPresenter creates the RxPermissions
 * instance and the adapter and hands both to the presenter. It must therefore run before initData,
 * which attaches that adapter to the list, builds the paginator and asks the presenter for the
 * first load. The presenter reports progress through handleMessage, where codes 0 and 1 set and
 * clear isLoading, and through showLoading and hideLoading, which drive the refresh spinner.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.paginate.Paginate;
import com.paginate.recycler.RecyclerPaginate;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.UserListAdapter;
import com.welrania.qt.mvp.presenter.UserPresenter;
import com.welrania.yancheng.R;

import java.util.ArrayList;

import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class UserActivity extends BaseActivity<UserPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RxPermissions rxPermissions;
    private boolean isLoading;
    private UserListAdapter adapter;
    private Paginate //上拉加载更多框架
            paginate;

    /**
     * Builds the paginator once; the null check makes a second call a no-op. onLoadMore sends
     * false plus rxPermissions, where initial load and refresh send true, and isLoading tells
     * Paginate a request is still pending.
     */
    private void initPaginate() {
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    mPresenter.loadUsers(Message.obtain(UserActivity.this, new Object[]{false, rxPermissions}));
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return false;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            };
            RecyclerPaginate.Builder builder = Paginate.with(mRecyclerView, callbacks);
            // Threshold 0 means load-more triggers when the last item is reached;
            // setHasMoreDataToLoad(false) right after build starts with the loading row hidden.
            builder.setLoadingTriggerThreshold(0);
            paginate = builder.build();
            paginate.setHasMoreDataToLoad(false);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        mRecyclerView.setAdapter(adapter);
        initPaginate();
        mPresenter.loadUsers(Message.obtain(this, new Object[]{true}));
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        ArtUtils.configRecyclerView(mRecyclerView, new GridLayoutManager(this, 2));
    }

    @Override
    public UserPresenter obtainPresenter() {
        rxPermissions = new RxPermissions(this);
        adapter = new UserListAdapter(new ArrayList<>());
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this), adapter, rxPermissions);
    }

    /**
     * Code 0 marks a request in flight and code 1 marks it done; other codes leave isLoading as it
     * is.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                isLoading = true;
                break;
            case 1:
                isLoading = false;
                break;
        }
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadUsers(Message.obtain(this, new Object[]{true}));
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy(), while mRecyclerView still refers to the bound view.
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
        rxPermissions = null;
        paginate = null;
    }
}
