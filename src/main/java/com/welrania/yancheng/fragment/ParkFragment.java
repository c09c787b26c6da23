/*
 * Home screen fragment that titles itself "首页", hides the back button, shows a two-page image
 * banner and turns taps on nine layouts into launches of the matching activities. Every layout
 * shares this fragment as its click listener, and onClick picks the target activity by view id,
 * adding an extra for a few targets. onCreateView stores the instance in a static field, so other
 * code can call checkRefresh to open the intelligent-parking screen for a chosen plate.
 */
package com.welrania.yancheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.welrania.yancheng.R;
import com.welrania.qt.mvp.ui.activity.WebsiteServiceActivity;
import com.welrania.qt.mvp.ui.activity.SubscribeListActivity;
import com.welrania.yancheng.activity.IntelligentParkingAcitivity;
import com.welrania.qt.mvp.ui.activity.MoveCarServiceActivity;
import com.welrania.qt.mvp.ui.activity.NewBindCarActivity;
import com.welrania.qt.mvp.ui.activity.SubscribePilesActivity;
import com.welrania.qt.mvp.ui.activity.QueryViolationsActivity;
import com.welrania.yancheng.activity.VipListActivity;

import java.util.ArrayList;
import java.util.List;

public class ParkFragment extends Fragment implements View.OnClickListener {

    private View view;

    /**
     * Set each time onCreateView runs, so it refers to the most recently created instance; callers
     * reach checkRefresh through it.
     */
    public static ParkFragment parkFragment;

    private TextView title;

    private ImageView back;

    private RelativeLayout vipLayout;

    private RelativeLayout otherParkLayout;

    private LinearLayout intelligentParkingLayout;

    private LinearLayout preCarLayout;

    private LinearLayout preChargeLayout;

    private RelativeLayout falseTimeTransactionLayout;

    private RelativeLayout DotServiceLayout;

    private RelativeLayout mobileServiceLayout;

    private RelativeLayout violationInquiryLayout;

    private BGABanner bannerContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.parkfragment, container, false);
        parkFragment = this;
        initView();
        initData();
        return view;
    }

    /**
     * Each cast must match the view type in the parkfragment layout, or a ClassCastException is
     * thrown here.
     */
    private void initView() {
        title = (TextView) view.findViewById(R.id.title);

        back = (ImageView) view.findViewById(R.id.back_img);

        preCarLayout = (LinearLayout) view.findViewById(R.id.preCarLayout);

        preChargeLayout = (LinearLayout) view.findViewById(R.id.preChargeLayout);

        intelligentParkingLayout = (LinearLayout) view.findViewById(R.id.intelligentParkingLayout);

        otherParkLayout = (RelativeLayout) view.findViewById(R.id.otherParkLayout);

        vipLayout = (RelativeLayout) view.findViewById(R.id.vipLayout);

        falseTimeTransactionLayout = (RelativeLayout) view.findViewById(R.id.falseTimeTransactionLayout);

        DotServiceLayout = (RelativeLayout) view.findViewById(R.id.DotServiceLayout);

        mobileServiceLayout = (RelativeLayout) view.findViewById(R.id.mobileServiceLayout);

        violationInquiryLayout = (RelativeLayout) view.findViewById(R.id.violationInquiryLayout);

        bannerContent = (BGABanner) view.findViewById(R.id.banner_content);
    }

    private void initData() {
        title.setText("首页");
        // GONE removes the back button from layout entirely rather than just hiding it.
        back.setVisibility(View.GONE);

        // All nine layouts report to this fragment's onClick; a layout wired here also needs a
        // case there, or its tap does nothing.
        vipLayout.setOnClickListener(this);

        otherParkLayout.setOnClickListener(this);

        falseTimeTransactionLayout.setOnClickListener(this);

        preChargeLayout.setOnClickListener(this);

        preCarLayout.setOnClickListener(this);

        intelligentParkingLayout.setOnClickListener(this);

        DotServiceLayout.setOnClickListener(this);

        violationInquiryLayout.setOnClickListener(this);

        mobileServiceLayout.setOnClickListener(this);

        // Banner models are plain strings that the adapter below maps to images: "2" shows
        // bannerthree and "3" shows bannertwo, in that order.
        List<String> list = new ArrayList<>();
        list.add("2");
        list.add("3");

        bannerContent.setData(list, null);
        // Returning false leaves the touch unconsumed, so the ViewPager still handles swipes
        // normally.
        bannerContent.getViewPager().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Each page view is cast to ImageView and stretched with FIT_XY; a model string matching
        // no branch leaves that page's image unset.
        bannerContent.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                if (((String) model).equals("1")) {
                    ((ImageView) view).setImageResource(R.drawable.bannerone);
                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (((String) model).equals("2")) {
                    ((ImageView) view).setImageResource(R.drawable.bannerthree);
                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                }

                if (((String) model).equals("3")) {
                    ((ImageView) view).setImageResource(R.drawable.bannertwo);
                    ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        });
        bannerContent.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {

            }
        });
    }

    /**
     * Plate and colour go out as the extras "plate" and "plateColor"; the intelligentParkingLayout
     * tap opens the same screen without them.
     */
    public void checkRefresh(String plates, String plateColors) {
        // The picked car's parking is shown on the intelligent-parking screen.
        startActivity(new Intent(getActivity(), IntelligentParkingAcitivity.class).putExtra("plate", plates).putExtra("plateColor", plateColors));
    }

    /**
     * Adds nothing to the default behaviour; no state is refreshed here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // Ids not listed fall through the switch, and the tap has no effect.
        switch (v.getId()) {
            case R.id.preCarLayout:
                // Same activity as the falseTimeTransactionLayout case, told apart only by the
                // "flag" extra: 0 here, 100 there.
                startActivity(new Intent(getActivity(), SubscribeListActivity.class).putExtra("flag", 0));
                break;
            case R.id.preChargeLayout:
                startActivity(new Intent(getActivity(), SubscribePilesActivity.class));
                break;
            case R.id.intelligentParkingLayout:
                startActivity(new Intent(getActivity(), IntelligentParkingAcitivity.class));
                break;
            case R.id.otherParkLayout:
                // The "fromPage" extra of 0 is the only data passed to the bind-car screen.
                startActivity(new Intent(getActivity(), NewBindCarActivity.class).putExtra("fromPage", 0));
                break;
            case R.id.vipLayout:
                startActivity(new Intent(getActivity(), VipListActivity.class));
                break;
            case R.id.falseTimeTransactionLayout:
                startActivity(new Intent(getActivity(), SubscribeListActivity.class).putExtra("flag", 100));
                break;
            case R.id.DotServiceLayout:
                startActivity(new Intent(getActivity(), WebsiteServiceActivity.class));
                break;
            case R.id.mobileServiceLayout:
                startActivity(new Intent(getActivity(), MoveCarServiceActivity.class));
                break;
            case R.id.violationInquiryLayout:
                startActivity(new Intent(getActivity(), QueryViolationsActivity.class));
                break;
        }
    }
}
