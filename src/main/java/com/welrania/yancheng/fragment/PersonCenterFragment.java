/*
 * Runs the user's personal-center screen. It shows the nickname, avatar, wallet balance, number of
 * bound cars and real-name authentication status. Taps on its rows open other activities or a
 * dialog that calls the service phone. The service phone number is fetched once when the view is
 * created. The status, car count and balance requests, plus the name and avatar from shared
 * preferences, run on every onResume, so values edited in the opened screens show on return. The
 * authentication status is kept both as label text and as authenticationBean: the click handler
 * checks the label and hands the bean to the next screen. Each request counts only code "000000"
 * as success and otherwise toasts the server message.
 */
package com.welrania.yancheng.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.activity.ArrearsPayActivity;
import com.welrania.yancheng.activity.AuthenticationActivity;
import com.welrania.yancheng.activity.CarListActivity;
import com.welrania.yancheng.activity.ComplaintProposalActivity;
import com.welrania.yancheng.activity.MyPurseActivity;
import com.welrania.yancheng.activity.ParkingRecordActivity;
import com.welrania.yancheng.activity.PersonInformationActivity;
import com.welrania.yancheng.activity.SetUpActivity;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.yancheng.entity.CarBean;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.WalletBean;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.ImageUtil;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonCenterFragment extends Fragment implements View.OnClickListener{

    private TextView name;
    private ImageView headIcon;
    private View view;
    private UserService newService;
    private LinearLayout myWalletLayout;
    private LinearLayout carBindLayout;
    private LinearLayout parkingRecordLayout;
    private LinearLayout setUpLayout;
    private LinearLayout complaintProposalLayout;
    private LinearLayout servicePhone;
    private LinearLayout arrearsListLayout;
    private TextView userBalance;
    private TextView plateNum;
    /**
     * Besides showing the status, its text decides in onClick whether the certification row opens
     * anything.
     */
    private TextView isCertificationTxt;
    private RelativeLayout certificationLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.personcenteractivity,container,false);
        newService = ServiceFactory.createNewService(UserService.class);
        // initView() must run first, because initData() registers listeners on the views it finds.
        initView();
        initData();
        return view;
    }

    private void initView() {
        name = (TextView) view.findViewById(R.id.name);
        headIcon = (ImageView) view.findViewById(R.id.headIcon);
        myWalletLayout = (LinearLayout) view.findViewById(R.id.myWalletLayout);
        carBindLayout = (LinearLayout) view.findViewById(R.id.carBindLayout);
        parkingRecordLayout = (LinearLayout) view.findViewById(R.id.parkingRecordLayout);
        setUpLayout = (LinearLayout) view.findViewById(R.id.setUpLayout);
        complaintProposalLayout = (LinearLayout) view.findViewById(R.id.complaintProposalLayout);
        servicePhone = (LinearLayout) view.findViewById(R.id.servicePhone);
        arrearsListLayout = (LinearLayout) view.findViewById(R.id.arrearsListLayout);
        userBalance = (TextView) view.findViewById(R.id.WalletMoney);
        plateNum = (TextView) view.findViewById(R.id.plateNumber);
        isCertificationTxt = (TextView) view.findViewById(R.id.isCertificationTxt);
        certificationLayout = (RelativeLayout) view.findViewById(R.id.certificationLayout);
    }

    private void initData() {
        headIcon.setOnClickListener(this);
        myWalletLayout.setOnClickListener(this);
        carBindLayout.setOnClickListener(this);
        parkingRecordLayout.setOnClickListener(this);
        setUpLayout.setOnClickListener(this);
        complaintProposalLayout.setOnClickListener(this);
        servicePhone.setOnClickListener(this);
        certificationLayout.setOnClickListener(this);
        arrearsListLayout.setOnClickListener(this);
        // Runs only once per view creation. phone is set only when this request succeeds, and
        // resuming does not fetch it again.
        getServiceTelephone();
    }

    @Override
    public void onResume() {
        // Runs on each resume, so changes made in the launched activities (authentication, cars,
        // wallet) show when the user returns.
        getAuthenticationDetail();
        getPlateNumber();
        getWalletBalance();
        // The avatar is loaded only when a stored path exists. Otherwise the current image stays.
        if (StringUtil.isNotEmpty(SharedPreferencesUtils.getString("userPic"))) {
            ImageUtil.setImageCirleIcon(headIcon, "http://fileserver.example/file-srv/download.do?file=" + SharedPreferencesUtils.getString("userPic"));
        }
        // Both the name and the avatar path come from shared preferences, not from a request, so
        // they reflect whatever was last stored there.
        name.setText(SharedPreferencesUtils.getString("nickName"));
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Every clickable row shares this listener and is told apart by view id. An id not listed
        // here does nothing.
        switch (view.getId()){
            // 修改个人信息
            case R.id.headIcon:
                getActivity().startActivity(new Intent(getActivity(), PersonInformationActivity.class));
                break;
            // 我的钱包
            case R.id.myWalletLayout:
                getActivity().startActivity(new Intent(getActivity(), MyPurseActivity.class));
                break;
            // 车辆绑定
            case R.id.carBindLayout:
                getActivity().startActivity(new Intent(getActivity(), CarListActivity.class));
                break;
            // 实名认证
            case R.id.certificationLayout:
                Bundle bundle = new Bundle();
                // Carries the last fetched AuthenticationDto, or the initial empty one if no
                // status response has arrived yet.
                bundle.putSerializable("authenticationBean",authenticationBean);
                // All four status labels open the same activity with the same bundle. Any other
                // text, such as before the first status response sets the label, makes the tap do
                // nothing.
                if (isCertificationTxt.getText().toString().equals("未认证")){
                    startActivity(new Intent(getActivity(), AuthenticationActivity.class).putExtras(bundle));
                } else if (isCertificationTxt.getText().toString().equals("认证中")){
                    startActivity(new Intent(getActivity(), AuthenticationActivity.class).putExtras(bundle));
                } else if (isCertificationTxt.getText().toString().equals("已认证")){
                    startActivity(new Intent(getActivity(), AuthenticationActivity.class).putExtras(bundle));
                } else if (isCertificationTxt.getText().toString().equals("认证失败")) {
                    startActivity(new Intent(getActivity(), AuthenticationActivity.class).putExtras(bundle));
                }
                break;
            // 停车记录
            case R.id.parkingRecordLayout:
                getActivity().startActivity(new Intent(getActivity(), ParkingRecordActivity.class));
                break;
            // 欠费记录
            case R.id.arrearsListLayout:
                getActivity().startActivity(new Intent(getActivity(), ArrearsPayActivity.class));
                break;
            // 投诉建议
            case R.id.complaintProposalLayout:
                getActivity().startActivity(new Intent(getActivity(), ComplaintProposalActivity.class));
                break;
            // 联系客服
            case R.id.servicePhone:
                // The dialog shows whatever phone holds when it is opened, so the number comes
                // from the earlier getServiceTelephone response.
                Dialog dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle("联系客服")
                        .setMessage("客服电话：" + phone)
                        .setPositiveButton("确定拨打", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                //直接拨打客服电话
                                Intent dialIntent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + phone);
                                dialIntent.setData(data);
                                startActivity(dialIntent);
                            }
                        })
                        .setNegativeButton("取消", null).create();
                dialog.show();
                break;
            // 系统设置
            case R.id.setUpLayout:
                getActivity().startActivity(new Intent(getActivity(), SetUpActivity.class));
                break;
        }
    }

    private void getWalletBalance(){
        newService.getWalletInfo(AppUtils.getToken(),SharedPreferencesUtils.getString("id")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<WalletBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<WalletBean> o) {
                        // The balance text changes only when the response, its data and
                        // overagePrice are all non-null. Otherwise the earlier value stays on
                        // screen.
                        if(o != null){
                            if("000000".equals(o.getCode())){
                                if(o.getData() != null && o.getData().getOveragePrice() != null){
                                    userBalance.setText(o.getData().getOveragePrice());
                                }
                            }else{
                                // A null server message is shown as an empty toast instead of
                                // being passed as null.
                                final String code = o.getMsg() == null? "" : o.getMsg();
                                ToastUtil.show(code);
                            }
                        }
                    }
                });
    }

    private void getPlateNumber(){
        newService.getCarList(AppUtils.getToken(),
                SharedPreferencesUtils.getString("id")).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseJson<List<CarBean>> carBeanHttpResult) {
                        if(carBeanHttpResult != null){
                            if("000000".equals(carBeanHttpResult.getCode())){
                                if(carBeanHttpResult.getData() != null){
                                    // Shows how many cars are in the returned list, not the plate
                                    // text. For example, three bound cars display "3".
                                    plateNum.setText(String.valueOf(carBeanHttpResult.getData().size()));
                                }
                            }else{
                                final String code = carBeanHttpResult.getMsg() == null? "" : carBeanHttpResult.getMsg();
                                ToastUtil.show(code);
                            }
                        }
                    }
                });
    }

    private String phone;
    private void getServiceTelephone(){
        newService.getServiceTelephone(AppUtils.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> o) {
                        if(o.getCode().equals("000000")){
                            // Kept in a field for the call dialog, which reads it only when the
                            // service row is tapped.
                            phone = o.getData();
                        }else{
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

    private void getAuthenticationDetail(){
        newService.getAuthenticationDetail(AppUtils.getToken(), SharedPreferencesUtils.getString("id")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<AuthenticationDto>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<AuthenticationDto> o) {
                        // The status request runs on each resume, so the label and bean are
                        // rewritten every time the screen comes back.
                        if(o.getCode().equals("000000")){
                            if (o.getData() != null) {
                                // Codes "0" to "3" map to the four labels. Any other code leaves
                                // the label unchanged but still replaces authenticationBean below.
                                if (o.getData().getAuthenticationStatus().equals("0")) {
                                    isCertificationTxt.setText("未认证");
                                } else if (o.getData().getAuthenticationStatus().equals("1")) {
                                    isCertificationTxt.setText("认证中");
                                } else if (o.getData().getAuthenticationStatus().equals("2")) {
                                    isCertificationTxt.setText("已认证");
                                } else if (o.getData().getAuthenticationStatus().equals("3")) {
                                    isCertificationTxt.setText("认证失败");
                                }
                                // The bean is stored so a later tap on the certification row
                                // passes the fresh record to AuthenticationActivity.
                                authenticationBean = o.getData();
                            } else {
                                // With no data, the label is set to the not-certified text and the
                                // existing bean is marked "0", so the bean passed on click matches
                                // the label.
                                isCertificationTxt.setText("未认证");
                                authenticationBean.setAuthenticationStatus("0");
                            }
                        }else{
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

    /**
     * Starts non-null so the click handler always has a bean to pass, and so
     * setAuthenticationStatus in the no-data branch has an object to update.
     */
    private AuthenticationDto authenticationBean = new AuthenticationDto();
}
