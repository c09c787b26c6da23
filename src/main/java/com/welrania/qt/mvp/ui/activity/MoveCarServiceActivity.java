/*
 * Collects a move-car report (plate, plate colour choice, location, reason and up to three photos)
 * and sends it through SubscribePresenter.requestMoveCar. Tapping a photo slot records that slot
 * and asks AddBerthPresenter for permissions. The reply codes in handleMessage then open the photo
 * picker, repeat the request or send the user to system settings. The picked or captured image is
 * cropped, returns through onActivityResult, is compressed on an io thread and is uploaded by
 * CarAuthenticationPresenter. Success or failure of the upload then updates the slot's preview or
 * clears its stored path, and the submit button reads those stored paths.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.req.MovingRecordInsertReq;
import com.welrania.qt.mvp.presenter.AddBerthPresenter;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.presenter.SubscribePresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DialogUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.luban.Luban;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;

/**
 * Describe:上传报备
 */

public class MoveCarServiceActivity extends BaseActivity<SubscribePresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.car_type)
    SuperTextView carType;
    @BindView(R.id.et_plate)
    EditText etPlate;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_reason)
    EditText tvReason;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.img_add1)
    ImageView imgAdd1;
    @BindView(R.id.img_add2)
    ImageView imgAdd2;
    @BindView(R.id.img_add3)
    ImageView imgAdd3;

    /**
     * Extra presenter built in createPresenter beside the returned SubscribePresenter; onDestroy
     * calls its onDestroy and sets it to null.
     */
    private AddBerthPresenter berthPresenter;
    /**
     * Set from UCrop.getOutput on each successful crop, and read again by handleMessage code 1 to
     * draw the preview once an upload succeeds.
     */
    private Uri imageUri;
    /**
     * Selects which image view and picture path a crop result belongs to. The img_add
     * clicks set it before the permission request. The view switches treat any value other than 1
     * or 2 as 3, but compressAndUpload only acts on 1, 2 and 3.
     */
    private int currentImageSlot = 1;
    /**
     * Copied from compressAndUpload's type on the main thread just before an upload starts;
     * handleMessage codes 1 and 101 read it to choose the view to fill or the path to clear.
     * Starting a second upload before the first replies overwrites it.
     */
    private int uploadingSlot = 1;
    private CarAuthenticationPresenter carAuthPresenter;
    /**
     * Each stays "" until its compressed file exists, and is cleared again if its upload fails.
     * Only non-empty ones reach the request, and then only as a file name.
     */
    private String pic1Path = "";
    private String pic2Path = "";
    private String pic3Path = "";
    /**
     * Position of the entry chosen in the car_type dialog, kept as text; it stays "0" until the
     * user picks.
     */
    private String plateColor = "0";
    /**
     * Created in createPresenter and passed to every berthPresenter.requestPermissions call;
     * onDestroy sets it to null.
     */
    private RxPermissions rxPermissions;


    /**
     * Bottom sheet opened by handleMessage code 4. The album choice dismisses the sheet and opens
     * the gallery. The camera choice dismisses it only when DeviceUtils.hasCamera is true;
     * otherwise the sheet stays open and a toast is shown. Cancel just dismisses.
     */
    private void showPhotoPicker() {
        AlertDialogCustom dialogCustom = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_photo_layout)
                .fromBottom(true)
                .fullWidth()
                .show();
        View choicePhoto = dialogCustom.getView(R.id.tv_photo);
        View takePhoto = dialogCustom.getView(R.id.tv_take_photo);
        View cancel = dialogCustom.getView(R.id.cancel);
        choicePhoto.setOnClickListener(v -> {
            dialogCustom.dismiss();
            RxPhotoTool.openLocalImage(this);
        });
        takePhoto.setOnClickListener(v -> {
            //检查是否安装了相机应用
            if (me.jessyan.art.utils.DeviceUtils.hasCamera(this)) {
                dialogCustom.dismiss();
                //打开相机
                RxPhotoTool.openCameraImage(this);
            } else {
                me.jessyan.art.utils.ArtUtils.makeText(this, "请确认您安装了相机应用");
            }
        });
        cancel.setOnClickListener(v -> dialogCustom.dismiss());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and album results both go to RxPhotoTool.initUCrop, and only the
        // UCrop.REQUEST_CROP branch goes on to compress and upload. Nothing here changes
        // currentImageSlot, so every step works on the slot chosen by the last img_add click.
        switch (requestCode) {
            case 5001://相机
                if (resultCode == RESULT_OK) {
                    // The camera branch ignores data and crops the capture location held in
                    // RxPhotoTool.imageUriFromCamera.
                    RxPhotoTool.initUCrop(this, RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5002://相册
                if (resultCode == RESULT_OK) {
                    RxPhotoTool.initUCrop(this, data.getData());
                }
                break;
            case 5003://裁取
                // Shows RxPhotoTool.cropImageUri in the view for currentImageSlot whatever
                // resultCode is; no upload follows from this branch.
                if (currentImageSlot == 1) {
                    ImageLoader.getInstance().loadUri(MoveCarServiceActivity.this, RxPhotoTool.cropImageUri, imgAdd1);
                } else if (currentImageSlot == 2) {
                    ImageLoader.getInstance().loadUri(MoveCarServiceActivity.this, RxPhotoTool.cropImageUri, imgAdd2);
                } else {
                    ImageLoader.getInstance().loadUri(MoveCarServiceActivity.this, RxPhotoTool.cropImageUri, imgAdd3);
                }
                break;
            case UCrop.REQUEST_CROP:
                // A successful crop resolves the output URI to a file path and hands it, with a
                // timestamped name, to compressAndUpload. The three branches differ only in which
                // slot is current, and a null path is rejected inside compressAndUpload.
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    if (currentImageSlot == 1) {
                        String url = RxPhotoTool.getImageAbsolutePath(this, imageUri);
                        LogUtils.debugInfo("Matisse1", "UCrop-url: ------01------>" + (url != null ? url : "路径为空"));
                        // Name is "02", then 12 characters of yyMMddHHmmss, then "11", then
                        // DataHelper.getString(this, "userCode"). That makes 16 characters before the user code
                        // part.
                        compressAndUpload("02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "11" + DataHelper.getString(this, "userCode"), url, currentImageSlot);
                    } else if (currentImageSlot == 2) {
                        String url = RxPhotoTool.getImageAbsolutePath(this, imageUri);
                        LogUtils.debugInfo("Matisse1", "UCrop-url: ------01------>" + (url != null ? url : "路径为空"));
                        compressAndUpload("02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "11" + DataHelper.getString(this, "userCode"), url, currentImageSlot);
                    } else {
                        String url = RxPhotoTool.getImageAbsolutePath(this, imageUri);
                        LogUtils.debugInfo("Matisse1", "UCrop-url: ------01------>" + (url != null ? url : "路径为空"));
                        compressAndUpload("02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "11" + DataHelper.getString(this, "userCode"), url, currentImageSlot);
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                    showMessage("图片裁剪异常,请重新选择");
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            default:
                break;
        }
        // super runs after the switch for every request code, so the base class still receives
        // picker and crop results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClicked(View v, int action, String tabTitle) {
        // Action 2 from CommonTitleBar closes the screen; every other action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_move_car_service;
    }

    @Override
    public SubscribePresenter createPresenter() {
        // The permission helper and both extra presenters are built here from the same
        // AppComponent; img_add clicks and handleMessage code 5 pass rxPermissions on to
        // berthPresenter.
        me.jessyan.art.di.component.AppComponent appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        rxPermissions = new RxPermissions(this);
        berthPresenter = new AddBerthPresenter(appComponent);
        carAuthPresenter = new CarAuthenticationPresenter(appComponent);
        return new SubscribePresenter(appComponent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers this activity so that onClicked receives title bar actions.
        titlebar.setListener(this);
    }

    /**
     * Codes 1, 101 and 4–6 act only when message.isFromPresenter returns true for the given presenter class.
     * Code 7 acts for any message.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.isFromPresenter(CarAuthenticationPresenter.class)) {
                    showMessage("图片上传成功");
                    // Uses the slot the last upload started from, and loads the last crop output.
                    if (uploadingSlot == 1) {
                        ImageLoader.getInstance().loadUri(MoveCarServiceActivity.this, imageUri, imgAdd1);
                    } else if (uploadingSlot == 2) {
                        ImageLoader.getInstance().loadUri(MoveCarServiceActivity.this, imageUri, imgAdd2);
                    } else {
                        ImageLoader.getInstance().loadUri(MoveCarServiceActivity.this, imageUri, imgAdd3);
                    }
                }
                break;
            case 101:
                if (message.isFromPresenter(CarAuthenticationPresenter.class)) {
                    // A failure clears only the stored path for uploadingSlot, so submit leaves
                    // that picture out; the slot's image view is not reset.
                    showMessage("图片上传失败");
                    if (uploadingSlot == 1) {
                        pic1Path = "";
                    } else if (uploadingSlot == 2) {
                        pic2Path = "";
                    } else {
                        pic3Path = "";
                    }
                }
                break;
            // Code 4 opens the picker, code 5 repeats the same permission request with a new
            // message, and code 6 shows a toast and opens system settings.
            case 4:
                if (message.isFromPresenter(AddBerthPresenter.class)) {
                    showPhotoPicker();
                }
                break;
            case 5:
                if (message.isFromPresenter(AddBerthPresenter.class)) {
                    berthPresenter.requestPermissions(Message.obtain(this, AddBerthPresenter.class), rxPermissions);
                }
                break;
            case 6:
                if (message.isFromPresenter(AddBerthPresenter.class)) {
                    showMessage("请您设置中权限列表授予该应用的权限");
                    me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                }
                break;
            case 7:
                // This case has no presenter check, so any message whose what is 7 shows the toast
                // and closes the screen.
                Toast.makeText(this, "已上报管理员,系统审核通过后处理移车", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(this, message);
    }

    @OnClick({R.id.car_type, R.id.img_add1, R.id.img_add2, R.id.img_add3, R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_type:
                // The dialog position is stored as text, so position 2 becomes plateColor "2".
                DialogUtils.showChoiceDialog(getSupportFragmentManager(), (text, position) -> {
                    carType.a(text);
                    plateColor = String.valueOf(position);
                });
                break;
            case R.id.img_add1:
                // The slot is set before the permission request so that the picker, crop and
                // upload steps that follow all target this view.
                currentImageSlot = 1;
                berthPresenter.requestPermissions(Message.obtain(this, AddBerthPresenter.class), rxPermissions);
                break;
            case R.id.img_add2:
                currentImageSlot = 2;
                berthPresenter.requestPermissions(Message.obtain(this, AddBerthPresenter.class), rxPermissions);
                break;
            case R.id.img_add3:
                currentImageSlot = 3;
                berthPresenter.requestPermissions(Message.obtain(this, AddBerthPresenter.class), rxPermissions);
                break;
            case R.id.bt_play:
                // Fields are checked in the order plate, location, reason; the first empty one
                // shows its toast and stops the submit. Photos are optional.
                if (!CheckUtils.isNotEmpty(etPlate.getText().toString())) {
                    showMessage("请输入车牌号码");
                    return;
                }
                if (!CheckUtils.isNotEmpty(etAddress.getText().toString())) {
                    showMessage("请输入车辆位置");
                    return;
                }
                if (!CheckUtils.isNotEmpty(tvReason.getText().toString())) {
                    showMessage("请输入挪车原因");
                    return;
                }
                MovingRecordInsertReq req = new MovingRecordInsertReq();
                // 提交上传图片
                if (CheckUtils.isNotEmpty(pic1Path))
                    req.setPic1(new File(pic1Path).getName());
                if (CheckUtils.isNotEmpty(pic2Path))
                    req.setPic2(new File(pic2Path).getName());
                if (CheckUtils.isNotEmpty(pic3Path))
                    req.setPic3(new File(pic3Path).getName());
                req.setPlateColor(plateColor);
                // Only the plate is trimmed; the reason and position are sent as typed.
                req.setPlate(etPlate.getText().toString().trim());
                req.setReason(tvReason.getText().toString());
                req.setPosition(etAddress.getText().toString());
                // This message names no presenter class, unlike the permission and upload calls.
                presenter.requestMoveCar(Message.obtain(this), req);
                break;
        }
    }

    /**
     * Compresses the image on the io scheduler, naming the output with imageName. Back on the main
     * thread it stores the compressed file's absolute path for slot type and starts that slot's
     * upload. A null path returns early with a toast. A compression error only shows a toast and
     * leaves the slot's earlier path in place. A type other than 1, 2 or 3 is compressed but
     * nothing is uploaded.
     */
    private void compressAndUpload(String imageName, String path, int type) {
        if (path == null) {
            showMessage("图片路径获取失败");
            return;
        }
        //同步压缩
        Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        // Luban reads the file at s and returns the compressed copy; the slot path
                        // then points at this copy, not at the cropped source.
                        return Luban.with(MoveCarServiceActivity.this)
                                .load(s)
                                .setImgName(imageName)
                                .get(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull File file) throws Exception {
                        LogUtils.debugInfo("**压缩后图片------->" + file.getAbsolutePath());
                        LogUtils.debugInfo("**压缩后图片------->" + file.getName());
                        // Once onDestroy has set carAuthPresenter to null, a late compression
                        // result is dropped here without changing any state.
                        if (carAuthPresenter == null) {
                            return;
                        }
                        // Set before the upload call so that the reply to this upload finds the
                        // right slot.
                        uploadingSlot = type;
                        if (type == 1) {
                            pic1Path = file.getAbsolutePath();
                            carAuthPresenter.uploadUserPicBase64(Message.obtain(MoveCarServiceActivity.this, CarAuthenticationPresenter.class), pic1Path);
                        } else if (type == 2) {
                            pic2Path = file.getAbsolutePath();
                            carAuthPresenter.uploadUserPicBase64(Message.obtain(MoveCarServiceActivity.this, CarAuthenticationPresenter.class), pic2Path);
                        } else if (type == 3) {
                            pic3Path = file.getAbsolutePath();
                            carAuthPresenter.uploadUserPicBase64(Message.obtain(MoveCarServiceActivity.this, CarAuthenticationPresenter.class), pic3Path);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        showMessage("图片压缩失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The extra presenters and the permission helper are released after super.onDestroy; the
        // null check in compressAndUpload's subscriber depends on carAuthPresenter being cleared
        // here.
        super.onDestroy();
        if (berthPresenter != null) {
            berthPresenter.onDestroy();
            berthPresenter = null;
        }
        if (carAuthPresenter != null) {
            carAuthPresenter.onDestroy();
            carAuthPresenter = null;
        }
        this.rxPermissions = null;
    }
}
