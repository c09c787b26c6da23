/*
 * Shows one reservation that is read entirely from intent extras, with no list or refresh.
 * initData reads the "postion" int to choose a source. A value of 1 fills the text views and a
 * status line from the StopCarRecordBean in "detail". Any other value fills the address and price
 * from the SubscribePilesBean in "detail2" and leaves the plate and time labels without values. Of
 * the title bar's actions, only action 2 is handled, and it closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.SubscribeParkCarDetailPresenter;
import com.welrania.qt.mvp.temp.StopCarRecordBean;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class SubscribeParkCarDetailActivity extends BaseActivity<SubscribeParkCarDetailPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_hire_price)
    TextView tvHirePrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_adress_detail)
    TextView tvAdressDetail;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    /**
     * Chooses the branch in initData: 1 means a stop-car record, and anything else means a piles
     * bean.
     */
    private int position;
    private StopCarRecordBean record;
    private SubscribePilesBean piles;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_park_car_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        // The key "postion" must match the caller's extra name exactly as spelled, and
        // SubscribeParkCarRecordActivity uses this spelling. A missing extra gives 0, which
        // selects the piles branch.
        position = getIntent().getIntExtra("postion", 0);
        // Both extras are read whatever the position, but only the one used by the chosen branch
        // has to be present. Each cast requires its extra to be of the named type.
        record = (StopCarRecordBean) getIntent().getSerializableExtra("detail");
        piles = (SubscribePilesBean) getIntent().getSerializableExtra("detail2");
        if (position == 1) {
            tvAdress.setText(record.getTitle());
            tvCarNum.setText("车牌号:"+record.getPlate());
            tvHirePrice.setText("预约金额:"+record.getPrice());
            tvTime.setText("预约时间:"+record.getTime());
            tvAdressDetail.setText("详细地址:"+record.getAddress());

            // A true status shows the entered state and hides the reason row. False shows the
            // cancelled state together with the record's reason. Both cases use getTime for this
            // time line, which is the same value as the reservation time above.
            if (record.getStatus()){
                tvStatus.setText("已驶入");
                tvReason.setVisibility(View.GONE);
                tvCancelTime.setText("时间:" + record.getTime());
            }else{
                tvStatus.setText("已取消");
                tvReason.setText("原因:" + record.getReason());
                tvCancelTime.setText("时间:" + record.getTime());
            }

        } else {
            // The status, reason and cancel-time views are not set on this path, so they show
            // whatever the layout defines.
            tvAdress.setText(piles.getTitle());
            tvCarNum.setText("车牌号:");
            tvHirePrice.setText("预约金额:"+piles.getPrice());
            tvTime.setText("预约时间:");
            tvAdressDetail.setText("详细地址:"+piles.getAddress());
        }
    }

    @Override
    public SubscribeParkCarDetailPresenter createPresenter() {
        return new SubscribeParkCarDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        int what = message.what;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }
}
