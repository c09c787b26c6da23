/*
 * Sets up a pull-to-refresh list of strings with a titled header and a back button that closes the
 * activity. The list starts empty and nothing is loaded in onCreate. Entries are only added by
 * onRefresh.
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

public class ParkingReservationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private TextView title;
    private ImageView back;
    private RecyclerView rvOptional;
    private SwipeRefreshLayout swipeLayout;
    private CommonAdapter<String> commonAdapter;
    private List<String> lists = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parkingreservationactivity);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);
        rvOptional = (RecyclerView) findViewById(R.id.rv_optional);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        // convert binds nothing, so every row shows item_parkingreservation exactly as inflated,
        // whatever its string.
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_parkingreservation, lists) {
            @Override
            public void convert(ViewHolder holder, String t) {

            }
        };
        rvOptional.setAdapter(commonAdapter);
        //设置头部title
        title.setText("预约停车");
        //左上角返回按钮点击
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Each pull appends three equal entries without clearing the list, so after n refreshes it
        // holds 3n rows. The spinner is stopped right away because no request is awaited.
        lists.add("1");
        lists.add("1");
        lists.add("1");
        commonAdapter.notifyDataSetChanged();
        //加载完成
        swipeLayout.setRefreshing(false);
    }
}
