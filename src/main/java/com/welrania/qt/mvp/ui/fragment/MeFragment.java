/*
 * Builds the profile screen and keeps it current. initData fills the avatar, nickname and version
 * from values stored through DataHelper. Each onResume, and each time the fragment is shown again
 * after being hidden, asks MePresenter for user info; onResume also asks for the service phone.
 * Replies come back through handleMessage, which writes servicePhone, mineDto and
 * authenticationDto and refreshes the header. Row taps are dispatched in a(SuperTextView) and
 * avatar taps in onClick(View), and both read that shared state when starting screens. The service
 * row goes through a confirm dialog and a permission check before dialing, and two event-bus
 * subscribers tagged HEAD and NAME update the avatar and name from events.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.filter.VersionCheckDialog;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.model.entity.MemberDto;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.AuthenticationActivity;
import com.welrania.qt.mvp.ui.activity.ComplaintListActivity;
import com.welrania.qt.mvp.ui.activity.ConfigActivity;
import com.welrania.qt.mvp.ui.activity.MouthCarManagerActivity;
import com.welrania.qt.mvp.ui.activity.MouthNightListActivity;
import com.welrania.qt.mvp.ui.activity.NotificationMsgActivity;
import com.welrania.qt.mvp.ui.activity.ParkingRecordActivity;
import com.welrania.qt.mvp.ui.activity.UserInfoActivity;
import com.welrania.qt.mvp.ui.utils.AndroidUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.UpdateChecker;
import com.welrania.qt.mvp.ui.widget.CircleImageView;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.Subscriber;

/**
 * Profile tab. It shows the avatar, nickname, verification state and app version, and routes each
 * row to its screen. Presenter results arrive in handleMessage(Message) and are switched on message.what.
 */
