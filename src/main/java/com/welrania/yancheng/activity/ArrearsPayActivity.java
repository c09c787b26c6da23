/*
 * Lists the user's unpaid orders and lets them tick several to pay in one go. getArrearsList
 * fetches the orders on an IO thread and, back on the main thread, replaces the contents of the
 * shared list behind the adapter; it runs on every resume, on pull-to-refresh and on the
 * keyboard's search action in the plate field. Ticking a row flips that bean's check flag and
 * recomputes the total shown in price. The confirm button joins the codes of the checked orders
 * with commas and opens PaymentMethodActivity with them, the shown total and the user code.
 */
package com.welrania.yancheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.Constants;
import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.recyclerview.CommonAdapter;
import com.welrania.yancheng.entity.ArrearBean;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 欠费补缴
 */

public class ArrearsPayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView title;
    private TextView price;
    private Button sure;
    private ImageView back;

    private SwipeRefreshLayout swipeLayout;
    private RecyclerView rvOptional;


    private EditText putPlate;

    private CommonAdapter<ArrearBean> commonAdapter;
    /**
     * Single backing list shared by the adapter, the checkbox listeners and the confirm button;
     * each bean's check flag is the only record of selection, so a reload that replaces the beans
     * drops all ticks.
     */
    private List<ArrearBean> lists = new ArrayList<>();
    private String arrearsorderids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arrearspayactivity);
        // Keeps the keyboard closed when the screen opens even though putPlate can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
        sure = (Button) findViewById(R.id.sure);
        back = (ImageView) findViewById(R.id.back_img);
        putPlate = (EditText) findViewById(R.id.putPlate);
        rvOptional = (RecyclerView) findViewById(R.id.rv_optional);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);


        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new CommonAdapter<ArrearBean>(mContext, R.layout.item_arrears, lists) {

            @Override
            public void convert(final ViewHolder holder, ArrearBean t) {
                holder.setText(R.id.sectionName, t.getSectionname());
                holder.setText(R.id.inTime, "驶入时间：" + t.getStartTime());
                holder.setText(R.id.outTime, "离开时间：" + t.getEndTime());
                holder.setText(R.id.price, t.getArrearMoney());
                holder.setText(R.id.plate, t.getPlate());

                // Row views are reused, so the box is set from the bean on every bind; the
                // listener below looks up the row's position when the box changes rather than
                // holding on to t.
                if (t.isCheck()) {
                    ((CheckBox) holder.getView(R.id.checkBerth)).setChecked(true);
                } else {
                    ((CheckBox) holder.getView(R.id.checkBerth)).setChecked(false);
                }

                ((CheckBox) holder.getView(R.id.checkBerth))
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    lists.get(holder.getAdapterPosition()).setCheck(true);
                                } else {
                                    lists.get(holder.getAdapterPosition()).setCheck(false);
                                }
                                // 合计所有选中订单的欠费金额
                                Double mon = 0d;
                                // The whole list is summed rather than adding or subtracting the
                                // toggled row, so the total always matches the flags; a money text
                                // that is not a number makes parseDouble throw. With 0.1 and 0.2
                                // checked the sum is 0.30000000000000004, and rounding gives
                                // round(30.000000000000004) = 30, so "0.3" is shown.
                                for (int i = 0; i < lists.size(); i++) {
                                    if(lists.get(i).isCheck()){
                                        mon+=Double.parseDouble(lists.get(i).getArrearMoney());
                                    }
                                }
                                // This text is passed on as the "price" extra when paying, so the
                                // sum is rounded to the cent.
                                price.setText(Math.round(mon * 100) / 100.0 + "");
                            }
                        });
            }
        };
        rvOptional.setAdapter(commonAdapter);
        title.setText("欠费补缴");
        // The search key hides the keyboard, shows a progress dialog and reloads with the plate
        // text as a filter; any other action is left to the default handling by returning false.
        putPlate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(putPlate.getWindowToken(), 0);

                    // The dialog is closed in either onNext or onError of the request.
                    showProgressDialog("搜索中...", ArrearsPayActivity.this.mContext, null, true);
                    getArrearsList();
                    return true;
                }
                return false;
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so codes from an earlier tap are not repeated.
                arrearsorderids = "";
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).isCheck()) {
                        // Each code is followed by a comma, e.g. "A,B,", and the substring below
                        // drops the last one to give "A,B"; that is only valid because the empty
                        // case is handled first.
                        arrearsorderids += lists.get(i).getArrearCode() + ",";
                    }
                }
                if (StringUtil.isEmpty(arrearsorderids)) {
                    ToastUtil.show("请选择欠费订单");
                }else{
                    // The price extra is the displayed text, so it carries the rounded total
                    // rather than a freshly computed sum.
                    startActivity(new Intent(mContext,PaymentMethodActivity.class)
                            .putExtra("type","0")
                            .putExtra("arrearsorderids", arrearsorderids.substring(0,arrearsorderids.length()-1))
                            .putExtra("price",price.getText().toString())
                            .putExtra("createUser", SharedPreferencesUtils.getString(Constants.PREF_USERCODE)));
                }
            }
        }
        );

    }


    @Override
    protected void onResume() {
        // Runs on every return to this screen, including the first one after onCreate; the total
        // is reset to "0.0" because the reload brings new beans with no ticks.
        getArrearsList();
        arrearsorderids="";
        price.setText("0.0");
        super.onResume();
    }

    @Override
    public void onRefresh() {
        getArrearsList();
    }

    private void getArrearsList() {
        // The plate filter is the field's current text, which is empty when nothing has been
        // typed. Results are delivered on the main thread because both callbacks touch views.
        newService.getArrearsList(AppUtils.getToken(),
                SharedPreferencesUtils.getString(Constants.PREF_USERCODE),
                putPlate.getText().toString(), "", "0", "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<HttpTwoResult<List<ArrearBean>>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks close the dialog and stop the refresh spinner, because
                        // the same request may have been started by search, pull-to-refresh or
                        // resume.
                        closeProgressDialog();
                        swipeLayout.setRefreshing(false);
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<HttpTwoResult<List<ArrearBean>>> o) {
                        closeProgressDialog();
                        // The list is emptied and refilled in place because the adapter holds this
                        // same list object, so notifyDataSetChanged is enough to show the new
                        // rows.
                        lists.clear();
                        lists.addAll(o.getData().getData());
                        commonAdapter.notifyDataSetChanged();
                        swipeLayout.setRefreshing(false);
                    }
                });
    }
}
