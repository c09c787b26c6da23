/*
 * Shows a paged, pull-to-refresh list of parking records for the signed-in user's bound vehicles.
 * Creating the view fetches the car list and joins its plates and plate colors into
 * comma-separated strings. The first page of records is requested only after that succeeds,
 * filtered by those strings. Scrolling to the bottom requests the next page by a row offset of 10,
 * and a swipe refresh resets the offset to 0. The scroll listener and the response handlers share
 * pageNo, isLoading and isAllLoad, which keep a load-more from starting while one is pending or
 * after the last page. Tapping a row opens the detail screen for that record.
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
import com.welrania.yancheng.activity.ParkingLotDetailActivity;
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

public class ParkingLotFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private RecyclerView rvOptional;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayoutManager linearLayoutManager;
    private CommonAdapter<ParkBean> commonAdapter;
    /**
     * Rows behind the adapter, which the click handler also reads by position. A page-0 response
     * clears it, and any later page appends to it.
     */
    private List<ParkBean> lists = new ArrayList<>();
    private UserService newService;
    private ProgressBar pbMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.parkinglotfragment, container, false);
        // The service must exist before init(), because init() ends by calling getCarList(), which
        // uses it.
        newService = ServiceFactory.createNewService(UserService.class);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops pending responses from being delivered to callbacks that touch views
        // of the destroyed view.
        if (carListSubscription != null) {
            carListSubscription.unsubscribe();
        }
        if (parkingLotSubscription != null) {
            parkingLotSubscription.unsubscribe();
        }
        // A cancelled request never reaches onNext or onError, so isLoading is cleared here;
        // otherwise a recreated view would never load more pages.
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
        // Each row needs getPlateColor() to be non-null. Codes "0" to "3" each pick a drawable,
        // and any other value clears the image. Empty times clear the text.
        commonAdapter = new CommonAdapter<ParkBean>(getActivity(), R.layout.item_parkingrecord, lists) {
            @Override
            public void convert(ViewHolder holder, ParkBean t) {
                // The record's pic value is appended as the file query parameter of the download
                // URL.
                holder.setImageByUrl(R.id.parking_evidencePic, "http://fileserver.example/file-srv/download.do?file=" + t.getPic());

                if (t.getPlateColor().equals("0")) {
                    holder.setImageResource(R.id.parking_plateColorPicture, R.drawable.lanpai);
                } else if (t.getPlateColor().equals("1")) {
                    holder.setImageResource(R.id.parking_plateColorPicture, R.drawable.huangpai);
                } else if (t.getPlateColor().equals("2")) {
                    holder.setImageResource(R.id.parking_plateColorPicture, R.drawable.baipai);
                } else if (t.getPlateColor().equals("3")) {
                    holder.setImageResource(R.id.parking_plateColorPicture, R.drawable.heipai);
                } else {
                    holder.setImageResource(R.id.parking_plateColorPicture, 0);
                }
                holder.setText(R.id.parking_Address, t.getParkingName());
                holder.setText(R.id.parking_plateNumber, t.getPlate());
                if (StringUtil.isNotEmpty(t.getStartTime())) {
                    holder.setText(R.id.parking_carInTime, "驶入时间：" + t.getStartTime());
                } else {
                    holder.setText(R.id.parking_carInTime, "");
                }
                if (StringUtil.isNotEmpty(t.getEndTime())) {
                    holder.setText(R.id.parking_carOutTime, "离开时间：" + t.getEndTime());
                } else {
                    holder.setText(R.id.parking_carOutTime, "");
                }

            }
        };
        rvOptional.setAdapter(commonAdapter);
        rvOptional.addOnScrollListener(mOnScrollListener);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Bundle bundle = new Bundle();
                // The cast fails at runtime unless ParkBean implements Serializable. The detail
                // screen receives both the whole bean and its record id.
                bundle.putSerializable("parkBean", (Serializable) lists.get(position));
                startActivity(new Intent(getActivity(), ParkingLotDetailActivity.class)
                                .putExtra("recordId",lists.get(position).getRecordId()).putExtras(bundle));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Starts the load chain: records are requested only from getCarList's success branch.
        getCarList();
    }

    @Override
    public void onRefresh() {
        // With pageNo at 0, the response clears the list before adding rows. A refresh reuses the
        // current plates and plateColors and does not fetch the car list again.
        pageNo = 0;
        getParkingLotList();
    }

    /**
     * Built when the fragment is constructed. It only uses linearLayoutManager and commonAdapter
     * inside onScrolled, which runs after init() has set them.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Fires only when scrolling down (dy > 0), the last adapter row is visible and no
            // request is pending. The offset steps by 10, the same page size the "< 10" end check
            // uses. For example, the first load-more moves it from 0 to 10.
            if (lastVisibleItem + 1 == commonAdapter
                    .getItemCount() && dy > 0 && !isLoading) {
                if(!isAllLoad){
                    pbMore.setVisibility(View.VISIBLE);
                    pageNo = pageNo + 10;
                    getParkingLotList();
                }else{
                    // When everything is loaded, reaching the bottom only keeps the footer
                    // progress bar hidden.
                    pbMore.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };


    /**
     * Comma-joined filter strings for the record request. They stay empty until the car list
     * arrives.
     */
    private String plates = "";
    private String plateColors = "";
    private Subscription carListSubscription;
    private void getCarList() {
        // The request runs on the IO scheduler, and its callbacks run on the main thread so they
        // can show toasts and start the next request.
        carListSubscription = newService.getCarList(AppUtils.getToken(), SharedPreferencesUtils.getString("id")).subscribeOn(Schedulers.io())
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
                        // Only code "000000" counts as success. Any other code shows the server
                        // message, and no record request is made.
                        if (o.getCode().equals("000000")) {
                            plates = "";
                            plateColors = "";
                            // For example, two cars with plates P1 and P2 and colors "0" and "1"
                            // give "P1,P2" and "0,1" after the trailing commas are cut.
                            for(int i = 0; i<o.getData().size(); i++){
                                plates = plates + o.getData().get(i).getPlate()+",";
                                plateColors = plateColors + o.getData().get(i).getPlateColor()+",";
                            }
                            // drop the trailing comma
                            if (plates.length() > 0) {
                                plates = plates.substring(0,plates.length()-1);
                            }
                            if (plateColors.length() > 0) {
                                plateColors = plateColors.substring(0,plateColors.length()-1);
                            }
                            getParkingLotList();
                        } else {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

    private int pageNo = 0;
    private boolean isLoading;
    private Subscription parkingLotSubscription;

    private void getParkingLotList() {
        // Set before subscribing, so the scroll listener skips load-more while this request is
        // pending.
        isLoading = true;
        // pageNo is sent as a row offset, not a page index, with a fixed page size of 10. Both are
        // passed as strings.
        parkingLotSubscription = newService.getParkingLotList(AppUtils.getToken(), plates,plateColors,pageNo + "",10 + "").subscribeOn(Schedulers.io())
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
                        // Steps the offset back so the next scroll retries the same page. For
                        // example, a failure at offset 20 returns it to 10, and the next load-more
                        // asks for 20 again. A failure at 0 leaves it unchanged.
                        if (pageNo > 0) {
                            pageNo = pageNo - 10;
                        }
                    }

                    @Override
                    public void onNext(BaseJson<HttpTwoResult<List<ParkBean>>> o) {
                        isLoading = false;
                        pbMore.setVisibility(View.GONE);
                        // Offset 0 means a first load or a refresh, so the new page replaces the
                        // old rows instead of adding to them.
                        if (pageNo == 0) {
                            lists.clear();
                        }
                        // A short page, such as 7 rows, marks the end. If the last page has
                        // exactly 10 rows, isAllLoad stays false, and the next scroll fetches an
                        // empty page, which then sets it.
                        if (o.getData().getData().size() < 10) {
                            isAllLoad = true;
                        } else {
                            isAllLoad = false;
                        }
                        lists.addAll(o.getData().getData());
                        commonAdapter.notifyDataSetChanged();
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Any full page sets this back to false, including a refresh after the end was reached.
     */
    private boolean isAllLoad;
}
