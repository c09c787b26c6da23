/*
 * Runs an identity-verification form: it shows data loaded by the main presenter, lets the user
 * pick a sex, choose and crop front and back ID photos, and submits the form after local checks
 * and a confirmation dialog. Presenter replies come back through handleMessage keyed on
 * message.what. A second presenter, built next to the main one in createPresenter, handles photo
 * uploads. A photo goes from tap to permission request, picker, UCrop, compressAndUpload on an io
 * thread, and then upload. frontPicPath and sidePicPath hold what validation and submission use;
 * they come from loaded data or the compressed file, and are emptied when an upload fails.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.presenter.AuthenticationPresenter;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.PhoneUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.widget.luban.Luban;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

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
import java.util.regex.Pattern;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.realNameTxt)
    TextView realNameTxt;
    @BindView(R.id.realName)
    EditText realName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.sexLayout)
    RelativeLayout sexLayout;
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.idCardTxt)
    TextView idCardTxt;
    @BindView(R.id.idCard)
    EditText idCard;
    @BindView(R.id.certificatesTxt)
    TextView certificatesTxt;
    @BindView(R.id.img_zm)
    ImageView imgZm;
    @BindView(R.id.zmCertificatesLayout)
    LinearLayout zmCertificatesLayout;
    @BindView(R.id.img_fm)
    ImageView imgFm;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.lly04)
    LinearLayout lly04;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * Created in createPresenter and passed to every presenter.requestPermissions call; set to
     * null in onDestroy.
     */
    private RxPermissions rxPermissions;
    /**
     * Used only for photo uploads; its replies share message codes with the main presenter and are
     * told apart by isFromPresenter.
     */
    private CarAuthenticationPresenter carAuthenticationPresenter;
    /**
     * Holds the picker result; only the first URI is sent on to cropping.
     */
    private List<Uri> selectedUris;
    /**
     * Set from every crop result, including a null one. Case 1 previews this URI, so it is
     * whatever the most recent crop produced.
     */
    private Uri cropOutputUri;
    /**
     * Value sent as the front photo on submit. fillData copies it from the loaded data, a finished
     * compression sets it to the compressed file path, and a failed upload empties it so
     * validateInput blocks submission.
     */
    private String frontPicPath = "";
    private String sidePicPath = "";
    /**
     * Picks which ID side the next chosen photo belongs to. It is read again when the crop result
     * arrives, so tapping the other side in between redirects it.
     */
    private boolean isFrontSide = true;
    /**
     * Set just before each upload starts; cases 1 and 101 read it to decide which side the reply
     * concerns.
     */
    private boolean uploadingFront = true;
    /**
     * Disposed in onDestroy so pending compression results no longer reach the activity after it
     * is gone.
     */
    private final CompositeDisposable compressDisposables = new CompositeDisposable();
    /**
     * Absolute path resolved from the crop URI. It is the compression input, while frontPicPath
     * holds the compressed output.
     */
    private String frontImagePath = "";
    private String sideImagePath = "";
    /**
     * 0 for 女 and 1 for 男, default 0. It preselects the sex dialog item and is the sex value sent
     * on submit.
     */
    private int selectedSexIndex;
    private String sexValue;
    /**
     * Starts as the optional intent extra and is replaced by the presenter's loaded data when case
     * 3 arrives.
     */
    private AuthenticationDto authenticationDto;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_authentication;
    }
    
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置监听事件
        titlebar.setListener(this);
        if(getIntent()!=null){
            // getSerializableExtra returns null when the extra is absent, so the field can stay
            // null until the load reply.
            authenticationDto=(AuthenticationDto)getIntent().getSerializableExtra("authenticationDto");
        }
        presenter.loadAuthentication(Message.obtain(AuthenticationActivity.this));
    }

    @Override
    public AuthenticationPresenter createPresenter() {
        // Both presenters get the same app component, and the permission helper is bound to this
        // activity.
        rxPermissions = new RxPermissions(this);
        carAuthenticationPresenter = new CarAuthenticationPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
        return new AuthenticationPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(this, message);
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
    public void handleMessage(Message message) {
        // Code 5 requests permissions again, 4 opens image selection and 6 opens system settings.
        // Codes 1 and 101 are acted on only from CarAuthenticationPresenter and 0 only from
        // AuthenticationPresenter. Code 3 is accepted from any sender.
        switch (message.what) {


            case 5:
                presenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case 4:
                selectImage();
                break;

            case 1://图片上传成功
                if (message.isFromPresenter(CarAuthenticationPresenter.class)) {
                    showMessage("图片上传成功");
                    if (uploadingFront) {
                        // The preview shows the local cropped image, not the uploaded copy.
                        // The side of the last upload chooses the target view.
                        ImageLoader.getInstance().loadUri(AuthenticationActivity.this, cropOutputUri, imgZm);
                    } else {
                        ImageLoader.getInstance().loadUri(AuthenticationActivity.this, cropOutputUri, imgFm);
                    }
                }
                break;

            case 101://图片上传失败
                if (message.isFromPresenter(CarAuthenticationPresenter.class)) {
                    showMessage("图片上传失败");
                    // Clearing the path of the failed side makes validateInput refuse submission
                    // until that side is uploaded again.
                    if (uploadingFront) {
                        frontPicPath = "";
                    } else {
                        sidePicPath = "";
                    }
                }
                break;

            case 3://数据加载成功
                // fillData ignores a null object, so a reply without data leaves the form as it
                // was.
                authenticationDto=(AuthenticationDto) message.obj;
                fillData(authenticationDto);
                break;

            case 0://实名认证提交成功
                if (message.isFromPresenter(AuthenticationPresenter.class)) {
                    showMessage("实名认证成功");
                    finish();
                }
                break;

            case 6:
                //跳到设置里
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                showMessage("请在设置中开启APP相关权限");
                break;
            default:
                break;
        }
    }

    /**
     * onActivityResult treats a result with this request code as coming from the Matisse picker.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    //选择图片
    private void selectImage() {
        // Without a camera only a toast is shown and no picker opens.
        if (me.jessyan.art.utils.DeviceUtils.hasCamera(this)) {
            RxPhotoTool.toSelectImage(this);
        } else {
            me.jessyan.art.utils.ArtUtils.makeText(this, "请确认您安装了相机应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                selectedUris = Matisse.obtainResult(intent);
                if (CheckUtils.isNotEmpty(selectedUris)) {
                    me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "mSelected: " + selectedUris);
                    Uri uri = selectedUris.get(0);
                    if (uri != null) {
                        RxPhotoTool.initUCrop(this, uri);
                    } else {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "uri: ------------>null");
                    }
                } else {
                    me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "mSelected: ------------>null");
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri uri = UCrop.getOutput(intent);
                // Stored before the null check because case 1 later previews this URI.
                cropOutputUri = uri;
                if (uri != null) {
                    // The side is read only now, when the crop result arrives.
                    if (isFrontSide) {
                        frontImagePath = RxPhotoTool.getImageAbsolutePath(this, uri);
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse1", "UCrop-url: ------01------>" + (frontImagePath != null ? frontImagePath : "路径为空"));
                        String name1 = "02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "11"
                                + me.jessyan.art.utils.DataHelper.getString(this, "userCode");
                        compressAndUpload(name1, frontImagePath, true);
                    } else {
                        sideImagePath = RxPhotoTool.getImageAbsolutePath(this, uri);
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse1", "UCrop-url: -----01------->" + (sideImagePath != null ? sideImagePath : "路径为空"));
                        String name1 = "02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "12"
                                + me.jessyan.art.utils.DataHelper.getString(this, "userCode");
                        compressAndUpload(name1, sideImagePath, false);
                    }
                } else {
                    me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "UCrop-uri: ------------>null");
                }
            } else if (requestCode == UCrop.RESULT_ERROR) {
                UCrop.getError(intent);
                showMessage("图片裁剪异常,请重新选择");
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(intent);
            showMessage("图片裁剪异常,请重新选择");
        }
    }

    @Override
    public void onClicked(View v, int action, String tag) {
        // Only action 2 from the title bar is handled; it closes the screen.
        if (action == 2) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending compressions before releasing the upload presenter, so no callback can
        // reach a presenter that is already destroyed.
        compressDisposables.dispose();
        if (carAuthenticationPresenter != null) {
            carAuthenticationPresenter.onDestroy();
            this.carAuthenticationPresenter = null;
        }
        this.rxPermissions = null;
    }

    @OnClick({R.id.img_zm,R.id.img_fm,R.id.sexLayout,R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_zm:
                isFrontSide = true;
                // Set before the permission request so the crop result that follows is assigned to
                // the front side.
                presenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case R.id.img_fm:
                isFrontSide = false;
                presenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case R.id.sexLayout:
                // The item order matches selectedSexIndex: index 0 is 女 and index 1 is 男.
                showSexDialog(new String[]{"女", "男"});
                break;
            case R.id.bt_play://提交认证
                // validateInput returns true when a check fails, and it has already shown the
                // message.
                if (validateInput()) return;
                showConfirmDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with its own toast. They return
     * true on failure and false only when every check passes. The name must consist only of
     * characters in U+4E00 to U+9FA5, because the pattern is anchored at both ends. An empty name
     * would match, but the earlier empty check catches it. Phone emptiness is checked before sex
     * and phone format after it. Both photo values are checked last.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(realName.getText().toString())) {
            showMessage("真实姓名不能为空");
            return true;
        }
        if (!(Pattern.compile("^[\u4e00-\u9fa5]*$").matcher(realName.getText().toString()).find())) {
            showMessage("请输入中文姓名");
            return true;
        }
        if (StringUtils.isEmpty(phone.getText().toString())) {
            showMessage("联系方式不能为空");
            return true;
        }
        if (StringUtils.isEmpty(sex.getText().toString())) {
            showMessage("请选择性别");
            return true;
        }
        if (!PhoneUtils.isValidPhone(phone.getText().toString())) {
            showMessage("输入的手机号码有误！");
            return true;
        }

        if (StringUtils.isEmpty(idCard.getText().toString())) {
            showMessage("身份证号不能为空");
            return true;
        }
        if (!PhoneUtils.isValidIdCard(idCard.getText().toString())) {
            showMessage("请输入正确的身份证号");
            return true;
        }
        if (StringUtils.isEmpty(frontPicPath)) {
            showMessage("身份证正面照不能为空");
            return true;
        }

        if (StringUtils.isEmpty(sidePicPath)) {
            showMessage("身份证反面照不能为空");
            return true;
        }
        return false;
    }

    private void showConfirmDialog() {

        // Nothing is submitted unless tv_sure is tapped; tv_cancel only closes the dialog.
        AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(this).setContentView(R.layout.dialog_cancle_subscribe_layout).show();
        alertDialogCustom.setText(R.id.tv_title, "注意");
        alertDialogCustom.setText(R.id.textView4, "您确定提交此次信息吗？");
        alertDialogCustom.setText(R.id.tv_sure, "确定");
        alertDialogCustom.setOnClickListener(R.id.tv_sure, view -> {
            alertDialogCustom.dismiss();
            // Sends the current field text, selectedSexIndex and both photo values. Success
            // returns as case 0, which closes the activity.
            presenter.submitAuthentication(Message.obtain(this, AuthenticationPresenter.class),
                    realName.getText().toString(),
                    selectedSexIndex,
                    phone.getText().toString(),
                    idCard.getText().toString(),
                    frontPicPath,
                    sidePicPath);
        });
        alertDialogCustom.setOnClickListener(R.id.tv_cancel, view -> {
            alertDialogCustom.dismiss();
        });
    }


    /**
     * Does nothing for null data. Text fields are overwritten only by non-empty values, while both
     * photo values are copied unconditionally, so loaded photos pass validation without a new
     * upload. Sex "0" gives 女 and index 0, and any other non-empty value gives 男 and index 1.
     * Status "0" locks every input and the button. Status "1" or "2" re-enables the button with a
     * new label. Any other status leaves the controls as they are.
     */
    private void fillData(AuthenticationDto authenticationDto) {
        if (CheckUtils.isNotNull(authenticationDto)) {
            if (CheckUtils.isNotEmptyString(authenticationDto.getRealName())) {
                realName.setText(authenticationDto.getRealName());
            }
            if (CheckUtils.isNotEmptyString(authenticationDto.getTel())) {
                phone.setText(authenticationDto.getTel());
            }
            if (CheckUtils.isNotEmptyString(authenticationDto.getIdNum())) {
                idCard.setText(authenticationDto.getIdNum());
            }
            if (CheckUtils.isNotEmptyString(authenticationDto.getApprovalOpinions())) {
                // The review result row is shown only when approval opinions are present and
                // hidden otherwise.
                lly04.setVisibility(View.VISIBLE);
                tvResult.setText("审核结果:"+authenticationDto.getApprovalOpinions());
            }else{
                lly04.setVisibility(View.GONE);
            }
            frontPicPath = authenticationDto.getFrontPic();
            sidePicPath = authenticationDto.getSidePic();
            ImageLoader.getInstance().loadImage(AuthenticationActivity.this, authenticationDto.getFrontPic(), imgZm);
            ImageLoader.getInstance().loadImage(AuthenticationActivity.this, authenticationDto.getSidePic(), imgFm);
            if(CheckUtils.isNotEmptyString(authenticationDto.getSex())){
                if("0".equals(authenticationDto.getSex())){
                    sex.setText("女");
                    selectedSexIndex = 0;
                }else{
                    sex.setText("男");
                    selectedSexIndex = 1;
                }
            }
            String authenticationStatus=authenticationDto.getAuthenticationStatus();
            if("0".equals(authenticationStatus)){
                btPlay.setClickable(false);
                btPlay.setText("审核中");
                realName.setEnabled(false);
                sexLayout.setEnabled(false);
                phone.setEnabled(false);
                idCard.setEnabled(false);
                imgZm.setEnabled(false);
                imgFm.setEnabled(false);
            }else if("1".equals(authenticationStatus)||"2".equals(authenticationStatus)){
                btPlay.setClickable(true);
                btPlay.setText("重新认证");
            }
        }
    }


    private void showSexDialog(String[] data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5)
                .setSingleChoiceItems(data, selectedSexIndex, (dialog, which) -> {
                    sex.setText(data[which]);
                    if (which == 0) {
                        selectedSexIndex = 0;
                        sexValue = "0";
                    } else if (which == 1) {
                        selectedSexIndex = 1;
                        sexValue = "1";
                    }
                    dialog.dismiss();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * The path is compressed by Luban on an io thread under the given name. The result is then
     * handled on the main thread: it records the side, stores the compressed path and starts the
     * upload. A compression error only shows a toast. The upload result arrives later as case 1 or
     * 101.
     */
    private void compressAndUpload(String imgName, String path, boolean isFront) {
        // Flowable.just emits on the subscribing thread, so the observeOn(Schedulers.io()) before
        // map is what moves compression off the main thread.
        compressDisposables.add(Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String imagePath) throws Exception {
                        return Luban.with(AuthenticationActivity.this)
                                .load(imagePath)
                                .setImgName(imgName)
                                .get(imagePath);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        me.jessyan.art.utils.LogUtils.debugInfo("**压缩后图片------->" + file.getAbsolutePath());
                        me.jessyan.art.utils.LogUtils.debugInfo("**压缩后图片------->" + file.getName());
                        // Recorded here, when the upload starts, instead of from isFrontSide,
                        // because isFrontSide may change before the reply arrives.
                        uploadingFront = isFront;
                        if (isFront) {
                            frontPicPath = file.getAbsolutePath();
                            carAuthenticationPresenter.uploadUserPicBase64(Message.obtain(AuthenticationActivity.this, CarAuthenticationPresenter.class), frontPicPath);

                        } else {
                            sidePicPath = file.getAbsolutePath();
                            carAuthenticationPresenter.uploadUserPicBase64(Message.obtain(AuthenticationActivity.this, CarAuthenticationPresenter.class), sidePicPath);

                        }
                    }
                }, throwable -> showMessage("图片处理失败,请重新选择")));
    }


}
