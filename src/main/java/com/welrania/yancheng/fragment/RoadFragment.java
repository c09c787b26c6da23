/*
 * Shows the signed-in user's parking records in a paged list that supports pull-to-refresh. When
 * the view is created, it fetches the user's cars and joins their plates and plate colors into
 * comma-separated strings. It then requests records 10 at a time using those strings. Scrolling to
 * the end requests the next offset, and a pull resets the offset to 0. Results are appended to a
 * list the adapter shares, and tapping a row opens a detail screen for that record. The loading
 * flag and both subscriptions are shared by the network callbacks, the scroll listener and
 * onDestroyView, which unsubscribes both.
 */
package com.welrania.yancheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.welrania.yancheng.R;
import com.welrania.yancheng.activity.LoadParkDetailActivity;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.recyclerview.CommonAdapter;
import com.welrania.yancheng.adapter.recyclerview.OnItemClickListener;
import com.welrania.yancheng.entity.CarBean;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * This is the same list instance the adapter renders. It is changed in place and then followed
     * by notifyDataSetChanged, so it must be cleared and refilled, never replaced with a new list.
     */
    private  List<ParkBean> lists = new ArrayList<>();
    private UserService newService;

    /**
     * Holds the comma-joined plates of the user's cars, in the same order as plateColors. It stays
     * empty until the car list request succeeds with a success code.
     */
    private String plates = "";
    private String plateColors = "";

    // 分页参数
    private int pageNo = 0;
    /**
     * pageNo above is an item offset, not a page number: it moves in steps of 10, matching the
     * page size sent to the server. isAllLoad turns true once a page returns fewer than 10 rows,
     * and then further scroll loads stop.
     */
    private boolean isAllLoad;//是否加载全部
    /**
     * Set before each record request and cleared in both of its callbacks. The scroll listener
     * skips loading while it is true, so one offset is not requested twice.
     */
    private boolean isLoading;//是否正在加载
    private SwipeRefreshLayout swipeLayout;//下拉刷新
    private ProgressBar pbMore;//进度条
    private CommonAdapter<ParkBean> commonAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rvOptional;
    private View view;
    /**
     * Kept so onDestroyView can unsubscribe them; each new request overwrites its field.
     */
    private Subscription carListSubscription, loadParkSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.roadfragment, container, false);
        // The service must exist before init runs, because init ends by calling getCarList.
        newService = ServiceFactory.createNewService(UserService.class);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (carListSubscription != null) {
            carListSubscription.unsubscribe();
        }
        if (loadParkSubscription != null) {
            loadParkSubscription.unsubscribe();
        }
        // Cleared because unsubscribing can cut off a request before its callbacks run, which
        // would otherwise leave scroll loading blocked if the view is created again.
        isLoading = false;
        super.onDestroyView();
    }

    private void init() {
        pbMore = (ProgressBar) view.findViewById(R.id.pb_more);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvOptional = (RecyclerView) view.findViewById(R.id.rv_optional);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(linearLayoutManager);
        // The adapter holds lists by reference, so changes made to lists appear after a notify
        // call.
        commonAdapter = new CommonAdapter<ParkBean>(getActivity(), R.layout.item_roadrecord, lists) {

            @Override
            public void convert(ViewHolder holder, ParkBean t) {
                // The evidence image address is a fixed download address with the record's picture
                // value appended.
                holder.setImageByUrl(R.id.road_evidencePic, "http://files.example/file-srv/download.do?file=" + t.getPic());
                // Plate color codes 0 to 3 pick the matching plate image; any other value sets
                // image resource 0.
                if (t.getPlateColor().equals("0")) {//蓝牌 0
                    holder.setImageResource(R.id.road_plateColorPicture, R.drawable.lanpai);
                } else if (t.getPlateColor().equals("1")) {//黄牌 1
                    holder.setImageResource(R.id.road_plateColorPicture, R.drawable.huangpai);
                } else if (t.getPlateColor().equals("2")) {//白牌 2
                    holder.setImageResource(R.id.road_plateColorPicture, R.drawable.baipai);
                } else if (t.getPlateColor().equals("3")) {//黑牌 3
                    holder.setImageResource(R.id.road_plateColorPicture, R.drawable.heipai);
                } else {
                    holder.setImageResource(R.id.road_plateColorPicture, 0);
                }
                holder.setText(R.id.road_Address, t.getSectionName());
                holder.setText(R.id.road_plateNumber, t.getPlate());
                // The entry and exit labels are set to empty text rather than left alone, so a
                // recycled row does not show another record's time.
                if (StringUtil.isNotEmpty(t.getChargeStart())) {
                    holder.setText(R.id.road_carInTime, "驶入时间：" + t.getChargeStart());
                } else {
                    holder.setText(R.id.road_carInTime, "");
                }
                if (StringUtil.isNotEmpty(t.getChargeEnd())) {
                    holder.setText(R.id.road_carOutTime, "离开时间：" + t.getChargeEnd());
                } else {
                    holder.setText(R.id.road_carOutTime, "");
                }

            }
        };

        rvOptional.setAdapter(commonAdapter);
        rvOptional.addOnScrollListener(mOnScrollListener);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Bundle bundle = new Bundle();
                // The clicked record goes as a serializable extra and its recordId as a separate
                // extra; both are read from lists at the clicked position.
                bundle.putSerializable("parkBean", (Serializable) lists.get(position));
                startActivity(new Intent(getActivity(), LoadParkDetailActivity.class).putExtra("recordId", lists.get(position).getRecordId()).putExtras(bundle));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // On first load, records are requested only after the car list returns, because the record
        // query needs the plate strings.
        getCarList();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

            // Fires only when the final item is visible, the user is scrolling down and no request
            // is in flight. Example: with 10 rows loaded, the last visible index is 9 and 9 + 1 ==
            // 10, so pageNo goes from 0 to 10 and rows 10 to 19 are requested.
            if (lastVisibleItem + 1 == commonAdapter.getItemCount() && dy > 0 && !isLoading) {
                if (!isAllLoad) {
                    pbMore.setVisibility(View.VISIBLE);
                    pageNo = pageNo + 10;
                    getLoadParkList();
                } else {
                    // Everything is loaded, so only the footer spinner is hidden and no request is
                    // made.
                    pbMore.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    };

    @Override
    public void onRefresh() {
        // A refresh reuses the plate strings from the last car list call. Offset 0 makes the
        // response replace the list instead of extending it.
        pageNo = 0;
        getLoadParkList();
    }

    //获取我的车辆
    private void getCarList() {
        carListSubscription = newService.getCarList(AppUtils.getToken(), SharedPreferencesUtils.getString("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<List<CarBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<List<CarBean>> o) {
                        // Only this code builds the plate strings and loads records; any other
                        // code shows the server message and loads nothing.
                        if (o.getCode().equals("000000")) {
                            plates = "";
                            plateColors = "";
                            // Builds both strings in the same order. Example: car A with color 0
                            // and car B with color 1 give "A,B," and "0,1,", which are trimmed
                            // below to "A,B" and "0,1".
                            for (int i = 0; i < o.getData().size(); i++) {
                                plates += o.getData().get(i).getPlate() + ",";
                                plateColors += o.getData().get(i).getPlateColor() + ",";
                            }

                            // 去掉末尾的逗号
                            if (plates.length() > 0) {
                                // With no cars both strings stay empty, and the length check
                                // avoids substring(0, -1).
                                plates = plates.substring(0, plates.length() - 1);
                            }
                            if (plateColors.length() > 0) {
                                plateColors = plateColors.substring(0, plateColors.length() - 1);
                            }
                            getLoadParkList();
                        } else {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

    //获取停车中列表
    private void getLoadParkList() {
        // Set before subscribing, so end-of-list scroll events are ignored until one of the
        // callbacks clears it.
        isLoading = true;
        // The offset and the fixed page size 10 are sent as strings.
        loadParkSubscription = newService.getLoadParkList(AppUtils.getToken(), plates, plateColors, pageNo + "", 10 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<HttpTwoResult<List<ParkBean>>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                        isLoading = false;
                        pbMore.setVisibility(View.GONE);
                        swipeLayout.setRefreshing(false);
                        // Rolls back the step the scroll listener added, so the next scroll
                        // retries the same page. Example: a failed request at offset 20 sets
                        // pageNo back to 10, and the next scroll asks for 20 again. Offset 0 is
                        // left unchanged.
                        if (pageNo > 0) {
                            pageNo = pageNo - 10;
                        }
                    }

                    @Override
                    public void onNext(BaseJson<HttpTwoResult<List<ParkBean>>> o) {
                        isLoading = false;
                        pbMore.setVisibility(View.GONE);
                        // Offset 0 means either the first load or a refresh, so old rows are
                        // dropped before the new ones are appended.
                        if (pageNo == 0) {
                            lists.clear();
                        }
                        // A short page marks the end. A full page of 10 keeps scrolling enabled
                        // even when no rows remain; in that case the next request returns an empty
                        // page, and that empty page sets the flag.
                        if (o.getData().getData().size() < 10) {
                            isAllLoad = true;
                        } else {
                            isAllLoad = false;
                        }

                        lists.addAll(o.getData().getData());
                        commonAdapter.notifyDataSetChanged();
                        // Stops the pull-to-refresh spinner whether or not the load came from a
                        // pull.
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

}
