/*
 * Displays one hire record passed as a HireRecordBean in the intent extra "detail". initData reads
 * the record, fills the address, space number and SuperTextView rows, and maps the status code to
 * a label. With no record, every view keeps its layout default. The title bar's action 2 closes
 * the screen, and handleMessage acts on no code.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.HireDetilPresenter;
import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class HireDetilActivity extends BaseActivity<HireDetilPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_hire_phone)
    SuperTextView tvHirePhone;
    @BindView(R.id.tv_hire_type)
    SuperTextView tvHireType;
    @BindView(R.id.start_time)
    SuperTextView startTime;
    @BindView(R.id.end_time)
    SuperTextView endTime;
    @BindView(R.id.tv_hire_day)
    SuperTextView tvHireDay;
    @BindView(R.id.tv_hire_price)
    SuperTextView tvHirePrice;
    private HireRecordBean hireRecord;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hire_detil;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        if (getIntent() != null) {
            // getSerializableExtra returns null when the extra is absent, which the isNotNull
            // check below covers. A value of another type would make the cast throw.
            hireRecord = (HireRecordBean) getIntent().getSerializableExtra("detail");
        }
        if (CheckUtils.isNotNull(hireRecord)) {
            tvAdress.setText(hireRecord.address);
            // The space number gets the 车位编号: prefix, so a carNum of A12 shows as 车位编号:A12.
            tvCarNum.setText("车位编号:" + hireRecord.carNum);
            // Each SuperTextView row receives its field through a.
            tvHirePhone.a(hireRecord.hirePhone);
            tvHireType.a(hireRecord.hireType);
            startTime.a(hireRecord.startTime);
            endTime.a(hireRecord.entdTime);
            tvHireDay.a(hireRecord.hireDay);
            tvHirePrice.a(hireRecord.hirePrice);
            // Putting the literal first avoids a NullPointerException when hireStatus is null.
            // Values other than "0", "1" and "2" leave the status text unchanged.
            if ("0".equals(hireRecord.hireStatus)) {
                tvStatus.setText("租用中");
            } else if ("1".equals(hireRecord.hireStatus)) {
                tvStatus.setText("待使用");
            } else if ("2".equals(hireRecord.hireStatus)) {
                tvStatus.setText("已结束");
            }
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public HireDetilPresenter createPresenter() {
        return new HireDetilPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }
    }
}
