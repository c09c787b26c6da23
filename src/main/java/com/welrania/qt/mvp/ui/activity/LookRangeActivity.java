/*
 * Shows a list of range entries passed in as one "/"-separated string under the intent extra
 * "data". It uses a vertical list with dividers and switches the loading layout to an empty state
 * when no entries come through. It has no presenter. Title-bar action 2 closes the screen, and
 * tapping an item does nothing.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.PlateAdapter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LookRangeActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener, UcAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    // 以 "/" 分隔的范围数据
    private String data;
    private List<String> rangeList;
    private PlateAdapter adapter;

    // 初始化界面
    @Override
    public void initData(Bundle bundle) {
        titleBar.setListener(this);
        // Without an intent, data stays null and the screen falls through to the empty state
        // below.
        if (getIntent() != null) {
            data = getIntent().getStringExtra("data");
        }
        // The 1 passed here is the vertical orientation constant, matching the vertical
        // LinearLayoutManager used below.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        adapter = new PlateAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        rangeList = new ArrayList<>();
        if (CheckUtils.isNotEmpty(data)) {
            // For example, "A/B/C" becomes three rows. String.split drops trailing empty pieces,
            // so "A/B/" gives only two.
            String[] split = data.split("/");
            // Arrays.asList returns a fixed-size list backed by the split array, so adding or
            // removing entries from rangeList would throw.
            rangeList = Arrays.asList(split);
        }
        if (CheckUtils.isNotEmpty(rangeList)) {
            loadDataLayout.setStatus(LoadDataLayout.STATUS_SUCCESS);
            adapter.setData(rangeList);
        } else {
            loadDataLayout.setStatus(LoadDataLayout.STATUS_EMPTY);
        }

    }

    // 布局
    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_look_range;
    }

    // 不使用 Presenter
    @Override
    public me.jessyan.art.mvp.IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action 2 from the title bar is handled. Other actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {

    }
}
