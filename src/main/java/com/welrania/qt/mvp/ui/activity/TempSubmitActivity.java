/*
 * Lets the user pick a complaint type, attach one photo and submit. Adding a photo runs a chain of
 * steps. First it asks for camera and storage permission, then opens an image picker, then crops
 * the pick with UCrop, then compresses the result with Luban on the io scheduler, and finally
 * uploads it through the presenter. The upload's outcome comes back through handleMessage.
 * complaintType, selectedIndex and imageUri are shared between the dialog, the result callbacks
 * and the submit check. The compression subscription is disposed in onDestroy.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.luban.Luban;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.Message;

public class TempSubmitActivity extends BaseActivity<CarAuthenticationPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {


    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.complaintClassification)
    TextView complaintClassification;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.complaintClassificationLayout)
    RelativeLayout complaintClassificationLayout;
    /**
     * "0" means no type has been chosen. The dialog sets "1" to "3", and submit is refused while
     * the value is still "0".
     */
    private String complaintType = "0";
    //=======投诉拍照--begin
    @BindView(R.id.temp_photo)
    RelativeLayout tempPhoto;
    @BindView(R.id.img_photo01)
    ImageView imgPhoto01;
    //=======投诉拍照--end
    private String imageName;
    /**
     * The row checked when the dialog opens. -1 leaves no row checked until the first pick; after
     * that, reopening the dialog shows the previous choice checked.
     */
    private int selectedIndex = -1;
    /**
     * Set from the crop result before compression and upload start. handleMessage reads it to show
     * the photo when code 1 arrives.
     */
    private Uri imageUri = null;
    /**
     * Holds the current compression chain so onDestroy can cancel it. Only the latest chain is
     * kept, so an earlier one is no longer referenced.
     */
    private Disposable compressDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Code 1 loads imageUri into imgPhoto01 after a toast, and code 101 shows only a failure
        // toast. Any other code is ignored.
        switch (message.what) {
            case 1:
                showMessage("图片上传成功");
                ImageLoader.getInstance().loadUri(this, imageUri, imgPhoto01);// 更换照片
                break;
            case 101:
                showMessage("图片上传失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int which, String osm) {
        // Index 2 closes the screen and index 4 only shows a toast; any other index is ignored.
        if (which == 2) {
            finish();
        } else if (which == 4) {
            showMessage("暂无举报历史");
        }
    }

    /**
     * 投诉分类
     * @param str
     */

    private void showComplaintDialog(final String[] str) {
        // Lists str as single choice with selectedIndex pre-checked. Picking a row sets the label,
        // maps the row to a type code and closes the dialog.
        AlertDialog.Builder builder5 = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder5.setSingleChoiceItems(str, selectedIndex, (dialog, which) -> {
            complaintClassification.setText(str[which]);
            // Types follow the row position plus one; for example, row 1 "高空抛物" gives
            // complaintType "2". A row past index 2 would set the label but leave both the type
            // and the checked row unchanged.
            if(which == 0) {
                complaintType = "1";
                selectedIndex = 0;
            }
            else if(which == 1) {
                complaintType = "2";
                selectedIndex = 1;
            }
            else if(which == 2) {
                complaintType = "3";
                selectedIndex = 2;
            }
            dialog.dismiss();
        });

        AlertDialog ad = builder5.create();
        ad.show();
    }

    @OnClick({R.id.complaintClassificationLayout, R.id.bt_play, R.id.temp_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complaintClassificationLayout:
                // The order of these labels fixes which type code each one gets in
                // showComplaintDialog.
                showComplaintDialog(new String[]{"违停举报","高空抛物","其他"});
                break;
            case R.id.bt_play:
                // Only the chosen type gates submission. After the toast the screen finishes at
                // once.
                if (complaintType.equals("0")) {
                    showMessage("请选择类型");
                    return;
                }
                showMessage("提交成功");
                finish();
                break;
            case R.id.temp_photo:
                // 根据判断跳转到权限设置页面 (系统相机)
                requestCameraPermission();
                break;
            default:
                break;
        }
    }
    //--------------------------------------相机权限设置
    public void requestCameraPermission() {
        // Asks for camera and storage together. On grant the picker opens; on denial, whether
        // temporary or permanent, the system settings screen opens instead.
        PermissionUtil.requestCameraAndStorage(
                new PermissionUtil.RequestPermission() {
                    @Override
                    public void onGranted() {
                        openImagePicker();
                    }

                    @Override
                    public void onNeverAskAgain(List<String> deniedPermission) {
                        ArtUtils.startActivity(TempSubmitActivity.this, new Intent(Settings.ACTION_SETTINGS)); // 系统设置
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        ArtUtils.startActivity(TempSubmitActivity.this, new Intent(Settings.ACTION_SETTINGS));// 系统设置
                    }
                },
                new RxPermissions(this),
                null);
    }

    // 加载选择图片业务--Matisse(判断是否安装了某个应用)
    private void openImagePicker() {
        // The picker opens only when the device reports a camera. Otherwise a toast asks the user
        // to check for a camera app.
        if (me.jessyan.art.utils.DeviceUtils.hasCamera(TempSubmitActivity.this)) {
            RxPhotoTool.toSelectImage(TempSubmitActivity.this);
        } else { // 没有安装了某个应用
            ArtUtils.makeText(TempSubmitActivity.this, "请确认您安装了相机应用");
        }
    }

    @Override
    public CarAuthenticationPresenter createPresenter() {
        return new CarAuthenticationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results go through the switch. A crop failure whose resultCode is
        // UCrop.RESULT_ERROR is handled by the else-if at the bottom.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 23: // 调用相册返回码
                    List<Uri> mSelected = com.zhihu.matisse.Matisse.obtainResult(data);
                    if (CheckUtils.isNotEmpty(mSelected)) { // 获取到了图片
                        LogUtils.debugInfo("Matisse", "mSelected: " + mSelected);
                        // Only the first selected image goes on to cropping; any others are
                        // ignored.
                        if (mSelected.get(0) != null) {
                            RxPhotoTool.initUCrop(TempSubmitActivity.this, (Uri) mSelected.get(0));
                        } else {
                            LogUtils.debugInfo("Matisse", "uri: ------------>null");
                        }
                    } else { // 未获取到图片
                        LogUtils.debugInfo("Matisse", "mSelected: ------------>null");
                    }
                    break;
                case UCrop.REQUEST_CROP: // 裁剪
                    final Uri resultUri = UCrop.getOutput(data);
                    // imageUri is replaced before the null check, so a null crop output also
                    // clears the previously stored URI.
                    imageUri = resultUri;
                    if (resultUri != null) {
                        // The path can be null. It is logged as empty and is not passed to
                        // compression.
                        String path = RxPhotoTool.getImageAbsolutePath(this, resultUri);
                        LogUtils.debugInfo("Matisse1", "UCrop-URI-->绝对路径:" + (path != null ? path : "路径为空"));
                        // 设置图片名称
                        String time = RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss");
                        // The name is "02", then a 12-digit yyMMddHHmmss time, then "11", then the
                        // stored userCode. For a userCode "U1" that gives "02", the 12 digits, and
                        // "11U1".
                        String imgName = "02" + time + "11" + DataHelper.getString(TempSubmitActivity.this, "userCode");
                        if (path != null) {
                            compressAndUpload(imgName, path);
                        } else {
                            ToastUtils.show("图片裁剪异常,请重新选择");
                        }
                    } else { // 其他异常暂未处理
                        LogUtils.debugInfo("Matisse", "UCrop-uri: ------------>null");
                    }
                    break;
                case UCrop.RESULT_ERROR: // 裁剪失败
                    UCrop.getError(data);
                    ToastUtils.show("图片裁剪异常,请重新选择");
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            ToastUtils.show("图片裁剪异常,请重新选择");
        }
    }


    // 压缩图片并进行上传处理
    private void compressAndUpload(String name, String path) {
        // Compression runs on the io scheduler, and the result is handled on the main thread. An
        // exception from Luban is handled by the error callback on this screen.
        compressDisposable = Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String path) throws Exception {
                        // Luban compresses the file at path and names the output after name. The
                        // File it returns is passed to the subscriber below on the main thread.
                        return Luban.with(TempSubmitActivity.this)
                                .load(path)
                                .setImgName(name)
                                .get(path);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    // Stores the compressed file's name and starts the upload. The outcome returns
                    // as message 1 or 101, handled in handleMessage(Message).
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        // Runs on the main thread, so it may touch the presenter and, through the
                        // message it sends, the views.
                        LogUtils.debugInfo("**压缩后图片------->" + file.getAbsolutePath());
                        LogUtils.debugInfo("**压缩后图片------->" + file.getName());
                        // 记录压缩后的图片名称
                        imageName = file.getName();
                        // 压缩后上传图片信息
                        mPresenter.uploadUserPicBase64(
                                Message.obtain(TempSubmitActivity.this),
                                file.getAbsolutePath());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any exception from compression ends the chain here with the same toast
                        // as a failed upload. Nothing is retried, and imageUri keeps the cropped
                        // URI.
                        LogUtils.debugInfo("**压缩图片失败------->" + throwable.getMessage());
                        showMessage("图片上传失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a compression still in progress, so its callbacks can't reach this
        // screen's presenter after it is destroyed. The field is null if no photo was ever
        // cropped.
        if (compressDisposable != null) {
            compressDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * @param savedInstanceState
     * @return resId 页面layout.xml
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_temp_submit;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

}
