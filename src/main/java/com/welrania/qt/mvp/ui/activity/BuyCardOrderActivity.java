/*
 * Shows an order summary for buying a card and creates the order when the user confirms. The card,
 * plate, plate colour and validity time arrive as intent extras; initData reads them once and
 * fillCardInfo renders them. The same values go to QueryViolationsPresenter.createBusiness when
 * the button is pressed. A what 0 reply carries a BoCardDto that is passed on to CardPayActivity.
 * This screen stays open until an event tagged pay_finish closes it.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class BuyCardOrderActivity extends BaseActivity<QueryViolationsPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_card_num)
    SuperTextView tvCardNum;
    @BindView(R.id.tv_park_name)
    SuperTextView tvParkName;
    @BindView(R.id.tv_car_num)
    SuperTextView tvCarNum;
    @BindView(R.id.tv_valid_time)
    SuperTextView tvValidTime;
    @BindView(R.id.tv_card_money)
    SuperTextView tvCardMoney;
    @BindView(R.id.superButton)
    SuperButton superButton;
    @BindView(R.id.tv_pay_money)
    SuperTextView tvPayMoney;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    private CardDto card;
    private String plate;
    private String plateColor;
    private String validTime;

    /**
     * Registered with the simple EventBus by tag; any non-null FinishActMsg posted with this tag
     * closes the order screen.
     */
    @Subscriber(tag = "pay_finish")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            finish();
        }
    }

    /**
     * Fills the rows only when a card was passed, and hands each value to its row only when it is
     * non-empty, so a missing extra leaves that row untouched.
     */
    private void fillCardInfo() {
        if (CheckUtils.isNotNull(card)) {
            if (CheckUtils.isNotEmpty(card.getCode())) {
                tvCardNum.b(card.getCode());
            }
            if (CheckUtils.isNotEmpty(card.getRange())) {
                tvParkName.b(card.getRange());
            }
            if (CheckUtils.isNotEmpty(plate)) {
                tvCarNum.b(plate);
            }
            if (CheckUtils.isNotEmpty(validTime)) {
                tvValidTime.b(validTime);
            }
            if (CheckUtils.isNotEmpty(card.getPrice())) {
                // The price feeds both the card amount row and the payable row; joining it with an
                // empty string turns it into text.
                tvCardMoney.b(card.getPrice() + "");
            }
            if (CheckUtils.isNotEmpty(card.getPrice())) {
                tvPayMoney.b(card.getPrice() + "");
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            // Each extra may be absent; a null card skips every row in fillCardInfo, but the other
            // values are still kept for the order request.
            card = (CardDto) getIntent().getSerializableExtra("item");
            plate = getIntent().getStringExtra("car");
            validTime = getIntent().getStringExtra("time");
            plateColor = getIntent().getStringExtra("plateColor");
            me.jessyan.art.utils.LogUtils.debugInfo("选择time---->" + validTime);
        }
        fillCardInfo();
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_buy_card_order;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @OnClick(R.id.superButton)
    public void onViewClicked() {
        // Sends the values from the intent unchanged; nothing here checks that they were present.
        presenter.createBusiness(Message.obtain(this), plate, plateColor, validTime, card);
    }

    @Override
    public QueryViolationsPresenter createPresenter() {

        return new QueryViolationsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                BoCardDto boCardDto = (BoCardDto) message.obj;
                Intent intent = new Intent(this, CardPayActivity.class);
                // The BoCardDto travels as an intent extra, so it must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("boCardDto", boCardDto);
                // Started without finishing this screen, which closes later through the pay_finish
                // event.
                startActivity(intent);
                break;
        }
    }
}
