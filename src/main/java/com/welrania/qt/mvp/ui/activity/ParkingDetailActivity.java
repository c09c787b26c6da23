/*
 * Shows the detail of a shareable parking space in one of two layouts, chosen by the boolean extra
 * "flag". With flag true it fills the rows from a ShareParkCarBean and hides the extra info block.
 * With flag false it uses a BerthManageBean, shows the info block with hire count and total, and
 * hides the call icon and the bottom bar. The generated binding routes three views to
 * onViewClicked, which opens the report or hire screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.ParkingDetailPresenter;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class ParkingDetailActivity extends BaseActivity<ParkingDetailPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.tv_adress)
    SuperTextView tvAdress;
    @BindView(R.id.tv_num)
    SuperTextView tvNum;
    @BindView(R.id.tv_cicle)
    SuperTextView tvCicle;
    @BindView(R.id.tv_mouth)
    SuperTextView tvMouth;
    @BindView(R.id.tv_weeks)
    SuperTextView tvWeeks;
    @BindView(R.id.tv_day)
    SuperTextView tvDay;
    @BindView(R.id.tv_start_time)
    SuperTextView tvStartTime;
    @BindView(R.id.tv_end_time)
    SuperTextView tvEndTime;
    @BindView(R.id.superbtn)
    SuperButton superbtn;

    @BindView(R.id.temp_lly)
    LinearLayout tempLly;
    @BindView(R.id.temp_img)
    ImageView tempImg;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.btn_report_forms)
    SuperButton btnReportForms;
    @BindView(R.id.tv_adress_b)
    TextView tvAdressB;
    @BindView(R.id.rly_info)
    RelativeLayout rlyInfo;
    @BindView(R.id.lly_info2)
    LinearLayout llyInfo2;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;

    @BindView(R.id.tvHireNum)
    TextView tvHireNum;
    @BindView(R.id.tvTotal)
    TextView tvTotal;


    /**
     * Defaults to true when the Intent lacks the extra. The field's own false default applies only
     * if getIntent returns null, which selects berth mode.
     */
    private boolean flag;   //跳转判断标识
    /**
     * Read from the "detail" extra. The hire button forwards it unchanged as the "space" extra,
     * null included.
     */
    private ShareParkCarBean carBean;  //子项
    /**
     * Read from the "manageBean" extra and used only when flag is false.
     */
    private BerthManageBean berthBean; //停车位子项

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            flag = getIntent().getBooleanExtra("flag", true);
            carBean = (ShareParkCarBean) getIntent().getSerializableExtra("detail");
            berthBean = (BerthManageBean) getIntent().getSerializableExtra("manageBean");
        }

        if (flag) {
            // When the bean is missing, every row keeps what the layout defines and no message is
            // shown.
            if (CheckUtils.isNotNull(carBean)) {
                tempLly.setVisibility(View.GONE);
                tvNum.a(carBean.getCarNumber());
                tvStartTime.a(carBean.getStartTime());
                tvEndTime.a(carBean.getEndTime());
                tvCicle.a(carBean.getCycle());
                tvMouth.a(carBean.getMouthPrice());
                tvWeeks.a(carBean.getWeekPrice());
                tvDay.a(carBean.getDayPrice());
            }

        } else {
            if (CheckUtils.isNotNull(berthBean)) {
                // Berth mode reveals the block with title, address, hire count and total, and
                // hides the call icon and bottom bar that car mode keeps.
                tempLly.setVisibility(View.VISIBLE);
                imgCall.setVisibility(View.GONE);
                llyBottom.setVisibility(View.GONE);
                carName.setText(berthBean.getTitle());
                tvAdressB.setText(berthBean.getAdress());
                // Units are added by string concatenation, so a hire count of 3 shows as "3人" and
                // a total of 150 shows as "150元".
                tvHireNum.setText(berthBean.getHireNum() + "人");
                tvTotal.setText(berthBean.getTotlePrice() + "元");
                tvNum.a(berthBean.getBerthCode());
                tvStartTime.a(berthBean.getStartTime());
                tvEndTime.a(berthBean.getEndTime());
                tvCicle.a(berthBean.getCicle());
                tvMouth.a(berthBean.getMouthHire());
                tvWeeks.a(berthBean.getWeekHire());
                tvDay.a(berthBean.getDayHire());
            }
        }
    }

    /**
     * All three ids are routed here; only the report and hire buttons have a case, and each opens
     * its own screen through ArtUtils.startActivity.
     */
    @OnClick({R.id.img_call, R.id.superbtn, R.id.btn_report_forms})
    public void onViewClicked(View view) {
        // img_call has no case here, so a tap on it reaches this method and does nothing.
        switch (view.getId()) {
            case R.id.btn_report_forms:  // 报表按钮
                ArtUtils.startActivity(this, new Intent(this, ReportFormsActivity.class));
                break;
            case R.id.superbtn:  // 租赁按钮
                ArtUtils.startActivity(this, new Intent(this, HireParkCarActivity.class).putExtra("space", carBean));
                break;
        }

    }


    @Override
    public void onClicked(View v, int action, String tag) {
        // Only action code 2 finishes the activity; other codes are ignored.
        if (action == 2) this.finish();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_parking_detail;
    }

    @Override
    public ParkingDetailPresenter createPresenter() {
        return new ParkingDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void handleMessage(Message message) {
        // what 0 is matched but does nothing, so no message code changes the screen.
        switch (message.what) {
            case 0:

                break;
        }
    }
}
