/*
 * Shows a screen whose title and content depend on an int "flag" extra from the launching intent.
 * initData registers this screen as the title bar listener, reads the flag (default 0), then calls
 * updateViewForFlag. Flag 3 shows a title and one image. Flag 4 hides the image and shows a list
 * filled through VipAdapter. Any other value leaves the layout as inflated, and title bar action 2
 * closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.adapter.VipAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;

public class PreActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.imgSee)
    ImageView imgSee;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private VipAdapter adapter;
    private List<String> items = new ArrayList<>();
    /**
     * Set once in initData and read only by updateViewForFlag; 0 when the intent lacks the extra,
     * which matches no case.
     */
    private int flag;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pre;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            flag = getIntent().getIntExtra("flag", 0);
        }
        updateViewForFlag();
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /*更新UI*/
    private void updateViewForFlag() {
        switch (flag) {
            case 3:
                titleBar.getCenterTextView().setText("代泊车");
                imgSee.setImageResource(R.drawable.pre_dbc);
                break;
            case 4:
                titleBar.getCenterTextView().setText("会员卡");
                imgSee.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Runs only for flag 4, after the RecyclerView has been made visible.
                initRecyclerView();
                break;
        }
    }

    private void initRecyclerView() {
        adapter = new VipAdapter(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // Four identical placeholder entries, so the list shows four rows of the same data.
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action 2 is handled; every other title bar action is ignored.
        switch (action) {
            case 2:
                finish();
                break;
        }
    }
}
