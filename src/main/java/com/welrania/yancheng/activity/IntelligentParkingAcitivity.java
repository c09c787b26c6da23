/*
 * Parking screen that pages through parking records for the user's bound cars. Each resume fetches
 * the cars, joins their plates and plate colours into two comma-separated strings, and then chains
 * two queries: getLoadParking replaces the shared record list and then calls getParkingLot, which
 * appends its own records. The result is one CarParkFragment per record, with a matching row of
 * dots. When there are no cars or no records, the noCarPark panel is shown instead.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrania.yancheng.R;
import com.welrania.yancheng.entity.CarBean;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.fragment.CarParkFragment;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*智能停车*/
public class IntelligentParkingAcitivity extends BaseActivity {

    // 停车界面的滑动
    private ViewPager mViewPager;
    /**
     * Replaced by a new adapter each time getParkingLot rebuilds the pages.
     */
    private FragAdapter mAdapter;
    /**
     * The same list instance is handed to FragAdapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LinearLayout noCarPark;
    private FrameLayout haveCarPark;
    private LinearLayout layout;
    /**
     * Holds one dot per page, with each dot's index equal to its page position; onPageSelected
     * depends on this.
     */
    private List<ImageView> mDotViews;
    private ImageView back;
    /**
     * Comma-joined plates; the i-th plate pairs with the i-th entry in plateColors because both
     * strings are built in a single loop.
     */
    private String plates = "";
    private String plateColors = "";
    /**
     * Collects the getLoadParking records first and the getParkingLot records after them, and this
     * order becomes the page order.
     */
    private List<ParkBean> lists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligentparkingactivity);
        mViewPager = (ViewPager) findViewById(R.id.content);
        layout = (LinearLayout) findViewById(R.id.dots);
        noCarPark = (LinearLayout) findViewById(R.id.noCarPark);
        haveCarPark = (FrameLayout) findViewById(R.id.haveCarPark);
        back = (ImageView) findViewById(R.id.back_img);
        mDotViews = new ArrayList<>();
        // Marks only the dot at the selected position with c1 and all the others with c2.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mDotViews.size(); i++) {
                    if (i == position) {
                        mDotViews.get(i).setImageResource(R.drawable.c1);
                    } else {
                        mDotViews.get(i).setImageResource(R.drawable.c2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the cars and pages are fetched and rebuilt each time the screen
        // comes back into view.
        getCarList();
        super.onResume();
    }

    /*
    * 获取绑定车辆
    * */
    public void getCarList() {
        // The query uses the stored token and the user id saved under "id".
        newService.getCarList(AppUtils.getToken(), SharedPreferencesUtils.getString("id"))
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
                        if (o.getCode().equals("000000")) {

                            // With null data neither panel changes, and the views stay as they
                            // were.
                            if (o.getData() != null) {
                                if (o.getData().size() != 0) {
                                    noCarPark.setVisibility(View.GONE);
                                    haveCarPark.setVisibility(View.VISIBLE);
                                    // Both fields live as long as the activity, so without this
                                    // reset each resume would append the plates again.
                                    plateColors = "";
                                    plates = "";
                                    // With cars ("A", 1) and ("B", 2), the loop builds "A,B," and
                                    // "1,2,"; the trims below turn these into "A,B" and "1,2".
                                    for (int i = 0; i < o.getData().size(); i++) {
                                        plates += o.getData().get(i).getPlate() + ",";
                                        plateColors += o.getData().get(i).getPlateColor() + ",";
                                    }
                                    // The list is not empty here, so each string ends with a
                                    // comma, and this strips the last one.
                                    plates = plates.substring(0, plates.length() - 1);
                                    plateColors = plateColors.substring(0, plateColors.length() - 1);

                                    getLoadParking();

                                } else {
                                    noCarPark.setVisibility(View.VISIBLE);
                                    haveCarPark.setVisibility(View.GONE);

                                }

                            }

                        } else {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

    /*
    * 查询装载停车场
    * */
    private void getLoadParking() {
        newService.getLoadParking(AppUtils.getToken(), plates, plateColors,"0","100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<List<ParkBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<List<ParkBean>> o) {
                        // Each load starts from an empty list, so a failed query leaves no entries
                        // from the previous load behind.
                        lists.clear();
                        if (o.getCode().equals("000000")) {
                            if(o.getData()!=null){
                                lists.addAll(o.getData());
                            }
                        }
                        // Runs whether or not this query returned the success code, but not after
                        // onError, so a network failure here stops the chain and the pages are not
                        // rebuilt.
                        getParkingLot();

                    }
                });
    }

    /*
    * 查询停车场
    * */
    private void getParkingLot() {
        newService.getParkingLot(AppUtils.getToken(), plates, plateColors)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<List<ParkBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<List<ParkBean>> o) {
                        // Any other code leaves the current panels and pages unchanged.
                        if (o.getCode().equals("000000")) {

                            if(o.getData()!=null){
                                // These records are appended after the ones getLoadParking stored,
                                // so they follow them in page order.
                                for (int i = 0; i < o.getData().size(); i++) {
                                    lists.add(o.getData().get(i));
                                }
                                // No records from either query shows the no-car panel, even though
                                // cars are bound.
                                if(lists.size()==0){
                                    haveCarPark.setVisibility(View.GONE);
                                    noCarPark.setVisibility(View.VISIBLE);
                                }else {
                                    haveCarPark.setVisibility(View.VISIBLE);
                                    noCarPark.setVisibility(View.GONE);
                                    // The fragments, dots and dot views are cleared together so
                                    // that their counts match lists after the rebuild.
                                    fragments.clear();
                                    mDotViews.clear();
                                    layout.removeAllViews();
                                    for (int i = 0; i < lists.size(); i++) {
                                        ImageView imageView = new ImageView(mContext);
                                        // The padding values are raw pixels and are not converted
                                        // from dp.
                                        imageView.setPadding(8, 0, 8, 0);
                                        // Dot 0 starts selected because a new adapter opens on
                                        // page 0, and onPageSelected takes over from there.
                                        if (i == 0) {
                                            imageView.setImageResource(R.drawable.c1);
                                        } else {
                                            imageView.setImageResource(R.drawable.c2);
                                        }
                                        mDotViews.add(imageView);
                                        layout.addView(imageView);

                                        CarParkFragment carPark = new CarParkFragment();
                                        Bundle bundle = new Bundle();
                                        // The cast compiles for any type, but it throws
                                        // ClassCastException at runtime unless ParkBean implements
                                        // Serializable.
                                        bundle.putSerializable("parkBean", (Serializable) lists.get(i));
                                        carPark.setArguments(bundle);
                                        fragments.add(carPark);
                                    }

                                    mAdapter = new FragAdapter(getSupportFragmentManager(), fragments);
                                    mViewPager.setAdapter(mAdapter);
                                    // A car picked in ChooseCarActivity (ParkFragment.checkRefresh) opens on its page.
                                    for (int i = 0; i < lists.size(); i++) {
                                        // When several records match, the last match wins. When
                                        // the extra is missing or no plate matches, equals returns
                                        // false every time and the pager stays on page 0.
                                        if (lists.get(i).getPlate().equals(getIntent().getStringExtra("plate"))) {
                                            mViewPager.setCurrentItem(i);
                                        }
                                    }
                                }

                            }

                        }

                    }
                });
    }


    /**
     * ViewPager适配器
     */
    public class FragAdapter extends FragmentPagerAdapter {
        /**
         * Holds the activity's fragments list itself, so changes to that list change what this
         * adapter reports.
         */
        private List<Fragment> mFragments;

        public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public Fragment getItem(int arg0) {
            return mFragments.get(arg0);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        // Each fragment gets its own id, so a fresh adapter's pages are not taken for the old ones
        // that the fragment manager still holds.
        @Override
        public long getItemId(int position) {
            return mFragments.get(position).hashCode();
        }
    }
}
