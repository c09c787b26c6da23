/*
 * Shows a balance passed in the "balance" Intent extra and a bill list in a swipe-to-refresh
 * RecyclerView, with a link to WithdrawalsActivity. The list holds strings and starts empty. Each
 * pull-to-refresh appends three "1" entries and stops the spinner, so the list grows by three per
 * refresh. The adapter shows the month header and divider only on the first row.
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

/*
 * 我的余额
 */
public class MyBalanceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ImageView back;
    private TextView withdrawals, balance;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView rvOptional;
    private CommonAdapter<String> commonAdapter;
    /**
     * Backing list given to the adapter. It is changed only in place, so notifyDataSetChanged
     * shows new entries.
     */
    private List<String> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mybalanceactivity);
        back = (ImageView) findViewById(R.id.back_img);
        rvOptional = (RecyclerView) findViewById(R.id.rv_optional);
        withdrawals = (TextView) findViewById(R.id.withdrawals);
        balance = (TextView) findViewById(R.id.balance);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        withdrawals.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(mContext, WithdrawalsActivity.class));
            }
        });
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_bill, lists) {
            @Override
            public void convert(ViewHolder holder, String t) {
                // Only adapter position 0 shows the month header and line. Other positions hide
                // them explicitly because row views are reused and may still have them visible.
                if (holder.getAdapterPosition() == 0) {
                    holder.setVisible(R.id.month, true);
                    holder.setVisible(R.id.line, true);
                } else {
                    holder.setVisible(R.id.month, false);
                    holder.setVisible(R.id.line, false);
                }
            }
        };
        rvOptional.setAdapter(commonAdapter);
        balance.setText(getIntent().getStringExtra("balance"));
    }

    @Override
    public void onRefresh() {
        // Entries are appended, not replaced. After two refreshes the list holds six rows, and
        // only the first shows the month header.
        lists.add("1");
        lists.add("1");
        lists.add("1");
        commonAdapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(false);
    }
}
