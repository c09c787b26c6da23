/*
 * Shows one parking lot's details passed in by the caller: name, free and total berths, distance,
 * an occupancy ring and a list of fee rules. The intent must carry a serializable "parCarModel", a
 * "loadLength" string and the start and end coordinate strings. initView reads the model, and
 * initData derives the ring value and texts from it. The route and navigation buttons forward the
 * same coordinates to NearRouteActivity and GPSNaviActivity, and a "type" of "2" hides the
 * fee-rule header and list.
 */
package com.welrania.yancheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.abslistview.CommonAdapter;
import com.welrania.yancheng.entity.ParCarModel;
import com.welrania.yancheng.entity.ParkRulesModel;
import com.welrania.yancheng.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近停车场详情（空位数、路线、导航）
 */
public class NearByParkingDetailActivity extends BaseActivity {
    private ImageView back;
    private TextView all, now, navi, guiz, title, loadLength, addressName, routePlan;
    private CommonAdapter<ParkRulesModel> adapter;
    private ListView list;
    /**
     * This default instance is replaced in initView by the "parCarModel" extra, so a missing extra
     * leaves this field null.
     */
    private ParCarModel parCarInfo = new ParCarModel();
    private List<ParkRulesModel> parCarModels = new ArrayList<>();
    private RoundProgressBar rpBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearbyparkingdetailactivity);
        initView();
        initData();
    }

    private void initView() {
        parCarInfo = (ParCarModel) getIntent().getSerializableExtra("parCarModel");
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);

        addressName = (TextView) findViewById(R.id.addressName);//名字
        loadLength = (TextView) findViewById(R.id.loadLength);

        routePlan = (TextView) findViewById(R.id.routePlan);

        all = (TextView) findViewById(R.id.all);
        now = (TextView) findViewById(R.id.now);
        navi = (TextView) findViewById(R.id.navi);

        guiz = (TextView) findViewById(R.id.guiz);

        back = (ImageView) findViewById(R.id.back_img);

        list = (ListView) findViewById(R.id.list);
        rpBar = (RoundProgressBar) findViewById(R.id.roundProgressBar04_id);
    }

    private void initData() {
        // The ring value is the free share of berths as a percentage: 25 free of 100 gives 25.0,
        // and the int cast truncates 1 of 3 to 33. Both counts must parse as numbers. A berth
        // count of "0" gives Infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
        double progress = ((Double.parseDouble(parCarInfo.getEmptyNum()) / Double.parseDouble(parCarInfo.getBerthNum())) * 100);
        rpBar.setProgress((int) progress);
        // Comparing from the literal side means a missing "type" extra does not throw and simply
        // leaves the rules visible.
        if ("2".equals(getIntent().getStringExtra("type"))) {
            guiz.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
        }
        // The adapter is built here and attached to the list only at the end of initData.
        setAdapter();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        routePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen closes before the route screen opens. Its intent extras can still be
                // read for the new intent, which also carries type "2".
                finish();
                startActivity(new Intent(mContext, NearRouteActivity.class)
                        .putExtra("type", "2")
                        .putExtra("endlat", getIntent().getStringExtra("endlat"))
                        .putExtra("endlng", getIntent().getStringExtra("endlng"))
                        .putExtra("lat", getIntent().getStringExtra("lat"))
                        .putExtra("lng", getIntent().getStringExtra("lng")));
            }
        });
        navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation opens on top without finishing, so going back from navigation returns
                // to this detail screen.
                startActivity(new Intent(mContext, GPSNaviActivity.class)
                        .putExtra("endlat", getIntent().getStringExtra("endlat"))
                        .putExtra("endlng", getIntent().getStringExtra("endlng"))
                        .putExtra("lat", getIntent().getStringExtra("lat"))
                        .putExtra("lng", getIntent().getStringExtra("lng")));
            }
        });
        title.setText(parCarInfo.getName());
        addressName.setText(parCarInfo.getName());

        // A three-character free count, such as "120", shrinks both counters to 14sp.
        if (parCarInfo.getEmptyNum().length() == 3) {
            all.setTextSize(14f);
            now.setTextSize(14f);
        }
        all.setText(parCarInfo.getBerthNum());
        // The two views read together as free over total, such as "25/" beside "100".
        now.setText(parCarInfo.getEmptyNum() + "/");
        // The "loadLength" extra must be present. A value like ".8" gets a leading zero and shows
        // as "0.8km", while "1.2" shows as "1.2km".
        if (getIntent().getStringExtra("loadLength").startsWith(".")) {
            loadLength.setText("0" + getIntent().getStringExtra("loadLength") + "km");
        } else {
            loadLength.setText(getIntent().getStringExtra("loadLength") + "km");
        }

        list.setAdapter(adapter);
    }

    private void setAdapter() {
        adapter = new CommonAdapter<ParkRulesModel>(mContext, R.layout.item_nearbyparking, parCarModels) {
            @Override
            public void convert(ViewHolder holder, ParkRulesModel t) {
                // Each rule's start and end strings must be at least 16 characters long.
                // Characters 11 to 15 are taken, which in a "yyyy-MM-dd HH:mm:ss" value is the
                // "HH:mm" part, giving for example "08:00-20:00".
                holder.setText(R.id.time, t.getRulesstarttime().substring(11, 16) + "-" + t.getRulesendtime().substring(11, 16));
                holder.setText(R.id.oneHourPrice, t.getHourfee() + "元/小时");
                holder.setText(R.id.maxPrice, "每天每次" + t.getMaxfee() + "元封顶");

            }
        };
    }


}
