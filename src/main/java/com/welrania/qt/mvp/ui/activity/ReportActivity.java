/*
 * Runs a traffic-violation report form where the user enters plate, vehicle type, offence,
 * address, name, phone, ID number and a description, can attach a photo, and submits. Vehicle type
 * and offence are picked from list dialogs. The photo flow starts with a permission request
 * through the presenter, and its replies come back to handleMessage as codes that open the camera,
 * ask again or send the user to system settings. Camera and gallery results pass through UCrop,
 * and the cropped image is shown in the add-photo view. Submitting checks only that every field is
 * non-empty and stops at the first blank one.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.ReportPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * Also acts as the title bar's listener, so the bar's actions reach onClicked.
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

  @BindView(R.id.titleBar)
  CommonTitleBar titleBar;
  @BindView(R.id.tv_interval)
  TextView tvInterval;
  @BindView(R.id.lly_time)
  LinearLayout llyTime;
  @BindView(R.id.et_car_number)
  EditText etCarNumber;
  @BindView(R.id.lly_car_num)
  LinearLayout llyCarNum;
  @BindView(R.id.temp_tv01)
  TextView tempTv01;
  @BindView(R.id.et_car_type)
  TextView etCarType;
  @BindView(R.id.imageView)
  ImageView imageView;
  @BindView(R.id.lly_car_type)
  RelativeLayout llyCarType;
  @BindView(R.id.temp_tv02)
  TextView tempTv02;
  @BindView(R.id.et_behavior)
  TextView etBehavior;
  @BindView(R.id.lly_behavior)
  RelativeLayout llyBehavior;
  @BindView(R.id.et_my_address)
  EditText etMyAddress;
  @BindView(R.id.lly_address)
  LinearLayout llyAddress;
  @BindView(R.id.tv_photo)
  TextView tvPhoto;
  @BindView(R.id.img_add)
  ImageView imgAdd;
  @BindView(R.id.tv_report_person)
  TextView tvReportPerson;
  @BindView(R.id.et_my_name)
  EditText etMyName;
  @BindView(R.id.lly_name)
  LinearLayout llyName;
  @BindView(R.id.et_phones)
  EditText etPhones;
  @BindView(R.id.lly_phone)
  LinearLayout llyPhone;
  @BindView(R.id.et_card_num)
  EditText etCardNum;
  @BindView(R.id.lly_card)
  LinearLayout llyCard;
  @BindView(R.id.tv_info)
  TextView tvInfo;
  @BindView(R.id.et_my_info)
  EditText etMyInfo;
  @BindView(R.id.bt_play)
  SuperButton btPlay;
  @BindView(R.id.lly_bottom)
  LinearLayout llyBottom;
  @BindView(R.id.tv_my_time)
  TextView tvMyTime;

  /**
   * Created together with the presenter and passed to it on each permission request. It is
   * released in onDestroy.
   */
  private RxPermissions rxPermissions;
  /**
   * Starts as a URI for the empty-car drawable and is replaced by the cropped image's URI once a
   * crop succeeds.
   */
  private Uri imageUri;

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_report;
  }

  @Override
  public ReportPresenter initPresenter() {
    // Created here so every later permission request reuses the same instance.
    rxPermissions = new RxPermissions(this);
    return new ReportPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showMessage(String message) {
    ArtUtils.makeText(message);
  }

  @Override
  public void handleMessage(Message message) {
    // Codes from the presenter's permission flow: 4 opens the camera, 5 repeats the permission
    // request, and 6 tells the user to grant permissions and opens the system settings screen.
    switch (message.what) {
      case 4:
        RxPhotoTool.openCameraImage(this);
        break;
      case 5:
        // Message.obtain(this) gives the presenter a message addressed back to this view, so its
        // answer arrives in handleMessage again.
        presenter.requestPermissions(Message.obtain(this), rxPermissions);
        break;
      case 6:
        ArtUtils.makeText("请您设置中权限列表授予该应用的权限");
        ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
        break;
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar.setListener(this);
    tvMyTime.setText(DateUtils.formatNowRaw());
    Resources resources = getResources();
    imageUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
            resources.getResourcePackageName(R.drawable.img_car_empty) + '/' +
            resources.getResourceTypeName(R.drawable.img_car_empty) + '/' +
            resources.getResourceEntryName(R.drawable.img_car_empty));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Gallery pick: the chosen image's URI from the result intent is sent to UCrop for cropping.
      case 5002://选择相册之后的处理
        if (resultCode == RESULT_OK) {
          RxPhotoTool.initUCrop(this, data.getData());
        }
        break;
      // Camera result: the image URI that RxPhotoTool stored when opening the camera is sent to
      // UCrop.
      case 5001:
        if (resultCode == RESULT_OK) {
          RxPhotoTool.initUCrop(this, RxPhotoTool.imageUriFromCamera);
        }
        break;
      // Loads RxPhotoTool.cropImageUri into the photo view without checking resultCode.
      case 5003:
        ImageLoader.getInstance().loadUri(this, RxPhotoTool.cropImageUri, imgAdd);
        break;
      // On success, UCrop's output URI replaces imageUri and is displayed. On a crop error, the
      // user is asked to choose the picture again.
      case UCrop.REQUEST_CROP:
        if (resultCode == RESULT_OK) {
          imageUri = UCrop.getOutput(data);
          loadImage(imageUri, imgAdd);
        } else if (resultCode == UCrop.RESULT_ERROR) {
          UCrop.getError(data);
          ArtUtils.makeText("图片裁剪异常,请重新选择");
        }
        break;

      case UCrop.RESULT_ERROR:
        UCrop.getError(data);
        break;
    }
    // The super call runs after the switch for every request code, so base-class and fragment
    // handling still sees the result.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Shows the image in the given view and returns a File for the absolute path that RxPhotoTool
   * resolves from the URI.
   */
  private File loadImage(Uri uri, ImageView imageView) {
    ImageLoader.getInstance().loadUri(this, uri, imageView);
    return new File(RxPhotoTool.getImageAbsolutePath(this, uri));
  }

  @Override
  public void onClicked(View v, int action, String extra) {
    // Action 2 from the title bar closes the screen.
    if (action == 2) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the permissions helper once the activity is destroyed.
    this.rxPermissions = null;
  }

  @OnClick({R.id.lly_car_type, R.id.lly_behavior, R.id.img_add, R.id.bt_play})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.lly_car_type:
        String[] strings = {"轿车", "客车", "货车", "SUV/MPV", "其他"};
        // The dialog reports the chosen row's index, which is used on the same array to fill the
        // field. For example, index 2 sets "货车".
        DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择车辆类型", strings, integer -> {
          etCarType.setText(strings[integer]);
        }, true);
        break;
      case R.id.lly_behavior:
        String[] beharviors = {"违章停车", "实线变道", "闯红灯", "不礼让行人", "遮挡车牌", "其他"};
        DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择违法行为", beharviors, integer -> {
          etBehavior.setText(beharviors[integer]);
        }, true);
        break;
      case R.id.img_add:
        // Tapping the photo view only starts the permission request. The camera opens later, when
        // the presenter replies with code 4.
        presenter.requestPermissions(Message.obtain(this), rxPermissions);
        break;
      case R.id.bt_play:
        submitReport();
        break;
      default:
        break;
    }
  }

  private void submitReport() {
    // Fields are checked in form order and only the first empty one is reported. For example, with
    // plate and type filled but offence blank, the user sees only the offence prompt.
    if (!CheckUtils.isNotEmpty(etCarNumber.getText().toString())) {
      ArtUtils.makeText("请输入车牌号码");
    } else if (!CheckUtils.isNotEmpty(etCarType.getText().toString())) {
      ArtUtils.makeText("请选择车辆类型");
    } else if (!CheckUtils.isNotEmpty(etBehavior.getText().toString())) {
      ArtUtils.makeText("请选择违法行为");
    } else if (!CheckUtils.isNotEmpty(etMyAddress.getText().toString())) {
      ArtUtils.makeText("请输入违法地址");
    } else if (!CheckUtils.isNotEmpty(etMyName.getText().toString())) {
      ArtUtils.makeText("请输入真实姓名");
    } else if (!CheckUtils.isNotEmpty(etPhones.getText().toString())) {
      ArtUtils.makeText("请输入联系电话");
    } else if (!CheckUtils.isNotEmpty(etCardNum.getText().toString())) {
      ArtUtils.makeText("请输入身份证号");
    } else if (!CheckUtils.isNotEmpty(etMyInfo.getText().toString())) {
      ArtUtils.makeText("请输入情况说明");
    } else {
      // Reached only when all eight fields are non-empty. It shows a success toast and closes the
      // screen.
      ArtUtils.makeText("提交成功,请等待管理员处理");
      finish();
    }
  }
}