public class MeFragment extends BaseFragment<MePresenter> implements IView, View.OnClickListener, SuperTextView.w {
    @BindView(R.id.tv_real_name)
    SuperTextView tvRealName;
    @BindView(R.id.tv_bearth_manager)
    SuperTextView tvBearthManager;
    @BindView(R.id.tv_cost_money)
    SuperTextView tvCostMoney;
    @BindView(R.id.tv_suggestion)
    SuperTextView tvSuggestion;
    @BindView(R.id.tv_service_phone)
    SuperTextView tvServicePhone;
    @BindView(R.id.tvAddMonth)
    SuperTextView tvAddMonth;
    @BindView(R.id.tvMonth)
    SuperTextView tvMonth;
    @BindView(R.id.tv_msg)
    SuperTextView tvMsg;
    @BindView(R.id.tv_set)
    SuperTextView tvSet;
    @BindView(R.id.img_user)
    CircleImageView imgUser;
    @BindView(R.id.rly_img)
    FrameLayout rlyImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.tvVersion)
    SuperTextView tvVersion;
    /**
     * Number handed to DeviceUtils.openDial when a code 4 reply arrives. It starts as "110" and is
     * overwritten by a code 0 reply and by updateUserInfo with getCustomerPhone(), keeping
     * whatever those give, empty included. showServicePhoneDialog checks it for empty before
     * showing it.
     */
    private String servicePhone = "110";
    /**
     * Built once in initData from the host activity and handed to every checkPermissions call,
     * both from the code 5 branch and from the dialog's confirm button.
     */
    private RxPermissions permissions;
    private AlertDialogCustom serviceDialog;
    /**
     * Last user info from a code 9 reply; null until that reply arrives.
     */
    private MineDto mineDto;
    /**
     * Second presenter built in obtainPresenter from the same AppComponent; this class uses it
     * only to release and null it in onDestroy, and the null check there makes a repeat call skip
     * it.
     */
    private CarManagerPresenter carManagerPresenter;
    /**
     * Set only by updateUserInfo when the status is non-empty. It is passed to
     * AuthenticationActivity whenever the real-name row's right text is not "未认证", and stays null
     * if no status has arrived.
     */
    private AuthenticationDto authenticationDto;

    /**
     * Passes this fragment to each row's a(...) and sets it as the avatar's OnClickListener, so
     * avatar taps reach onClick(View); the fragment's own a(SuperTextView) below dispatches on row
     * ids. Must run after the views are bound, as it does from initData.
     */
    private void initClickListeners() {
        tvRealName.a(this);
        tvBearthManager.a(this);
        tvCostMoney.a(this);
        tvSuggestion.a(this);
        tvServicePhone.a(this);
        tvAddMonth.a(this);
        tvVersion.a(this);
        tvMonth.a(this);
        tvMsg.a(this);
        tvSet.a(this);
        imgUser.setOnClickListener(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs the host activity; it is created here so both permission-check paths have it
        // before any tap can reach them.
        permissions = new RxPermissions(mActivity);
        initClickListeners();
        // Shows the cached picture and nickname at once; user info from the presenter replaces
        // them later.
        String userPic = DataHelper.getString(getContext(), "userPic");
        ImageLoader.getInstance().loadAvatar(mActivity, userPic, imgUser);
        String nickName = DataHelper.getString(getContext(), "nickName");
        userName.setText(nickName);
        // Prefixes the version name, e.g. a version name of 2.0.1 is passed on as "V2.0.1".
        tvVersion.b("V" + AndroidUtils.getVersionName(mActivity));
    }

    @Override
    public MePresenter obtainPresenter() {
        // Both presenters share one AppComponent; carManagerPresenter is created as a side effect
        // of building the MePresenter that is returned.
        me.jessyan.art.di.component.AppComponent appComponent = ArtUtils.obtainAppComponentFromContext(mActivity);
        carManagerPresenter = new CarManagerPresenter(appComponent);
        return new MePresenter(appComponent);
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(mActivity);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Codes 8 and 4 act only when message.isFromPresenter(MePresenter.class) holds; the other codes act
        // unconditionally.
        switch (message.what) {
            case 8:
                if (message.isFromPresenter(MePresenter.class)) {
                    MemberDto member = (MemberDto) message.obj;
                    if (CheckUtils.isNotNull(member) && CheckUtils.isNotEmpty(member.getNickName())) {
                        userName.setText(member.getNickName());
                    }
                }
                break;
            case 6:
                ArtUtils.startActivity(mActivity, new Intent(Settings.ACTION_SETTINGS));
                break;
            case 5:
                // Starts a new permission check with a fresh message addressed back to this
                // fragment and tagged MePresenter.
                mPresenter.checkPermissions(Message.obtain(this, MePresenter.class), permissions);
                break;
            case 4:
                if (message.isFromPresenter(MePresenter.class)) {
                    me.jessyan.art.utils.DeviceUtils.openDial(mActivity, servicePhone);
                }
                break;
            case 9:
                // Assigned before the null check, so a null reply clears the previous mineDto, and
                // later avatar taps then pass null to UserInfoActivity.
                mineDto = (MineDto) message.obj;
                if (CheckUtils.isNotNull(mineDto)) {
                    updateUserInfo(mineDto);
                }
                break;
            case 0:
                // Cast without a check: a non-String obj throws ClassCastException, and a null obj
                // sets servicePhone to null.
                servicePhone = (String) message.obj;
                break;
            case 100:
                message.isFromPresenter(CarManagerPresenter.class);
                break;
            default:
        }
    }

    /**
     * Copies a user-info reply into the header. servicePhone is always overwritten, the nickname
     * only when it is non-empty (so an empty name keeps the current text), and the avatar is
     * always reloaded.
     */
    @SuppressLint("SetTextI18n")
    private void updateUserInfo(MineDto mineDto) {
        this.servicePhone = mineDto.getCustomerPhone();
        if (CheckUtils.isNotEmpty(mineDto.getNickName())) {
            userName.setText(mineDto.getNickName());
        }
        ImageLoader.getInstance().loadAvatar(mActivity, mineDto.getUserPic(), imgUser);
        // Statuses "0", "1" and "2" each pick one label. Any other non-empty value still builds
        // authenticationDto but leaves the row text as it was. An empty status keeps the previous
        // authenticationDto.
        if (CheckUtils.isNotEmpty(mineDto.getAuthenticationStatus())) {
            authenticationDto = new AuthenticationDto();
            authenticationDto.setAuthenticationStatus(mineDto.getAuthenticationStatus());
            if ("0".equals(mineDto.getAuthenticationStatus())) {
                tvRealName.b("审核中");
            } else if ("1".equals(mineDto.getAuthenticationStatus())) {
                tvRealName.b("审核通过");
            } else if ("2".equals(mineDto.getAuthenticationStatus())) {
                tvRealName.b("审核未通过");
            }
        }
    }

    /**
     * Dispatches on the row's view id. Most rows open one activity each, the service row opens the
     * dial dialog, and the version row runs UpdateChecker with a VersionCheckDialog. Ids not
     * listed fall to the empty default.
     */
    @Override
    public void a(SuperTextView superTextView) {
        switch (superTextView.getId()) {
            case R.id.tv_bearth_manager:
                Intent intent = new Intent(mActivity, ParkingRecordActivity.class);
                ArtUtils.startActivity(mActivity, intent);
                break;
            case R.id.tv_cost_money:
                Intent intentCost = new Intent(mActivity, ArrearsPayActivity.class);
                ArtUtils.startActivity(mActivity, intentCost);
                break;
            case R.id.tv_real_name:
                // Exact text match: only "未认证" opens the screen without data. Any other text,
                // including the labels set by updateUserInfo, passes authenticationDto, which may
                // still be null.
                if ("未认证".equals(tvRealName.getRightString())) {
                    Intent intentAuth = new Intent(mActivity, AuthenticationActivity.class);
                    ArtUtils.startActivity(mActivity, intentAuth);
                } else {
                    Intent intentAuth = new Intent(mActivity, AuthenticationActivity.class);
                    intentAuth.putExtra("authenticationDto", authenticationDto);
                    ArtUtils.startActivity(mActivity, intentAuth);
                }
                break;
            case R.id.tv_suggestion:
                Intent intentSes = new Intent(mActivity, ComplaintListActivity.class);
                ArtUtils.startActivity(mActivity, intentSes);
                break;
            case R.id.tv_service_phone:
                showServicePhoneDialog();
                break;
            case R.id.tvAddMonth:
                Intent intentMonth = new Intent(mActivity, MouthCarManagerActivity.class);
                ArtUtils.startActivity(mActivity, intentMonth);
                break;
            case R.id.tvVersion:
                UpdateChecker.checkUpdate(
                        new VersionCheckDialog(mActivity, true)
                );
                break;
            case R.id.tvMonth:
                Intent monthList = new Intent(mActivity, MouthNightListActivity.class);
                ArtUtils.startActivity(mActivity, monthList);
                break;
            case R.id.tv_msg:
                Intent intentMsg = new Intent(mActivity, NotificationMsgActivity.class);
                ArtUtils.startActivity(mActivity, intentMsg);
                break;
            case R.id.tv_set:
                Intent intentSet = new Intent(mActivity, ConfigActivity.class);
                ArtUtils.startActivity(mActivity, intentSet);
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_user:
                Intent intent = new Intent(mActivity, UserInfoActivity.class);
                intent.putExtra("mineDto", mineDto);
                ArtUtils.startActivity(mActivity, intent);
                break;
            default:
        }
    }

    /**
     * Builds a new dialog on every tap and stores it in serviceDialog, so the listeners below
     * dismiss the newest one.
     */
    private void showServicePhoneDialog() {
        serviceDialog = new AlertDialogCustom
                .Builder(mActivity)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        serviceDialog.setText(R.id.tv_title, "联系客服");
        // With a number, the label is the app_service string followed by it. With an empty
        // servicePhone only a fixed label is shown, yet confirming still runs the permission
        // check.
        if (CheckUtils.isNotEmpty(servicePhone)) {
            serviceDialog.setText(R.id.textView4, getString(R.string.app_service) + servicePhone);
        } else {
            serviceDialog.setText(R.id.textView4, "服务咨询电话:");
        }
        serviceDialog.setText(R.id.tv_sure, "确定拨打");
        // Confirming does not dial here; it dismisses and starts the permission check, and dialing
        // happens in the code 4 branch of handleMessage(Message).
        serviceDialog.setOnClickListener(R.id.tv_sure, view -> {
            serviceDialog.dismiss();
            mPresenter.checkPermissions(Message.obtain(this, MePresenter.class), permissions);
        });
        serviceDialog.setOnClickListener(R.id.tv_cancel, view -> serviceDialog.dismiss());
    }

    @Override
    public void onDestroy() {
        // carManagerPresenter was built by this fragment, so it is destroyed here after the base
        // class's teardown.
        super.onDestroy();
        if (carManagerPresenter != null) {
            carManagerPresenter.onDestroy();
            carManagerPresenter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refetches user info whenever the fragment is shown again after being hidden; the service
        // phone is refetched only in onResume.
        super.onHiddenChanged(hidden);
        LogUtils.debugInfo("onHiddenChanged停车记录MeFragment03----->" + hidden);
        if (!hidden) {
            mPresenter.loadUserInfo(Message.obtain(this, MePresenter.class));
        }
    }

    @Override
    public void onResume() {
        // Each resume requests both the service phone and the user info, each with its own message
        // addressed back to this fragment.
        super.onResume();
        mPresenter.loadServiceTelephone(Message.obtain(this, MePresenter.class));
        mPresenter.loadUserInfo(Message.obtain(this, MePresenter.class));
    }

    public static MeFragment newInstance() {
        // The arguments bundle is empty, and nothing in this class reads it.
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Event-bus subscriber for tag "HEAD": reloads the avatar from the event's head URI and
     * ignores a null event.
     */
    @Subscriber(tag = "HEAD")
    private void updateUserImgWithTag(EventMsg msg) {
        if (msg != null) {
            ImageLoader.getInstance().loadAvatar(mActivity, msg.getHeadUri(), imgUser);
        }
    }

    /**
     * Subscriber for tag "NAME": sets the name text to the event's message without the empty check
     * that updateUserInfo applies.
     */
    @Subscriber(tag = "NAME")
    private void updateUserWithTag(EventMsg msg) {
        if (msg != null) {
            userName.setText(msg.getMessage());
        }
    }
}
