/*
 * Shows a list of parking records handed in by the launching intent and sends the tapped row's
 * position back to the caller. initData reads the "dataList" extra and sets up the RecyclerView
 * with a divider and a SelectCarAdapter. It then switches LoadDataLayout between the list and the
 * empty state. A row tap sets result code 100 with the position under "clickPostion" and closes
 * the screen. No presenter is used.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.SelectCarAdapter;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IPresenter;

public class SelectCarActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener, UcAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private SelectCarAdapter adapter;
    private List<ParkingRecordCacheDto> dataList;


    @Override
    public int getLayoutId(@Nullable Bundle params) {
        return R.layout.activity_select_car;
    }

    @Override
    public void initData(@Nullable Bundle params) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            // getSerializableExtra returns null when the key is missing, so dataList can still be
            // null at the check below; the cast to the list type is unchecked.
            dataList = (List<ParkingRecordCacheDto>) getIntent().getSerializableExtra("dataList");
        }
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        adapter = new SelectCarAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Data goes to the adapter only after it is attached and only when the list has items;
        // otherwise the empty state is shown and the adapter gets no data.
        if (CheckUtils.isNotEmpty(dataList)) {
            loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
            adapter.setData(dataList);
        } else {
            loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title-bar action 2 closes the screen; every other action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public IPresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        ParkingRecordCacheDto dto = (ParkingRecordCacheDto) data;
        Intent intent = new Intent(this, MainActivity.class);
        // Only the row index goes back, so it is meaningful only against the same list order the
        // caller put into "dataList".
        intent.putExtra("clickPostion", position);
        setResult(100, intent);
        finish();
    }
}
