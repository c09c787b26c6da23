/*
 * Shows the outcome of a night monthly payment from the boolean "result" extra, which defaults to
 * true. otherUI switches the layout to its failure look when the result is false. Both buttons
 * close the page, and depending on the result they also post "PAY_MOUTH_FINISH" so
 * MouthNightOrderActivity closes too. The presenter hooks, loading hooks and message hook are left
 * empty.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

/**
 * 夜间包月支付完成
 */
public class MouthPayResultActivity extends BaseActivity<QueryViolationsPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.sure)
    SuperButton sure;
    @BindView(R.id.sbReturn)
    SuperButton sbReturn;

    /**
     * true means the payment succeeded.
     */
    private boolean result;


    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            result = getIntent().getBooleanExtra("result", true);
        }

        // otherUI must run after result is read, since it only changes views for a failure.
        otherUI();

        // On success this posts the finish event, so the order page closes along with this one; on
        // failure only this page closes.
        sure.setOnClickListener(v -> {
            if (!result) {
                finish();
            } else {
                EventBus.getDefault().post(new FinishActMsg(), "PAY_MOUTH_FINISH");
            }
            finish();
        });

        // sbReturn works the other way round: on failure it posts the finish event, and on success
        // it only closes this page.
        sbReturn.setOnClickListener(v -> {
            if (!result) {
                EventBus.getDefault().post(new FinishActMsg(), "PAY_MOUTH_FINISH");
            }
            finish();
        });

    }

    /**
     * The layout's own views stand for success. A failure swaps in the me_false image, greys the
     * result text and shows sbReturn.
     */
    private  void otherUI(){
        if(!result){
            sure.setText("");
            sbReturn.setVisibility(View.VISIBLE);
            imgStatus.setImageResource(R.drawable.me_false);
            tvResult.setTextColor(ContextCompat.getColor(this,R.color.tv_gary1));
            tvResult.setText("");
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mouth_pay_result;
    }


    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public QueryViolationsPresenter createPresenter() {
        return new QueryViolationsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Title-bar action 2 closes the page.
     */
    @Override
    public void onClicked(View v, int action, String title) {
        if (action == 2) {
            finish();
        }
    }

}
