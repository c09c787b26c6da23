/*
 * Shows a list of ConsultListDto items handed over in the starting intent under "list", with no
 * network request and no presenter. obtainPresenter returns null and only builds the adapter,
 * which initData then attaches to the RecyclerView, so obtainPresenter must run before initData.
 * Tapping a row opens NewsDetailActivity and passes that item's code under "code", the key that
 * activity reads.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.adapter.NoticeAdapter;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * qt消息列表
 */
public class NoticeListActivity extends BaseActivity implements IView, CommonTitleBar.OnTitleBarListener, UcAdapter.OnItemClickListener{

	@BindView(R.id.titleBar)
	CommonTitleBar titleBar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.loadDataLayout)
	LoadDataLayout loadDataLayout;
	@BindView(R.id.swipeRefreshLayout)
	RefreshLayout refreshLayout;

	/**
	 * Taken from the intent. It is null when the intent has no "list" extra and is passed to the
	 * adapter as is.
	 */
	private List<ConsultListDto> dataList;
	private NoticeAdapter adapter;

	@Override
	public IPresenter obtainPresenter() {
		adapter = new NoticeAdapter(this);
		return null;
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_notcie_list;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleBar.setListener(this);
		me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		if (getIntent() != null) {
			dataList = getIntent().getParcelableArrayListExtra("list");
		}
		// The status is set to success without checking dataList, so an empty or missing list gets
		// no empty state here.
		loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
		adapter.setNewData(dataList);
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
	public void showMessage(String message) {
		me.jessyan.art.utils.ArtUtils.makeText(this, message);
	}

	@Override
	public void handleMessage(Message msg) {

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
	public void onItemClick(View view, Object object, int position) {
		// Each adapter item must be a ConsultListDto; any other type fails this cast.
		ConsultListDto consultListDto = (ConsultListDto) object;
		startActivity(new Intent(this, NewsDetailActivity.class).putExtra("code", consultListDto.getCode()));
	}
}
