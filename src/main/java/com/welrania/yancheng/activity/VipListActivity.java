/*
 * Builds a screen with a back button, a pull-to-refresh wrapper and a vertical list whose rows get
 * their backgrounds by position. onCreate wires the views and creates the adapter over the lists
 * field. It then fills lists with four placeholder entries and notifies the adapter, so the rows
 * show up only after that final call. Refreshing loads nothing, because onRefresh just stops the
 * spinner.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.recyclerview.CommonAdapter;
import com.welrania.yancheng.adapter.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VipListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TextView title;
    private ImageView back;

    private RecyclerView rvOptional;
    private CommonAdapter<String> commonAdapter;
    /**
     * Backing data for commonAdapter. Only the number of entries matters, since convert never
     * reads an entry's string value.
     */
    private List<String> lists = new ArrayList<>();
    private SwipeRefreshLayout swipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viplistactivity);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);
        rvOptional = (RecyclerView) findViewById(R.id.rv_optional);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_viplist, lists) {
            @Override
            public void convert(ViewHolder holder, String optional) {
                // Picks the row background from the layout position: positions 0, 1, 2 and 3 get
                // ka1, ka2, ka3 and ka4. A row at position 4 or later gets no call here and keeps
                // its layout's own background.
                if (holder.getLayoutPosition() == 0) {
                    holder.setBackgroundRes(R.id.allLayout, R.drawable.ka1);
                } else if (holder.getLayoutPosition() == 1) {
                    holder.setBackgroundRes(R.id.allLayout, R.drawable.ka2);
                } else if (holder.getLayoutPosition() == 2) {
                    holder.setBackgroundRes(R.id.allLayout, R.drawable.ka3);
                } else if (holder.getLayoutPosition() == 3) {
                    holder.setBackgroundRes(R.id.allLayout, R.drawable.ka4);
                }
            }
        };
        rvOptional.setAdapter(commonAdapter);
        // Both callbacks do nothing, and the long-click one returns false so the long press is not
        // consumed.
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        title.setText("会员卡");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Four entries give exactly four rows, which matches the four backgrounds chosen in
        // convert.
        lists.add("1");
        lists.add("1");
        lists.add("1");
        lists.add("1");
        // Needed because the entries are added after the adapter was set on the list.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Ends the refresh animation at once, since there is nothing to reload.
        swipeLayout.setRefreshing(false);
    }
}
