/*
 * Lists the user's balance entries in pages of ten, with a month heading over the first row of
 * each month. onCreate and onRefresh load from offset zero. The scroll listener advances pageNo by
 * ten and loads the next page when the last row comes into view while scrolling down.
 * getBillRoadList shares the flags isLoading and isAllLoad with that listener to stop duplicate or
 * needless requests. It appends each page to lists and recomputes the heading flags before
 * notifying the adapter.
 */
package com.welrania.yancheng.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.recyclerview.CommonAdapter;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.DateUtil;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TextView title;
    private ImageView back;
    private List<ParkBean> lists = new ArrayList<ParkBean>();
    private RecyclerView rvOptional;
    private SwipeRefreshLayout swipeLayout;
    private CommonAdapter<ParkBean> commonAdapter;
    private String plates = "", plateColors = "";
    private LinearLayoutManager linearLayoutManager;
    private ProgressBar pbMore;
    /**
     * Set when a page returns fewer than ten rows. While it is true, reaching the bottom only
     * shows a toast.
     */
    private boolean isAllLoad;
    /**
     * True from the start of a request until onNext or onError runs, so repeated onScrolled calls
     * at the bottom do not request the same page twice.
     */
    private boolean isLoading;
    /**
     * Holds a row offset, not a page index. It moves through 0, 10, 20 and so on, and is sent as a
     * string together with the page size "10".
     */
    private int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentactivity);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);
        pbMore = (ProgressBar) findViewById(R.id.pb_more);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rvOptional = (RecyclerView) findViewById(R.id.rv_optional);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(linearLayoutManager);
        commonAdapter = new CommonAdapter<ParkBean>(mContext, R.layout.item_bill, lists) {
            @Override
            public void convert(ViewHolder holder, ParkBean t) {
                // Head rows show the month label and divider, and other rows hide them explicitly
                // because row views are recycled. The label takes the characters at index 5 and 6
                // of DateUtil's formatted string as the month. sysTime must be a numeric string
                // for Long.parseLong.
                if (t.isHead()){
                    holder.setVisible(R.id.month,true);
                    holder.setVisible(R.id.line,true);
                    holder.setText(R.id.month, DateUtil.getDateToString(Long.parseLong(t.getSysTime())).substring(5,7) + "月账单");
                } else {
                    holder.setVisible(R.id.month,false);
                    holder.setVisible(R.id.line,false);
                }
                // opType values "0" to "3" each pick a name, and any other value leaves the name
                // view unchanged. getOpType must not return null.
                if (t.getOpType().equals("0")){
                    holder.setText(R.id.name,"充值");
                } else if (t.getOpType().equals("1")){
                    holder.setText(R.id.name,"付费");
                } else if (t.getOpType().equals("2")){
                    holder.setText(R.id.name,"冲正退费");
                } else if (t.getOpType().equals("3")){
                    holder.setText(R.id.name,"自动退费");
                }
                if (StringUtil.isNotEmpty(t.getSysTime())){
                    holder.setText(R.id.time,DateUtil.getDateToString(Long.parseLong(t.getSysTime())));
                }
                // Only opType "1" counts as money going out, shown with a minus sign in grey.
                // Every other type is shown as an addition in orange.
                if (t.getOpType().equals("1")){
                    holder.setText(R.id.payNo,"-" + t.getChangeMoney());
                    holder.setTextColor(R.id.payNo,Color.parseColor("#555555"));
                } else {
                    holder.setText(R.id.payNo,"+" + t.getChangeMoney());
                    holder.setTextColor(R.id.payNo,Color.parseColor("#F49B35"));
                }

            }
        };
        rvOptional.setAdapter(commonAdapter);
        rvOptional.addOnScrollListener(mOnScrollListener);
        //设置头部title
        title.setText("明细");
        //左上角返回按钮点击
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBillRoadList();
    }

    @Override
    public void onRefresh() {
        // Resetting the offset makes onNext clear lists before adding the first page.
        pageNo = 0;
        getBillRoadList();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Fires only when the last adapter position is visible, the gesture moves down (dy >
            // 0) and no request is running. For example, with 20 rows loaded, lastVisibleItem 19 +
            // 1 equals 20, so pageNo moves from 10 to 20.
            if (lastVisibleItem + 1 == commonAdapter.getItemCount() && dy > 0 && !isLoading) {
                if (!isAllLoad) {
                    pbMore.setVisibility(View.VISIBLE);
                    pageNo = pageNo + 10;
                    getBillRoadList();
                } else {
                    pbMore.setVisibility(View.GONE);
                    ToastUtil.show("无更多数据");
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    private void getBillRoadList() {
        SharedPreferencesUtils.getString("id");
        isLoading = true;
        // The user id saved in SharedPreferences under "id" selects the account, and the offset
        // and page size are sent as strings.
        newService.getBillRoadList(AppUtils.getToken(), SharedPreferencesUtils.getString("id"), pageNo + "", "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<HttpTwoResult<List<ParkBean>>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                        pbMore.setVisibility(View.GONE);
                        swipeLayout.setRefreshing(false);
                        // Rolling the offset back undoes the step taken before the failed request,
                        // so the next scroll asks for the same rows again. At offset 0 there is
                        // nothing to undo. For example, a failure at 20 leaves pageNo at 10, and
                        // the next scroll moves it back to 20.
                        if (pageNo >= 10) {
                            pageNo = pageNo - 10;
                        }
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<HttpTwoResult<List<ParkBean>>> httpResult) {
                        isLoading = false;
                        pbMore.setVisibility(View.GONE);
                        // Only a load from offset zero replaces the list, and later pages are
                        // appended.
                        if (pageNo == 0){
                            lists.clear();
                        }
                        // A short page means the server has no more rows, while a full page of ten
                        // keeps loading open. So when the total is a multiple of ten, one more
                        // request returns zero rows before isAllLoad is set.
                        if (httpResult.getData().getData().size() < 10){
                            isAllLoad = true;
                        } else {
                            isAllLoad = false;
                        }
                        lists.addAll(httpResult.getData().getData());
                        // The whole list is rescanned after each page. Row 0 always becomes a
                        // head, and so does any row whose month differs from the previous row's. A
                        // month split across two pages therefore gets no second heading. Flags are
                        // only ever set to true here.
                        for (int i = 0;i < lists.size();i++){
                            if (i == 0){
                                lists.get(i).setHead(true);
                            }
                            if (i > 0){
                                if (!DateUtil.getDateToString(Long.parseLong(lists.get(i).getSysTime())).substring(5,7).equals(DateUtil.getDateToString(Long.parseLong(lists.get(i - 1).getSysTime())).substring(5,7))){
                                    lists.get(i).setHead(true);
                                }
                            }
                        }
                        commonAdapter.notifyDataSetChanged();
                        //加载完成
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

}
