/*
 * Hosts RoadFragment and ParkingLotFragment in the same container and switches between them with
 * two tab layouts. Each fragment is added at most once, under the tag "road" or "parkingLot".
 * After that, a tab click only shows one fragment and hides the other, so both keep their state
 * while hidden. Each click also recolours the tab underlines and labels to mark the selection.
 */
package com.welrania.yancheng.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.fragment.ParkingLotFragment;
import com.welrania.yancheng.fragment.RoadFragment;

public class ParkingRecordActivity extends BaseActivity {
    private RelativeLayout loadParkLayout, ParkingLot;
    private TextView title, loadParkText, ParkingLotText;
    private ImageView back;
    private RoadFragment roadFragment;
    private ParkingLotFragment parkingLotFragment;
    private FragmentTransaction transaction;
    private View loadParkLine, ParkingLotLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parkingrecordactivity);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);
        loadParkLayout = (RelativeLayout) findViewById(R.id.loadParkLayout);
        ParkingLot = (RelativeLayout) findViewById(R.id.ParkingLot);
        loadParkLine = (View) findViewById(R.id.loadParkLine);
        ParkingLotLine = (View) findViewById(R.id.ParkingLotLine);
        loadParkText = (TextView) findViewById(R.id.loadParkText);
        ParkingLotText = (TextView) findViewById(R.id.ParkingLotText);
        //设置头部title
        title.setText("停车记录");
        //路内停车Fragment
        roadFragment = (RoadFragment) getSupportFragmentManager().findFragmentByTag("road");
        //路外停车Fragment
        parkingLotFragment = (ParkingLotFragment) getSupportFragmentManager().findFragmentByTag("parkingLot");
        //动态添加Fragment
        transaction = getSupportFragmentManager().beginTransaction();
        if (parkingLotFragment == null) {
            parkingLotFragment = new ParkingLotFragment();
            transaction.add(R.id.fragment,parkingLotFragment,"parkingLot");
        }
        if (roadFragment == null) {
            roadFragment = new RoadFragment();
            transaction.add(R.id.fragment,roadFragment,"road");
        }
        //设置默认选中的对象
        transaction.show(roadFragment).hide(parkingLotFragment).commit();
        //左上角返回按钮点击
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击路内停车按钮点击
        loadParkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab gets #54C4D1 for both underline and text, while the other tab
                // gets a white underline and #555555 text.
                loadParkLine.setBackgroundColor(Color.parseColor("#54C4D1"));
                ParkingLotLine.setBackgroundColor(Color.parseColor("#ffffff"));
                loadParkText.setTextColor(Color.parseColor("#54C4D1"));
                ParkingLotText.setTextColor(Color.parseColor("#555555"));
                // A committed FragmentTransaction cannot be committed again, so each click begins
                // a new one.
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(roadFragment).hide(parkingLotFragment).commit();
            }
        });
        //点击路外停车按钮点击
        ParkingLot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadParkLine.setBackgroundColor(Color.parseColor("#ffffff"));
                ParkingLotLine.setBackgroundColor(Color.parseColor("#54C4D1"));
                loadParkText.setTextColor(Color.parseColor("#555555"));
                ParkingLotText.setTextColor(Color.parseColor("#54C4D1"));
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(parkingLotFragment).hide(roadFragment).commit();
            }
        });
    }
}
