/*
 * Collects a feedback report and sends it to the server through UserService: a category chosen
 * from a dialog, required content and contact text, and an optional photo. The photo path runs
 * from the permission request to the picker, then through onActivityResult, where the picked image
 * is cropped, compressed and handed to the presenter; the upload result arrives in handleMessage.
 * The fields problemType, picName and cropUri carry state between these steps. Submitting reads
 * problemType and picName, and handleMessage reads cropUri to show the uploaded image.
 */
package com.welrania.qt.mvp.ui.activity;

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
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.ComplainInsertReq;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.widget.luban.Luban;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 意见反馈页
 */
public class ComplainActivity extends BaseActivity<CarAuthenticationPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener{

    /**
     * Starts at -1 so the category dialog opens with nothing checked. After a choice it holds the
     * last index, 0 to 4, so reopening the dialog shows that choice checked.
     */
    private int complaintClassIndex = -1;//反馈意见分类
    private String problemType = "0";       //0-未选择 1-关于缴费 2-关于充值 3-关于停车 4-关于规划 5-其他
    /**
     * Set to the compressed file's name as soon as compression finishes, and set back to null when
     * the upload reports failure. submitComplain sends whatever it holds, which is null when no
     * photo was added.
     */
    private String picName = null;

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.complaintClassification)
    TextView complaintClassification;       //投诉分类详略
    @BindView(R.id.complaintClassificationLayout)
    RelativeLayout complaintClassificationLayout;   //投诉分类
    @BindView(R.id.content)
    EditText content;   //投诉内容
    @BindView(R.id.contact)
    EditText contact;   //联系方式
    @BindView(R.id.bt_play)
    SuperButton btPlay;     //提交按钮
    @BindView(R.id.temp_photo)
    RelativeLayout tempPhoto;   //添加照片
    @BindView(R.id.img_photo01)
    ImageView imgPhoto01;   //照片


    /**
     * Stored when the crop returns so that handleMessage can display the same image once the
     * upload succeeds.
     */
    private Uri cropUri = null;     //裁剪照片路径

    /**
     * Builds the request from the stored user id and the form, with an empty title, and posts it
     * as JSON. A success response and a failure response each show a toast and close the page; a
     * null body leaves the page open with no message.
     */
    private void submitComplain(){
        me.jessyan.art.di.component.AppComponent appComponent = ArtUtils.obtainAppComponentFromContext(this);
        ComplainInsertReq req = new ComplainInsertReq();
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        req.setProblemTitle("");
        req.setProblemContent(content.getText().toString());
        req.setProblemType(problemType);
        req.setContact(contact.getText().toString());
        req.setPic(picName);
        // The first subscribeOn runs the network call on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe show the loading dialog on the UI thread,
        // and doFinally closes the dialog after either success or error. RetryWithDelay(3, 2)
        // resubscribes on failure before an error reaches the subscriber.
        appComponent.repositoryManager().obtainRetrofitService(UserService.class)
                .putComplain(HttpRequestUtils.fromContext(appComponent.application()), HttpRequestUtils.fromJson(appComponent.gson().toJson(req)))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> ResponseDialog.showLoading(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> ResponseDialog.closeLoading())
                .subscribe(new RxSubscriber<BaseJson<String>>(appComponent.rxErrorHandler()) {

                    @Override
                    public void onResponse(BaseJson<String> body) {
                        if(CheckUtils.isNotNull(body)) {
                            if(body.isSuccess()) {
                                ArtUtils.makeText(getApplicationContext(),"提交成功");
                                finish();
                            }else {
                                ArtUtils.makeText(getApplicationContext(),"提交失败");
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Checks for camera hardware before starting image selection; without it, only a toast is
        // shown.
        if (me.jessyan.art.utils.DeviceUtils.hasCamera(this)){
            RxPhotoTool.toSelectImage(this);
        }else {
            ArtUtils.makeText(this,"请确认您安装了相机应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the request-code switch. A result code of 96 is handled
        // separately below with the same crop-error toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 23:
                    //调用相册后返回  图片选择结果回调
                    List<Uri> mSelected = com.zhihu.matisse.Matisse.obtainResult(data);
                    if (CheckUtils.isNotEmpty(mSelected)) {
                        LogUtils.debugInfo("Matisse", "mSelected: " + mSelected);
                        // Only the first selected image is used, and it goes to the cropper rather
                        // than straight to upload.
                        Uri uri = mSelected.get(0);
                        if (uri != null){
                            //裁剪
                            RxPhotoTool.initUCrop(this,uri);
                        }else {
                            LogUtils.debugInfo("Matisse", "uri: ------------>null");
                        }
                    } else {
                        LogUtils.debugInfo("Matisse", "mSelected: ------------>null");
                    }
                    break;

                case UCrop.REQUEST_CROP:        //裁剪回调
                    cropUri = UCrop.getOutput(data);

                    if (cropUri != null){
                        String filePath = RxPhotoTool.getImageAbsolutePath(this,cropUri);

                        LogUtils.debugInfo("Matisse1","UCrop-URI-->绝对路径:"+(filePath!=null?filePath:"路径为空"));
                        // The compressed file's name is "02", then the 12-character timestamp,
                        // then the int 11 appended as the text "11", then the stored userCode. For
                        // example, with timestamp T and userCode "U1", the name is "02" + T +
                        // "11U1".
                        String timeStr = RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss");
                        String suffix = "02" + timeStr + 11 + DataHelper.getString(this, "userCode");
                        // If the crop's absolute path cannot be resolved, the image is dropped;
                        // nothing is uploaded and only the earlier log line records it.
                        if (filePath != null) {
                            compressAndUpload(suffix, filePath);
                        }
                    }else {
                        LogUtils.debugInfo("Matisse", "UCrop-uri: ------------>null");
                    }
                    break;

                case 96:        //裁剪出错
                    UCrop.getError(data);
                    ToastUtils.show("图片裁剪异常,请重新选择");
                    break;
            }
        }else if(resultCode == 96){
            UCrop.getError(data);
            ToastUtils.show("图片裁剪异常,请重新选择");
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_complain;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
    }


    @Override
    public CarAuthenticationPresenter createPresenter() {
        return new CarAuthenticationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        //返回
        if (action == 2){
            this.finish();
        }
    }

    /**
     * 控件点击事件集合
     */
    @OnClick({R.id.complaintClassificationLayout, R.id.bt_play, R.id.temp_photo})
    public void onViewClicked(View view) {
        // The submit branch validates in this order: category, then content, then contact. It
        // stops at the first failure with a toast. The photo is not required.
        switch (view.getId()) {
            case R.id.complaintClassificationLayout:
                showClassificationDialog(new String[]{"关于缴费", "关于充值", "关于停车", "关于规划", "其他"});
                break;
            case R.id.bt_play:
                if(problemType.equals("0")){
                    ArtUtils.makeText("请选择分类");
                    return;
                }
                if(!CheckUtils.hasText(content.getText().toString())){
                    ArtUtils.makeText("投诉或建议内容不能为空");
                    return;
                }
                if(!CheckUtils.hasText(contact.getText().toString())){
                    ArtUtils.makeText("请输入联系方式");
                    return;
                }
                submitComplain();
                break;
            case R.id.temp_photo:
                requestCameraPermission();
                break;
        }
    }

    /**
     * 申请权限，通过后打开相机，否则跳转系统设置
     */
    public void requestCameraPermission(){
        // A plain denial and a permanent denial both open the system settings screen; only a grant
        // reaches openCamera.
        PermissionUtil.requestCameraAndStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onGranted() {
                openCamera();
            }

            @Override
            public void onNeverAskAgain(List<String> permissionsList) {
                ArtUtils.startActivity(ComplainActivity.this, new Intent(Settings.ACTION_SETTINGS));
            }

            @Override
            public void onDenied(List<String> permissionsList) {
                ArtUtils.startActivity(ComplainActivity.this, new Intent(Settings.ACTION_SETTINGS));
            }
        },new RxPermissions(this), null);
    }

    private void showClassificationDialog(final String[] classifications){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,5);
        // The chosen index which is stored as complaintClassIndex and maps to problemType which +
        // 1. For example, "关于停车" at index 2 becomes type "3".
        builder.setSingleChoiceItems(classifications, complaintClassIndex, (dialog, which) -> {
            complaintClassification.setText(classifications[which]);
            if (which==0){
                problemType = "1";
                complaintClassIndex = 0;
            }else if(which==1){
                problemType = "2";
                complaintClassIndex = 1;
            }else if(which==2){
                problemType = "3";
                complaintClassIndex = 2;
            }else if(which==3){
                problemType = "4";
                complaintClassIndex = 3;
            }else if(which==4){
                problemType = "5";
                complaintClassIndex = 4;
            }
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * 压缩并上传图片
     * @param imgName 压缩后的图片名
     * @param filePath 原图路径
     */
    private void compressAndUpload(String imgName, String filePath) {
        // The map step runs on the io scheduler because Luban's get compresses synchronously. The
        // file comes back on the main thread, which updates picName and calls the presenter. A
        // compression error skips the upload and shows the failure toast.
        Flowable.just(filePath)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String filePath) throws Exception {
                        //同步方法直接返回压缩后的文件
                        return Luban.with(ComplainActivity.this).load(filePath)
                                .setImgName(imgName).get(filePath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        LogUtils.debugInfo("**压缩后图片------->" + file.getAbsolutePath());
                        LogUtils.debugInfo("**压缩后图片------->" + file.getName());
                        // picName is set before the upload result is known; handleMessage clears
                        // it if the failure code arrives.
                        picName = file.getName();
                        //压缩后上传
                        mPresenter.uploadUserPicBase64(Message.obtain(ComplainActivity.this), file.getAbsolutePath());
                    }
                }, throwable -> showMessage("图片上传失败"));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Code 1 is treated as a successful upload and shows cropUri in imgPhoto01. Code 101
            // clears picName, so a later submit sends the report without a picture.
            case 1: //上传图片
                showMessage("图片上传成功");
                //显示图标
                ImageLoader.getInstance().loadUri(ComplainActivity.this,cropUri,imgPhoto01);
                break;
            case 101:   //错误信息
                showMessage("图片上传失败");
                picName = null;
                break;
            default:
                break;
        }
    }

    /**
     * Left empty because submitComplain shows and closes its own ResponseDialog.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
