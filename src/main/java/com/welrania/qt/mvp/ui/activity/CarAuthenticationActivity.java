/*
 * Collects a vehicle's plate, plate color, owner name, frame number, a driving-licence photo and a
 * panorama photo, and after a confirmation dialog passes them to presenter.bindCarPlate. Each
 * photo goes through these steps in turn: a tap and a presenter permission request, the picker
 * once message 4 arrives, a picker result under request 23, a UCrop crop, Luban compression on the
 * io thread, and an upload through the presenter. photo01Pending carries the chosen slot through
 * the picker and crop. uploadingPhoto01 records the slot of the last finished compression, and
 * messages 1 and 101 read it. drivingLicPath and panoramaPath hold the compressed files, and
 * submission requires both. Intent extras can switch the screen to appeal mode or prefill a
 * vehicle that is already bound.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.widget.luban.Luban;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 车主认证
 */
public class CarAuthenticationActivity extends BaseActivity<CarAuthenticationPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    /**
     * The ButterKnife fields below are assigned by CarAuthenticationActivity_ViewBinding from the
     * layout ids in their annotations, so they are null before binding and after unbind.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_car_num)
    SuperTextView tvCarNum;
    @BindView(R.id.tv_car_type)
    SuperTextView tvCarType;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.temp_tv01)
    TextView tempTv01;
    @BindView(R.id.img_photo01)
    ImageView imgPhoto01;
    @BindView(R.id.img_photo02)
    ImageView imgPhoto02;
    @BindView(R.id.tv_sure)
    SuperButton tvSure;
    /**
     * Created in initData and handed to the presenter on each photo tap and on message 5, so a
     * photo tap needs initData to have run first.
     */
    private RxPermissions permissions;
    /**
     * Chooses which photo slot the current pick belongs to. It is read again when the crop
     * returns, so it must keep the same value across those steps.
     */
    private boolean photo01Pending = true;
    /**
     * Set from isType only when a compression succeeds. On message 1 it picks the ImageView to
     * refresh, and on message 101 it picks the compressed path to clear.
     */
    private boolean uploadingPhoto01 = true;
    /**
     * Holds every compression subscription so that onDestroy can dispose them, which stops a late
     * result from touching views or starting an upload after the activity is gone.
     */
    private final CompositeDisposable compressDisposables = new CompositeDisposable();
    /**
     * Keeps the whole picker result, but only its first Uri is cropped.
     */
    private List<Uri> selectedUris;
    /**
     * The latest crop output. Message 1 displays this Uri rather than the compressed file, so a
     * newer crop replaces what the next success message shows.
     */
    private Uri cropOutputUri;
    /**
     * initData(Bundle) replaces these defaults with the intent extras, so they become null when those
     * extras are absent.
     */
    private String plateNumber = "";//车牌号
    /**
     * A color code. The screen shows it as a name through PlateColorUtils.getColorName.
     */
    private String plateColor = "";//车牌颜色
    /**
     * Read from the extra "formPager", which defaults to 0. Only the value 1 changes the screen,
     * to appeal mode.
     */
    private int fromPager;
    private MebVehicleDto vehicle;//已认证过的车辆信息，修改时用到

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_car_authentication;
    }


    /**
     * Reached only after onViewClicked's checks pass. On confirm it reads the plate and color from
     * the two SuperTextViews at that moment, not from plateNumber or plateColor, and it sends the
     * compressed photo paths rather than the crop paths.
     */
    private void showConfirmDialog() {
        AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        alertDialogCustom.setText(R.id.tv_title, "注意");
        alertDialogCustom.setText(R.id.textView4, "您确定提交此次信息吗？");
        alertDialogCustom.setText(R.id.tv_sure, "确定");
        alertDialogCustom.setOnClickListener(R.id.tv_sure, v -> {
            alertDialogCustom.dismiss();
            //车牌颜色数字参数转换
            String color = PlateColorUtils.getColorCode(tvCarType.getCenterString());
            //提交后台绑定车牌
            presenter.bindCarPlate(Message.obtain(this), tvCarNum.getCenterString(), color,
                    etName.getText().toString(), etCarNumber.getText().toString(), drivingLicPath, panoramaPath);
        });
        alertDialogCustom.setOnClickListener(R.id.tv_cancel, v -> {
            alertDialogCustom.dismiss();
        });
    }

    /**
     * Checks for a camera before opening the selector. Without one the user gets only a toast, and
     * no picker result ever arrives.
     */
    private void openPhotoPicker() {
        if (me.jessyan.art.utils.DeviceUtils.hasCamera(this)) {
            RxPhotoTool.toSelectImage(this);
        } else {
            ArtUtils.makeText(this, "请确认您安装了相机应用");
        }
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    /**
     * Handles the picker and crop results and ignores other request codes. A crop error is caught
     * both as a request code under RESULT_OK and as a result code, and either way it produces the
     * same toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 23://相册选图回传
                    // Matisse turns the picker Intent into the list of chosen Uris, which may be
                    // empty. Only element 0 is passed on to UCrop.
                    selectedUris = com.zhihu.matisse.Matisse.obtainResult(data);
                    if (CheckUtils.isListNotEmpty(selectedUris)) {
                        LogUtils.debugInfo("Matisse", "mSelected: " + selectedUris);
                        Uri uri = selectedUris.get(0);
                        if (uri != null) {
                            RxPhotoTool.initUCrop(this, uri);
                        } else {
                            LogUtils.debugInfo("Matisse", "uri: ------------>null");
                        }
                    } else {
                        LogUtils.debugInfo("Matisse", "mSelected: ------------>null");
                    }
                    break;
                case UCrop.REQUEST_CROP://UCrop裁剪之后的回传
                    cropOutputUri = UCrop.getOutput(data);
                    // Without an output Uri nothing is compressed, and the stored paths and the
                    // image views stay as they were.
                    if (cropOutputUri != null) {
                        //压缩并上传图片
                        if (photo01Pending) {//行驶证
                            // The absolute path may be null; compressAndUpload then reports
                            // the failure and compresses nothing.
                            photo01Path = RxPhotoTool.getImageAbsolutePath(this, cropOutputUri);
                            LogUtils.debugInfo("Matisse1", "UCrop-URI-->绝对路径:" + (photo01Path != null ? photo01Path : "路径为空"));
                            // The name is "02", then a 12-digit yyMMddHHmmss stamp, then "11" for
                            // this slot (the panorama slot uses "12"), then the stored userCode.
                            // So the two slots' names differ only in that tag. The stamp has
                            // one-second resolution.
                            String photoName = "02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "11" + DataHelper.getString(this, "userCode");
                            compressAndUpload(photoName, photo01Path, true);
                        } else {//车辆全景照
                            photo02Path = RxPhotoTool.getImageAbsolutePath(this, cropOutputUri);
                            LogUtils.debugInfo("Matisse1", "UCrop-URI-->绝对路径::" + (photo02Path != null ? photo02Path : "路径为空"));
                            String photoName = "02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "12" + DataHelper.getString(this, "userCode");
                            compressAndUpload(photoName, photo02Path, false);
                        }
                    } else {
                        LogUtils.debugInfo("Matisse", "UCrop-uri: ------------>null");
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    UCrop.getError(data);
                    showMessage("图片裁剪异常,请重新选择");
                    break;
                default:
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The returned Throwable is not used, so the user sees only the toast asking to pick
            // again.
            UCrop.getError(data);
            showMessage("图片裁剪异常,请重新选择");
        }
    }

    /**
     * Only action 2, the back action, is handled, by closing the screen. Every other title-bar
     * action is ignored.
     */
    @Override
    public void onClicked(View v, int action, String title) {
        switch (action) {
            case 2://返回操作
                finish();
                break;
            default:
                break;
        }
    }

    private String photo01Path = "";//行驶证上传的路径
    private String photo02Path = "";//车辆全景上传的路径
    /**
     * Empty until a compression succeeds, and set back to empty by message 101. The submit check
     * reads only these two compressed paths, not photo01Path or photo02Path.
     */
    private String drivingLicPath = "";//压缩后的行驶证图片路径
    private String panoramaPath = "";//压缩后的车辆全景图片路径

    /**
     * 行驶证、车辆全景照及提交按钮点击
     */
    @OnClick({R.id.img_photo01, R.id.img_photo02, R.id.tv_sure})
    public void onViewClicked(View view) {
        // A photo tap stores its slot and then asks the presenter for permissions, so the slot is
        // known before any result comes back. Submit checks the name, the frame number, the
        // licence and then the panorama, and shows only the first message that fails.
        switch (view.getId()) {
            case R.id.img_photo01://行驶证
                photo01Pending = true;
                presenter.requestPermissions(Message.obtain(this), permissions);
                break;
            case R.id.img_photo02://车辆全景
                photo01Pending = false;
                presenter.requestPermissions(Message.obtain(this), permissions);
                break;
            case R.id.tv_sure://提交
                //车主姓名
                if (!CheckUtils.isStringNotEmpty(etName.getText().toString())) {
                    showMessage("请输入车主姓名");
                    return;
                }
                //车架号
                String carNo = etCarNumber.getText().toString();
                if (!CheckUtils.isStringNotEmpty(carNo)) {
                    showMessage("请输入车架号的后6位");
                    return;
                }
                // Only the length is checked, so "12345" is rejected and any value of 6 or more
                // characters passes unchanged, for example "A123456".
                if (carNo.length() < 6) {
                    showMessage("请输入车架号后六位");
                    return;
                }
                //行驶证
                if (!CheckUtils.isStringNotEmpty(drivingLicPath)) {
                    showMessage("请选择行驶证照片");
                    return;
                }
                //车辆全景照片
                if (!CheckUtils.isStringNotEmpty(panoramaPath)) {
                    showMessage("请选择车辆全景照片");
                    return;
                }
                //提交前信息确定操作
                showConfirmDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title bar reports its clicks to onClicked.
        titlebar.setListener(this);
        permissions = new RxPermissions(this);
        if (getIntent() != null) {
            fromPager = getIntent().getIntExtra("formPager", 0);
            // Null when the extra is missing. The prefill block below then does nothing.
            vehicle = (MebVehicleDto) getIntent().getSerializableExtra("MebVehicleDto");
            plateNumber = getIntent().getStringExtra("plate");
            plateColor = getIntent().getStringExtra("plateColor");
        }

        // In appeal mode the plate is shown as passed in the extras and the color code as its
        // name.
        if (fromPager == 1) {
            //车辆申诉
            titlebar.getCenterTextView().setText("车辆申诉");
            tvCarNum.a(plateNumber);
            tvCarType.a(PlateColorUtils.getColorName(plateColor));
        }
        // 回显已绑定的车辆信息
        if (CheckUtils.isNotNull(vehicle)) {

            // This block runs after the appeal branch, so a non-empty plate or color on the
            // vehicle replaces the values from the extras. The plate color is stored as a code and
            // shown as a name.
            if (CheckUtils.isStringNotEmpty(vehicle.getPlate())) {//车牌号
                tvCarNum.a(vehicle.getPlate());
            }
            if (CheckUtils.isStringNotEmpty(vehicle.getPlateColor())) {//车牌颜色
                tvCarType.a(PlateColorUtils.getColorName(vehicle.getPlateColor()));
            }
            if (CheckUtils.isStringNotEmpty(vehicle.getOwenerName())) {//车牌持有人
                etName.setText(vehicle.getOwenerName());
            }
            if (CheckUtils.isStringNotEmpty(vehicle.getVehNo())) {//车架号
                etCarNumber.setText(vehicle.getVehNo());
            }
            if (CheckUtils.isStringNotEmpty(vehicle.getDrivingLic())) {//行驶证
                ImageLoader.getInstance().loadImage(this, vehicle.getDrivingLic(), imgPhoto01);
            }
            if (CheckUtils.isStringNotEmpty(vehicle.getPanorama())) {//车辆全景
                ImageLoader.getInstance().loadImage(this, vehicle.getPanorama(), imgPhoto02);
            }
            //审核状态为"0"时不允许修改车牌信息
            if (CheckUtils.isStringNotEmpty(vehicle.getApprovalStatus())
                    && "0".equals(vehicle.getApprovalStatus())) {

                // Only the plate and color views are disabled. The name, the frame number and both
                // photos stay editable.
                tvCarNum.setEnabled(false);
                tvCarType.setEnabled(false);

            }
        }
    }

    @Override
    public CarAuthenticationPresenter createPresenter() {
        return new CarAuthenticationPresenter(ArtUtils.obtainAppComponentFromContext(CarAuthenticationActivity.this));
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(this, message);
    }

    /**
     * Codes 0, 1, 4, 5, 6, 100 and 101 each have an action, and any other code is ignored. 4 opens
     * the picker, 5 asks for permissions again, and 6 opens the system settings screen.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                finish();
                break;
            //图片上传成功
            case 1:
                ArtUtils.makeText("图片上传成功");
                // The slot of the last upload chooses the target view.
                if (uploadingPhoto01) {
                    // Shows the cropped Uri, not the compressed file that was uploaded.
                    ImageLoader.getInstance().loadUri(this, cropOutputUri, imgPhoto01);
                } else {
                    ImageLoader.getInstance().loadUri(this, cropOutputUri, imgPhoto02);
                }

                break;
            case 4:
                openPhotoPicker();
                break;
            case 5:
                presenter.requestPermissions(Message.obtain(this), permissions);
                break;
            //绑定车辆失败
            case 100:
                showMessage("车辆认证失败");
                break;
            case 101:
                showMessage("图片上传失败");
                if (uploadingPhoto01) {
                    // Clearing the path makes the submit check fail again until a new upload of
                    // this slot succeeds.
                    drivingLicPath = "";
                } else {
                    panoramaPath = "";
                }
                break;
            //跳转到系统设置
            case 6:
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
            default:
                break;
        }
    }

    /**
     * Compresses on the io scheduler and handles the result on the main thread. isType true means
     * the driving licence. A null path, which Flowable.just rejects, is reported as a failed
     * upload.
     */
    private void compressAndUpload(String imgName, String path, boolean isType) {
        if (path == null) {
            showMessage("图片上传失败");
            return;
        }
        // Flowable.just emits the path, and observeOn(io) moves Luban's compression onto a
        // background thread. The second observeOn brings the resulting File back to the main
        // thread before the fields and the presenter are touched.
        compressDisposables.add(Flowable.just(path).observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String s) throws Exception {
                        //压缩图片
                        return Luban.with(CarAuthenticationActivity.this).load(s)
                                .setImgName(imgName)
                                .get(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        LogUtils.debugInfo("**压缩后图片------->" + file.getAbsolutePath());
                        LogUtils.debugInfo("**压缩后图片------->" + file.getName());
                        // The compressed path is stored before uploading; message 101 clears it
                        // again.
                        uploadingPhoto01 = isType;
                        if (isType) {
                            drivingLicPath = file.getAbsolutePath();
                        } else {
                            panoramaPath = file.getAbsolutePath();
                        }
                        //压缩完成后上传
                        presenter.uploadUserPicBase64(Message.obtain(CarAuthenticationActivity.this),file.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The error consumer only logs and shows a toast. Earlier compressed paths
                        // and the slot flag keep their values, so a slot that was filled before
                        // stays valid for submit.
                        LogUtils.debugInfo("**压缩图片失败------->" + throwable.getMessage());
                        showMessage("图片上传失败");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes before super.onDestroy, so no compression result runs against the destroyed
        // activity.
        compressDisposables.dispose();
        super.onDestroy();
    }
}
