/*
 * Shows the user's messages in a pull-to-refresh list with load-more paging. initData starts a
 * refresh at once. onRefresh and onLoadMore ask the presenter for rows, and handleMessage applies
 * each reply to the adapter and ends the matching indicator. The page and refreshing fields link
 * the request side to handleMessage.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.NotificationMsgPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.adapter.MessageAdapter;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 消息
 *
 */
public class NotificationMsgActivity extends BaseActivity<NotificationMsgPresenter> implements IView, CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

	@BindView(R.id.titleBar)
	CommonTitleBar titleBar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.swipeRefreshLayout)
	RefreshLayout refreshLayout;

	@BindView(R.id.loadDataLayout)
	LoadDataLayout loadDataLayout;


	/**
	 * The row offset of the last batch requested, in steps of 10. It is 0 after a refresh.
	 */
	private int page = 0;
	/**
	 * True for a refresh and false for a load-more. It is set before each request and read by
	 * handleMessage on what 100 to pick which indicator to stop.
	 */
	private boolean refreshing = true;
	private MessageAdapter adapter;

	@Override
	public NotificationMsgPresenter obtainPresenter() {
		// The adapter is built here so that initData can attach it to the RecyclerView.
		adapter = new MessageAdapter(this);
		return new NotificationMsgPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_notification_msg;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleBar.setListener(this);
		me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		recyclerView.setAdapter(adapter);
		// Starting a refresh with no delay calls onRefresh through the listener set above, which
		// loads the first batch.
		refreshLayout.autoRefresh(0);
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showMessage(String message) {
		// Shows the presenter's text as a short toast-style message.
		me.jessyan.art.utils.ArtUtils.makeText(this, message);
	}

	@Override
	public void handleMessage(Message msg) {
		// what 0 replaces the list after a refresh, and what 1 appends a loaded page. On what 100,
		// only a refresh shows the empty state. A load-more stops its indicator and steps page
		// back so the same page is asked for again.
		switch (msg.what) {
			case 0:
				refreshLayout.finishRefresh();
				loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
				List messageListDtoList = (List) msg.obj;
				adapter.setNewData(messageListDtoList);
				break;
			case 1:
				refreshLayout.finishLoadMore();
				List newList = (List) msg.obj;
				adapter.addData(newList);
				break;
			case 100:
				if (refreshing) {
					refreshLayout.finishRefresh();
					loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
					loadDataLayout.setEmptyText("暂无数据");
				} else {
					refreshLayout.finishLoadMore();
					page -= 10;
				}
				break;
		}
	}

	@Override
	public void onClicked(View v, int action, String extra) {
		switch (action) {
			case 2:
				finish();
				break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Load more: page advances by 10 and the next 10 rows from page are asked for. For example,
	 * the first call sends "10","10" and the second "20","10".
	 */
	@Override
	public void onLoadMore(RefreshLayout refreshlayout) {
		refreshing = false;
		page += 10;
		presenter.loadUserMsgList(Message.obtain(this), refreshing, page+"", 10+"");
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		refreshing = true;
		page = 0;
		presenter.loadUserMsgList(Message.obtain(this), refreshing, 0+"",10+"");
	}
}
