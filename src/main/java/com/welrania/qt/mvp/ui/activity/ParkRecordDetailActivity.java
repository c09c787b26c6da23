/*
 * Shows the detail of one parking record, either a roadside section record or a parking-lot
 * record, chosen by the string extra "flag". initData reads both record objects from the launching
 * Intent and fills the name, plate, plate colour, picture and entry and exit times from whichever
 * record the flag selects. It then asks ParkRecordPresenter to load more rows for that record's
 * code. Those rows come back through handleMessage and go to the SectionRecordAdapter on the
 * RecyclerView. Tapping the car picture opens a full-screen preview of it, built from a server
 * prefix plus the record's picture name.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.adapter.SectionRecordAdapter;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class ParkRecordDetailActivity extends BaseActivity<ParkRecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener {


    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_car_color)
    ImageView tvCarColor;
    @BindView(R.id.tv_car_plate)
    TextView tvCarPlate;
    @BindView(R.id.lly01)
    LinearLayout lly01;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.inTime)
    TextView inTime;
    @BindView(R.id.outTime)
    TextView outTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    /**
     * Filled only from the "hisPageDto" extra and used only when flag is "0", both in initData and
     * in the picture click handler.
     */
    private SectionRecordHisPageDto sectionRecord;
    /**
     * Filled only from the "parkHisPageDto" extra and used only when flag is "1".
     */
    private ParklotRecordHisPageDto parkRecord;
    /**
     * Built in createPresenter rather than in initData. initData attaches it to the list and
     * handleMessage passes rows into it.
     */
    private SectionRecordAdapter adapter;

    /**
     * initData replaces the "0" default with the Intent's "flag" extra. getStringExtra returns
     * null when that extra is absent, and then neither branch below and neither case of the
     * picture click does anything.
     */
    private String flag = "0";


    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setListener(this);

        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // This is the same adapter instance that handleMessage later fills with rows.
        recyclerView.setAdapter(adapter);

        if (getIntent() != null) {
            sectionRecord = (SectionRecordHisPageDto) getIntent().getSerializableExtra("hisPageDto");
            parkRecord = (ParklotRecordHisPageDto) getIntent().getSerializableExtra("parkHisPageDto");
            flag = getIntent().getStringExtra("flag");
        }

        // Both branches run the same steps on different record types and differ only in the
        // getters, for example getPic1 versus getInPic and getChargeStartTime versus getInTime.
        if ("0".equals(flag)) {
            if (CheckUtils.isNotNull(sectionRecord)) {
                // An empty name shows a fixed fallback text, while an empty plate or time simply
                // leaves that view as the layout set it.
                if (CheckUtils.isNotEmpty(sectionRecord.getSectionName())) tvName.setText(sectionRecord.getSectionName());
                else tvName.setText("停车场位置获取失败");
                ImageLoader.getInstance().loadImage(this, sectionRecord.getPic1(), imgCar);
                if (CheckUtils.isNotEmpty(sectionRecord.getPlate())) tvCarPlate.setText(sectionRecord.getPlate());
                PlateColorUtils.setPlateColor(this, sectionRecord.getPlateColor(), tvCarPlate);
                if (CheckUtils.isNotEmpty(sectionRecord.getChargeStartTime())) inTime.setText("驶入时间: " + sectionRecord.getChargeStartTime());
                if (CheckUtils.isNotEmpty(sectionRecord.getChargeEndTime())) outTime.setText("离开时间: " + sectionRecord.getChargeEndTime());
                // The Message is bound to this view. handleMessage treats what 0 as the list of
                // rows for this record code.
                presenter.loadRoadDetails(Message.obtain(this), sectionRecord.getRecordCode());
            }
        } else if ("1".equals(flag)) {
            if (CheckUtils.isNotNull(parkRecord)) {
                if (CheckUtils.isNotEmpty(parkRecord.getParklotName())) tvName.setText(parkRecord.getParklotName());
                else tvName.setText("停车场位置获取失败");
                ImageLoader.getInstance().loadImage(this, parkRecord.getInPic(), imgCar);
                if (CheckUtils.isNotEmpty(parkRecord.getPlate())) tvCarPlate.setText(parkRecord.getPlate());
                PlateColorUtils.setPlateColor(this, parkRecord.getPlateColor(), tvCarPlate);
                if (CheckUtils.isNotEmpty(parkRecord.getInTime())) inTime.setText("驶入时间: " + parkRecord.getInTime());
                if (CheckUtils.isNotEmpty(parkRecord.getOutTime())) outTime.setText("离开时间: " + parkRecord.getOutTime());
                presenter.loadRoadDetails(Message.obtain(this), parkRecord.getRecordCode());
            }
        }

        // The listener is set even when no record was shown, so it checks flag and the record
        // again; when neither case matches, a tap does nothing.
        imgCar.setOnClickListener((v) -> {
            if ("0".equals(flag) && CheckUtils.isNotNull(sectionRecord)) {
                previewImage(com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:1080/yancheng_file-srv/download.do?file=") + sectionRecord.getPic1(), v);
            } else if ("1".equals(flag) && CheckUtils.isNotNull(parkRecord)) {
                previewImage(com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:1080/yancheng_file-srv/download.do?file=") + parkRecord.getInPic(), v);
            }
        });
    }

    @Override
    public void onClicked(View v, int action, String tag) {
        // Only action code 2 from the title bar closes the screen; every other code is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_park_record_detail;
    }

    @Override
    public ParkRecordPresenter createPresenter() {
        adapter = new SectionRecordAdapter(this);
        return new ParkRecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 图片预览组件封装
     */
    private void previewImage(String imgUrl, View v) {
        // Logs the full URL before the preview is built, so the exact address requested can be
        // read from debug logs.
        LogUtils.debugInfo("preview", imgUrl);
        ImagePreview imagePreview = ImagePreview.F();
        imagePreview.a(this);
        imagePreview.b(0);
        imagePreview.a(imgUrl);
        imagePreview.E();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 0 is handled: its obj is cast to a raw List and handed to the adapter. Other
        // codes are ignored.
        switch (message.what) {
            case 0:
                List records = (List) message.obj;
                adapter.setData(records);
                break;
        }
    }
}
