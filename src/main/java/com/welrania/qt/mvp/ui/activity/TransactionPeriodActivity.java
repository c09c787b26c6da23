/*
 * Lets the user toggle seven SuperTextView rows on a period screen and leave through a confirm
 * button or the title bar. initData registers the title-bar listener and then calls
 * setupListeners, which gives every row the same pair of listeners. One listener passes the
 * inverse of getCbisChecked() back to the row's a method; the other shows a toast of the boolean
 * that onCheckedChanged receives. No presenter is supplied, and btnSure and title-bar action 2
 * both just finish the activity.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IPresenter;

/**
 * 交易周期
 */
public class TransactionPeriodActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_one)
    SuperTextView tvOne;
    @BindView(R.id.tv_two)
    SuperTextView tvTwo;
    @BindView(R.id.tv_three)
    SuperTextView tvThree;
    @BindView(R.id.tv_four)
    SuperTextView tvFour;
    @BindView(R.id.tv_five)
    SuperTextView tvFive;
    @BindView(R.id.tv_six)
    SuperTextView tvSix;
    @BindView(R.id.tv_seven)
    SuperTextView tvSeven;
    @BindView(R.id.btn_sure)
    SuperButton btnSure;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_transaction_period;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        setupListeners();
    }

    /**
     * Fourteen registrations, two per row, in the same order for tvOne through tvSeven; a row
     * added to the layout needs both to behave like the others.
     */
    private void setupListeners() {
        // The w callback receives the row itself and calls its a method with the negation of
        // getCbisChecked(), so a row whose getCbisChecked() is false gets true, and the reverse.
        tvOne.a(new SuperTextView.w() {
            @Override
            public void a(SuperTextView superTextView) {
                superTextView.a(!superTextView.getCbisChecked());
            }
        });
        // onCheckedChanged toasts b converted to text, so a box becoming checked shows "true" and
        // one becoming unchecked shows "false"; the same body repeats for the other six rows.
        tvOne.a(new SuperTextView.p() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Toast.makeText(TransactionPeriodActivity.this, b + "", Toast.LENGTH_SHORT).show();
            }
        });
        tvTwo.a(new SuperTextView.w() {
            @Override
            public void a(SuperTextView superTextView) {
                superTextView.a(!superTextView.getCbisChecked());
            }
        });
        tvTwo.a(new SuperTextView.p() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Toast.makeText(TransactionPeriodActivity.this, b + "", Toast.LENGTH_SHORT).show();
            }
        });

        tvThree.a(new SuperTextView.w() {
            @Override
            public void a(SuperTextView superTextView) {
                superTextView.a(!superTextView.getCbisChecked());
            }
        });
        tvThree.a(new SuperTextView.p() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Toast.makeText(TransactionPeriodActivity.this, b + "", Toast.LENGTH_SHORT).show();
            }
        });

        tvFour.a(new SuperTextView.w() {
            @Override
            public void a(SuperTextView superTextView) {
                superTextView.a(!superTextView.getCbisChecked());
            }
        });
        tvFour.a(new SuperTextView.p() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Toast.makeText(TransactionPeriodActivity.this, b + "", Toast.LENGTH_SHORT).show();
            }
        });

        tvFive.a(new SuperTextView.w() {
            @Override
            public void a(SuperTextView superTextView) {
                superTextView.a(!superTextView.getCbisChecked());
            }
        });
        tvFive.a(new SuperTextView.p() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Toast.makeText(TransactionPeriodActivity.this, b + "", Toast.LENGTH_SHORT).show();
            }
        });

        tvSix.a(new SuperTextView.w() {
            @Override
            public void a(SuperTextView superTextView) {
                superTextView.a(!superTextView.getCbisChecked());
            }
        });
        tvSix.a(new SuperTextView.p() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Toast.makeText(TransactionPeriodActivity.this, b + "", Toast.LENGTH_SHORT).show();
            }
        });

        tvSeven.a(new SuperTextView.w() {
            @Override
            public void a(SuperTextView superTextView) {
                superTextView.a(!superTextView.getCbisChecked());
            }
        });
        tvSeven.a(new SuperTextView.p() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Toast.makeText(TransactionPeriodActivity.this, b + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null: this screen has no presenter, and BaseActivity is extended here without a type
     * argument.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }


    /**
     * Reached through the generated binding, which attaches it to btn_sure alone, so the single
     * case is the only id that arrives.
     */
    @OnClick({R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                finish();
                break;
        }
    }

    /**
     * Only action code 2 finishes; other title-bar actions are ignored.
     */
    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }
}
