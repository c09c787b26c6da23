/*
 * Collects owner details and five document photos for a car authentication. A tap on a photo slot
 * sets currentPicIndex and hands permissions to the presenter, whose replies arrive in
 * handleMessage; code 4 there opens the picker. The picker result starts a UCrop crop, and the
 * crop output is kept in cropResultUri, renamed, compressed and uploaded. The upload reply (code
 * 1) stores the returned path in the field for currentPicIndex and shows cropResultUri in that
 * slot. Both fields are read only when the reply arrives, so tapping another slot before then
 * sends the result to the newly tapped slot.
 */
package com.welrania.qt.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.compress.ImageCompressor;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PicContainerView;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * Screen for entering owner details and five document photos. Each photo is cropped, compressed
 * and uploaded, and the result comes back through handleMessage(Message).
 */
public class MouthCarAuthDetailActivity extends BaseActivity<CarAuthenticationPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_plate)
    SuperTextView tvPlate;
    @BindView(R.id.tv_plate_color)
    SuperTextView tvPlateColor;
    @BindView(R.id.tv_area)
    SuperTextView tvArea;
    @BindView(R.id.tv_sure)
    SuperButton tvSure;
    @BindView(R.id.viewIdBefore)
    PicContainerView viewIdBefore;
    @BindView(R.id.viewIdBack)
    PicContainerView viewIdBack;
    @BindView(R.id.viewDrivePic)
    PicContainerView viewDrivePic;
    @BindView(R.id.viewDrivingPic)
    PicContainerView viewDrivingPic;
    @BindView(R.id.viewHousePic)
    PicContainerView viewHousePic;
    /**
     * Paths returned by uploads, one per slot in slot order 0 to 4; each stays null until its
     * slot's upload reply arrives.
     */
    private String idFrontPath,idBackPath,drivePicPath,drivingPicPath,housePicPath;
    /**
     * Output of the latest crop, shown in whichever slot currentPicIndex names when the upload
     * reply comes back.
     */
    private Uri cropResultUri;
    /**
     * Slot order: 0 viewIdBefore, 1 viewIdBack, 2 viewDrivePic, 3 viewDrivingPic, 4 viewHousePic;
     * it starts at 0 until a slot is tapped.
     */
    private int currentPicIndex = 0;

    /**
     * Latest picker result; only its first element is ever cropped.
     */
    private List<Uri> selectedUris;
    /**
     * Created once here and passed to every permission request, including the repeat made for
     * message code 5.
     */
    private RxPermissions rxPermissions;

    @SuppressLint("WrongConstant")
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);

        rxPermissions = new RxPermissions(this);
        // A tap on a slot picks currentPicIndex and asks for the permissions that open the picker.
        PicContainerView[] slots = {viewIdBefore, viewIdBack, viewDrivePic, viewDrivingPic, viewHousePic};
        // The array order decides the index each slot writes, and the case 1 branch in
        // handleMessage relies on the same order.
        for (int i = 0; i < slots.length; i++) {
            // A final copy per pass, so each lambda keeps its own slot number instead of the loop
            // variable.
            final int index = i;
            slots[i].setOnClickViewListener((view, state) -> {
                currentPicIndex = index;
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
            });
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

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(this,message);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void handleMessage(Message msg) {
        // Code 1 carries the uploaded file path in msg.obj, cast to String. The other codes carry
        // nothing that is read here.
        switch (msg.what) {
            case 0:
                finish();
                break;
            case 100:
                showMessage("车辆认证失败");
                break;
            // Code 4 opens the picker, code 5 asks for permissions again and code 6 opens the
            // system Settings screen.
            case 4:
                selectImage();
                break;
            case 5:
                mPresenter.requestPermissions(Message.obtain(MouthCarAuthDetailActivity.this), rxPermissions);
                break;
            case 6:
                me.jessyan.art.utils.ArtUtils.startActivity(this,new Intent(Settings.ACTION_SETTINGS));
                break;
            case 1:
                showMessage("图片上传成功");

                String imgPath = (String) msg.obj;
                // For example, after a tap on viewDrivePic (index 2), a successful upload stores
                // imgPath in drivePicPath and calls setStatus(15, cropResultUri) on viewDrivePic
                // only.
                if (currentPicIndex == 0) {
                    idFrontPath = imgPath;
                    viewIdBefore.setStatus(15,cropResultUri);
                } else if (currentPicIndex ==1){
                    idBackPath = imgPath;
                    viewIdBack.setStatus(15,cropResultUri);
                } else if (currentPicIndex ==2){
                    drivePicPath = imgPath;
                    viewDrivePic.setStatus(15,cropResultUri);
                } else if (currentPicIndex ==3){
                    drivingPicPath = imgPath;
                    viewDrivingPic.setStatus(15,cropResultUri);
                } else if (currentPicIndex ==4){
                    housePicPath = imgPath;
                    viewHousePic.setStatus(15,cropResultUri);
                }

                break;
            case 101:
                showMessage("图片上传失败");
                break;
            default:
                break;
        }
    }

    /**
     * The picker opens only when the device reports a camera; otherwise a toast is shown and
     * nothing else happens.
     */
    private void selectImage() {
        boolean isInstalTakePhoto = me.jessyan.art.utils.DeviceUtils.hasCamera(this);
        if (isInstalTakePhoto) {
            RxPhotoTool.toSelectImage(this);
        } else {
            me.jessyan.art.utils.ArtUtils.makeText(this,"请确认您安装了相机应用");
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mouth_car_auth_detail;
    }

    @Override
    public CarAuthenticationPresenter createPresenter() {
        return new CarAuthenticationPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The title bar reports viewId 2, which closes this screen; every other id is ignored.
     */
    @Override
    public void onClicked(View view, int viewId, String tag) {
        if(viewId == 2){
            finish();
        }
    }

    /**
     * Runs in two stages: request 23 (the picker) starts a crop, and UCrop.REQUEST_CROP compresses
     * and uploads the crop. Other results are ignored, apart from UCrop.RESULT_ERROR, which shows
     * the crop error toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 相册选择+裁剪
                case 23:
                    selectedUris = com.zhihu.matisse.Matisse.obtainResult(data);
                    if (CheckUtils.isNotEmpty(selectedUris)) {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "mSelected: " + selectedUris);
                        // Only the first picked URI is cropped; any further selections are
                        // dropped.
                        Uri uri = selectedUris.get(0);
                        if (uri != null) {
                            RxPhotoTool.initUCrop(this, uri);
                        } else {
                            me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "uri: ------------>null");
                        }
                    } else {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "mSelected: ------------>null");
                    }
                    break;
                // 裁剪完成
                case UCrop.REQUEST_CROP:
                    Uri resultUri = UCrop.getOutput(data);
                    // Stored before the null check, so a null crop output also replaces the
                    // earlier crop URI.
                    cropResultUri = resultUri;
                    if (resultUri != null) {
                        // The path can be null; the log prints a placeholder in that case, and the
                        // value goes on to the compressor unchanged.
                        String path = RxPhotoTool.getImageAbsolutePath(this, resultUri);
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse1", "UCrop-URI-->绝对路径:" + (path != null ? path : "路径为空"));

                        String dateStr = RxPhotoTool.fromDateToFormatString(
                                new Date(), "yyMMddHHmmss");
                        String userCode = me.jessyan.art.utils.DataHelper.getString(this, "userCode");
                        // The name is "02", a twelve-digit yyMMddHHmmss stamp, "11", then
                        // userCode. With a six-character userCode it is 2 + 12 + 2 + 6 = 22
                        // characters. Two crops in the same second with the same userCode get the
                        // same name.
                        String picNewName = "02" + dateStr + "11" + userCode;

                        compressAndUpload(picNewName, path);
                    } else {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "UCrop-uri: ------------>null");
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    UCrop.getError(data);
                    showMessage("图片裁剪异常,请重新选择");
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            showMessage("图片裁剪异常,请重新选择");
        }
    }


    /**
     * On success the compressed file, not the original path, is uploaded under picNewName, and the
     * reply returns through handleMessage. On failure only a toast is shown and no upload is made.
     */
    private void compressAndUpload(String picNewName,String path){
        new ImageCompressor(this, path, picNewName, new ImageCompressor.CompressCallback() {
            @Override
            public void onCompressSuccess(File file) {//压缩成功，使用压缩后的文件进入上传逻辑
                mPresenter.uploadUserPicFile(Message.obtain(MouthCarAuthDetailActivity.this),
                        picNewName, file.getAbsolutePath());
            }

            @Override
            public void onCompressFailed() {
                MouthCarAuthDetailActivity.this.showMessage("图片压缩失败");
            }
        }).compress();
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                break;
            default:
                break;
        }
    }
}
