/*
 * Shows a vehicle's plate binding, lets the user edit it and submits it. initData fills the fields
 * from an optional MebVehicleDto extra and decides from its approval status which inputs stay
 * enabled. Picking a plate goes through InputCarInfoDialog, which hands the choice back through
 * the handler. Tapping an image records which image is the target and asks the presenter for
 * permissions. handleMessage then opens the picker, onActivityResult crops the pick, and
 * compressAndUpload compresses and uploads it. Submit runs validateInput, then a confirm dialog,
 * then presenter.bindCarPlate.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.LifecycleHandler;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.InputCarInfoDialog;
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
import me.jessyan.art.utils.LogUtils;

/**
 * 车牌号详情
 */
public class CarBindDetailActivity extends BaseActivity<CarAuthenticationPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.nextIcon)
    ImageView nextIcon;
    @BindView(R.id.plateColor)
    TextView plateColor;
    @BindView(R.id.plateColorLayout)
    RelativeLayout plateColorLayout;
    @BindView(R.id.czTxt)
    TextView czTxt;
    @BindView(R.id.nextIcon1)
    ImageView nextIcon1;
    @BindView(R.id.carOwner)
    EditText carOwner;
    @BindView(R.id.cjhTxt)
    TextView cjhTxt;
    @BindView(R.id.nextIcon3)
    ImageView nextIcon3;
    @BindView(R.id.frameNumber)
    EditText frameNumber;
    @BindView(R.id.drivingLicensePic)
    ImageView drivingLicensePic;
    @BindView(R.id.userCarPicture)
    ImageView userCarPicture;
    @BindView(R.id.llyTop)
    ScrollView llyTop;
    @BindView(R.id.resultCheck)
    TextView resultCheck;
    @BindView(R.id.btSure)
    SuperButton btSure;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    @BindView(R.id.plate)
    TextView plate;
    @BindView(R.id.plateLayout)
    RelativeLayout plateLayout;

    /**
     * Picker result. Only its first entry is ever cropped.
     */
    private List<Uri> selectedUris;
    /**
     * Output of the latest crop. Handler code 1 shows this URI, so it always refers to the most
     * recent crop, whichever image it was for.
     */
    private Uri croppedUri;
    /**
     * Which image the next crop belongs to. onViewClicked sets it before the permission request,
     * and the crop branch of onActivityResult reads it.
     */
    private boolean isDrivingLicenseTarget = true;
    /**
     * Start empty so validateInput refuses to submit until an image exists. initData copies stored
     * values in, compressAndUpload writes the compressed path, and a failed upload clears the
     * field again.
     */
    private String drivingLicenseUrl = "";
    private String panoramaUrl = "";
    private String drivingLicensePath = "";
    private String panoramaPath = "";
    private InputCarInfoDialog carInfoDialog;
    private MebVehicleDto vehicle;
    private RxPermissions rxPermissions;
    private final CompositeDisposable compressDisposables = new CompositeDisposable();
    /**
     * Kept apart from isDrivingLicenseTarget because it is set only when an upload starts. Upload
     * results therefore map to the image actually being uploaded, even if the user has tapped the
     * other image since.
     */
    private boolean uploadingDrivingLicense = true;
    /**
     * Passed to InputCarInfoDialog in initData. Its lifecycle supplier is getLifecycle, so it
     * follows this activity's lifecycle.
     */
    LifecycleHandler handler = new LifecycleHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message code 1200016 carries the chosen plate string in obj. An empty choice leaves
            // the current plate text unchanged.
            if (msg.what == 1200016) {
                String car = (String) msg.obj;
                me.jessyan.art.utils.LogUtils.debugInfo("选择的车牌号:" + car);
                if (CheckUtils.isNotEmpty(car)) {
                    plate.setText(car);
                }
            }
            return false;
        }
    }, () -> getLifecycle());

    //显示确认提交对话框
    private void showSubmitConfirmDialog() {
        // The dialog is shown first and its texts and listeners are set on the shown instance.
        AlertDialogCustom dialog = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        dialog.setText(R.id.tv_title, "注意");
        dialog.setText(R.id.textView4, "您确定提交此次信息吗？");
        dialog.setText(R.id.tv_sure, "确定");
        // Confirm dismisses the dialog before submitting. Cancel only dismisses it.
        dialog.setOnClickListener(R.id.tv_sure, v -> {
            dialog.dismiss();
            // Plate color is the code of the plateColor text, which shows the vehicle extra's color
            // when one was passed.
            presenter.bindCarPlate(me.jessyan.art.mvp.Message.obtain(this), plate.getText().toString(), PlateColorUtils.getColorCode(plateColor.getText().toString()), carOwner.getText().toString(), frameNumber.getText().toString(), drivingLicenseUrl, panoramaUrl);
        });
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
    }

    /**
     * 选取相片
     */
    private void pickImage() {
        // Without a camera only a toast appears and no picker opens.
        if (me.jessyan.art.utils.DeviceUtils.hasCamera(this)) {
            RxPhotoTool.toSelectImage(this);
        } else {
            ArtUtils.makeText(this, "请确认您安装了相机应用");
        }
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are processed. A crop error delivered as the result code is
        // handled in the else branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 23 is the picker's result. An empty list or a null first URI is
                // only logged, so no crop starts.
                case 23:
                    //获取选择器返回的数据
                    selectedUris = com.zhihu.matisse.Matisse.obtainResult(data);
                    if (CheckUtils.isNotEmpty(selectedUris)) {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "mSelected: " + selectedUris);
                        if (selectedUris.get(0) != null) {
                            RxPhotoTool.initUCrop(this, selectedUris.get(0));
                        } else {
                            me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "uri: " + "------------>null");
                        }
                    } else {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "mSelected: " + "------------>null");
                    }
                    break;
                case UCrop.REQUEST_CROP: {
                    //裁剪图片之后返回
                    croppedUri = UCrop.getOutput(data);
                    if (croppedUri != null) {
                        if (isDrivingLicenseTarget) {
                            // The absolute path may be null. The log prints a placeholder in that
                            // case, and compressAndUpload rejects null with a toast.
                            drivingLicensePath = RxPhotoTool.getImageAbsolutePath(this, croppedUri);
                            me.jessyan.art.utils.LogUtils.debugInfo("Matisse1", "UCrop-url: " + "------01------>" + (drivingLicensePath != null ? drivingLicensePath : "路径为空"));
                            //压缩并且上传服务器
                            String name = "02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "11" + me.jessyan.art.utils.DataHelper.getString(this, "userCode");
                            compressAndUpload(name, drivingLicensePath, true);
                        } else {
                            panoramaPath = RxPhotoTool.getImageAbsolutePath(this, croppedUri);
                            me.jessyan.art.utils.LogUtils.debugInfo("Matisse1", "UCrop-url: " + "-----01------->" + (panoramaPath != null ? panoramaPath : "路径为空"));
                            //压缩并且上传服务器
                            String name = "02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "12" + me.jessyan.art.utils.DataHelper.getString(this, "userCode");
                            compressAndUpload(name, panoramaPath, false);
                        }
                    } else {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "UCrop-uri: " + "------------>null");
                    }
                }
                break;
                case UCrop.RESULT_ERROR:
                    UCrop.getError(data);
                    me.jessyan.art.utils.ArtUtils.makeText("图片裁剪异常,请重新选择");
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            me.jessyan.art.utils.ArtUtils.makeText("图片裁剪异常,请重新选择");
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title bar action 2 is handled, and it closes the screen.
        if (action == 2) {
            finish();
        }
    }

    @OnClick({R.id.btSure, R.id.drivingLicensePic, R.id.plateLayout, R.id.userCarPicture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btSure:
                // validateInput returns true on failure, so the confirm dialog opens only when
                // every check passes.
                if (validateInput(plate.getText().toString())) {
                    return;
                }
                showSubmitConfirmDialog();
                break;
            case R.id.plateLayout:
                // carInfoDialog is created in initData, and its plate choice returns through the
                // handler.
                carInfoDialog.show();
                break;
            case R.id.drivingLicensePic:
                // The target must be set before requesting permissions, since the later crop
                // result reads it to decide which path, name suffix and URL field to use.
                isDrivingLicenseTarget = true;
                presenter.requestPermissions(me.jessyan.art.mvp.Message.obtain(this), rxPermissions);
                break;
            case R.id.userCarPicture:
                isDrivingLicenseTarget = false;
                presenter.requestPermissions(me.jessyan.art.mvp.Message.obtain(this), rxPermissions);
                break;
        }
    }

    /**
     * 校验输入内容
     *
     * @return 校验不通过时返回 true
     */
    private boolean validateInput(String s) {
        // Checks run in order and stop at the first failure with its own toast. The order is
        // plate, owner, frame number, length, driving licence, panorama.
        if (StringUtils.isEmpty(s)) {
            ArtUtils.makeText("车牌号不能为空");
            return true;
        }
        if (!CheckUtils.isNotEmpty(carOwner.getText().toString())) {
            ArtUtils.makeText("请输入车主姓名");
            return true;
        }
        String frameNumber2 = frameNumber.getText().toString();
        if (!CheckUtils.isNotEmpty(frameNumber2)) {
            ArtUtils.makeText("请输入车架号");
            return true;
        }
        // The frame number needs at least 6 characters. For example "12345" fails here, while
        // "123456" and longer values pass.
        if (frameNumber2.length() < 6) {
            ArtUtils.makeText("请输入车架号后六位");
            return true;
        }
        // These URL fields are non-empty only after initData copied stored values or an upload
        // began, so picking an image alone does not satisfy these checks.
        if (!CheckUtils.isNotEmpty(drivingLicenseUrl)) {
            ArtUtils.makeText("请选择行驶证照片");
            return true;
        }
        if (!CheckUtils.isNotEmpty(panoramaUrl)) {
            ArtUtils.makeText("请选择车辆全景照片");
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bing_car_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // The handler is passed so the selected plate comes back as message 1200016.
        carInfoDialog = new InputCarInfoDialog(handler, this, "");
        carInfoDialog.builder();
        if (getIntent() != null) {
            // With no extra, vehicle stays null, every field stays empty and the screen works as a
            // fresh binding.
            vehicle = (MebVehicleDto) getIntent().getSerializableExtra("MebVehicleDto");
        }
        if (CheckUtils.isNotNull(vehicle)) {
            if (CheckUtils.isNotEmpty(vehicle.getPlate())) {
                LogUtils.debugInfo(vehicle.getPlate());
                vehicle.getPlate().toCharArray();
                plate.setText(vehicle.getPlate());
            }
            if (CheckUtils.isNotEmpty(vehicle.getOwenerName())) {
                carOwner.setText(vehicle.getOwenerName());
            }
            if (CheckUtils.isNotEmpty(vehicle.getVehNo())) {
                frameNumber.setText(vehicle.getVehNo());
            }
            // The plate colour text is set even without other data. The submit path turns it back
            // into a code with PlateColorUtils.getColorCode.
            plateColor.setText(PlateColorUtils.getColorName(vehicle.getPlateColor()));
            // Stored image URLs are copied so an unchanged record passes validateInput without
            // re-uploading.
            drivingLicenseUrl = vehicle.getDrivingLic();
            panoramaUrl = vehicle.getPanorama();
            ImageLoader.getInstance().loadImage(this, vehicle.getDrivingLic(), drivingLicensePic);
            ImageLoader.getInstance().loadImage(this, vehicle.getPanorama(), userCarPicture);
            // Status "1" locks every input and hides the bottom bar that holds the submit button.
            if ("1".equals(vehicle.getApprovalStatus())) {
                plateLayout.setEnabled(false);
                carOwner.setEnabled(false);
                frameNumber.setEnabled(false);
                plateColorLayout.setEnabled(false);
                drivingLicensePic.setEnabled(false);
                userCarPicture.setEnabled(false);
                llyBottom.setVisibility(View.GONE);
            } else if (!"0".equals(vehicle.getApprovalStatus()) && !"2".equals(vehicle.getApprovalStatus())
                    && !"3".equals(vehicle.getApprovalStatus())) {
                llyBottom.setVisibility(View.GONE);
            } else {
                // Status "2" hides the reason text and locks only the plate row. Statuses "0" and
                // "3" show the reason, and with no reason they show just the label.
                if ("2".equals(vehicle.getApprovalStatus())) {
                    resultCheck.setVisibility(View.GONE);
                    plateLayout.setEnabled(false);
                } else {
                    resultCheck.setVisibility(View.VISIBLE);
                }
                if (CheckUtils.isNotEmpty(vehicle.getReason())) {
                    resultCheck.setText("未通过原因: " + vehicle.getReason());
                } else {
                    resultCheck.setText("未通过原因: ");
                }

                llyBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public CarAuthenticationPresenter createPresenter() {
        // rxPermissions is created only here, and every requestPermissions call passes this same
        // instance.
        rxPermissions = new RxPermissions(this);
        return new CarAuthenticationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        // Code 4 opens the picker for whichever image was tapped last. Code 5 asks for permissions
        // again, and 6 opens system settings. 1 shows the uploaded crop in the image of the last
        // upload and 101 reports a failed upload and clears its path. 0 closes the screen and 100
        // shows the bind-failure message.
        // Any other code is ignored.
        switch (message.what) {
            case 1:
                ArtUtils.makeText("图片上传成功");
                // Shows the latest crop in the view chosen by uploadingDrivingLicense. The URL
                // field already holds the compressed path from compressAndUpload.
                ImageLoader.getInstance().loadUri(this, croppedUri, uploadingDrivingLicense ? drivingLicensePic : userCarPicture);
                break;
            case 101:
                ArtUtils.makeText("图片上传失败");
                // Clearing the field makes validateInput reject submit until a new upload starts
                // for that image.
                if (uploadingDrivingLicense) {
                    drivingLicenseUrl = "";
                } else {
                    panoramaUrl = "";
                }
                break;
            case 4:
                pickImage();
                break;
            case 6:
                ArtUtils.startActivity(CarBindDetailActivity.this, new Intent(Settings.ACTION_SETTINGS));
                break;
            case 0:
                finish();
                break;
            case 100:
                ArtUtils.makeText("车辆绑定失败");
                break;
            case 5:
                presenter.requestPermissions(me.jessyan.art.mvp.Message.obtain(this), rxPermissions);
                break;
            default:
                break;
        }
    }

    /**
     * The name goes to Luban as the compressed image's name. isDrivingLicense picks which URL
     * field is set and which image later handler messages refer to.
     */
    private void compressAndUpload(String name, String path, boolean isDrivingLicense) {
        // A null path gives a failure toast and no upload, and the URL fields keep their previous
        // values.
        if (path == null) {
            ArtUtils.makeText("图片上传失败");
            return;
        }
        // Compression runs on the io scheduler and the upload call runs on the main thread. The
        // subscription is added to compressDisposables so onDestroy can cancel it.
        compressDisposables.add(Flowable.just(path).observeOn(Schedulers.io()).map(new Function<String, File>() {
            @Override
            public File apply(@NonNull String imgPath) throws Exception {
                return Luban.with(CarBindDetailActivity.this).load(imgPath).setImgName(name).get(imgPath);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(@NonNull File file) throws Exception {
                //上传到服务器
                me.jessyan.art.utils.LogUtils.debugInfo("**压缩后图片------->" + file.getAbsolutePath());
                me.jessyan.art.utils.LogUtils.debugInfo("**压缩后图片------->" + file.getName());
                // The matching URL field gets the compressed file's absolute path before the
                // upload call. validateInput treats that image as present unless the upload fails.
                uploadingDrivingLicense = isDrivingLicense;
                if (isDrivingLicense) {
                    drivingLicenseUrl = file.getAbsolutePath();
                    presenter.uploadUserPicBase64(me.jessyan.art.mvp.Message.obtain(CarBindDetailActivity.this), drivingLicenseUrl);
                } else {
                    panoramaUrl = file.getAbsolutePath();
                    presenter.uploadUserPicBase64(me.jessyan.art.mvp.Message.obtain(CarBindDetailActivity.this), panoramaUrl);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // If compression fails, only a toast appears. No upload starts and the URL fields
                // keep their previous values.
                me.jessyan.art.utils.LogUtils.debugInfo("**压缩图片失败------->" + throwable);
                ArtUtils.makeText("图片上传失败");
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending compressions from calling the presenter or touching views
        // after the activity is gone.
        compressDisposables.dispose();
        super.onDestroy();
    }

}
