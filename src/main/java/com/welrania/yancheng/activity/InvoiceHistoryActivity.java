/*
 * Invoice history list. A RecyclerView uses CommonAdapter with the item_invoicehistory row layout,
 * and convert binds nothing to the rows. Pulling to refresh appends three "1" entries to the
 * shared list, notifies the adapter and stops the spinner; the back arrow closes the screen.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申领历史
 */
public class InvoiceHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TextView title;
    private ImageView back;
    private RecyclerView rvOptional;
    private CommonAdapter<String> commonAdapter;
    private SwipeRefreshLayout swipeLayout;
    /**
     * The adapter is built over this same list, so adding to it and calling notifyDataSetChanged
     * is how rows appear.
     */
    private List<String> lists=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoicehistoryactivity);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);
        rvOptional=findViewById(R.id.rv_optional);
        swipeLayout=findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter=new CommonAdapter<String>(mContext,R.layout.item_invoicehistory,lists) {
            @Override
            public void convert(ViewHolder holder, String o) {

            }
        };
        rvOptional.setAdapter(commonAdapter);

        title.setText("申领历史");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Entries are appended and never cleared, so each pull adds three rows: two refreshes
        // leave six.
        lists.add("1");
        lists.add("1");
        lists.add("1");
        commonAdapter.notifyDataSetChanged();
        // The refresh work finishes synchronously, so the spinner is stopped right away.
        swipeLayout.setRefreshing(false);
    }
}
