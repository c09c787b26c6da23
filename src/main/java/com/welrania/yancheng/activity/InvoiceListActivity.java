/*
 * Invoice application list. It has a swipe-to-refresh RecyclerView that uses item_arrears rows and
 * binds nothing in convert. Each pull appends three "1" entries to the shared list and refreshes
 * the adapter. The header's detils view is labelled and shown here and opens
 * InvoiceHistoryActivity, and the back arrow finishes the screen.
 */
package com.welrania.yancheng.activity;

import android.content.Intent;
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
 * 发票申领
 */
public class InvoiceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TextView title;
    private TextView detils;
    private ImageView back;
    private RecyclerView rvOptional;
    private CommonAdapter<String> commonAdapter;
    private SwipeRefreshLayout swipeLayout;
    /**
     * This is the list the adapter reads, so rows change only through edits to it followed by a
     * notify call.
     */
    private List<String> lists=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoicelistactivity);
        title = (TextView) findViewById(R.id.title);
        detils = (TextView) findViewById(R.id.detils);
        back = (ImageView) findViewById(R.id.back_img);
        rvOptional=findViewById(R.id.rv_optional);
        swipeLayout=findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter=new CommonAdapter<String>(mContext,R.layout.item_arrears,lists) {
            @Override
            public void convert(ViewHolder holder, String o) {

            }
        };
        rvOptional.setAdapter(commonAdapter);

        title.setText("发票申领");
        detils.setText("申领历史");
        // The header's detils view acts as the link to the history screen and is made visible
        // here.
        detils.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        detils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history screen is started on top of this one without finishing it, so Back
                // there returns here.
                startActivity(new Intent(mContext, InvoiceHistoryActivity.class));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Like the history screen, the list only grows: each pull adds three rows, and nothing
        // removes any.
        lists.add("1");
        lists.add("1");
        lists.add("1");
        commonAdapter.notifyDataSetChanged();
        // Nothing here is asynchronous, so the spinner is stopped in the same call.
        swipeLayout.setRefreshing(false);
    }
}
