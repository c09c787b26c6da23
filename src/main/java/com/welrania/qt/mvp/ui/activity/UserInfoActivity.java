/*
 * Shows a user's profile (nickname, user code, sex and avatar), seeded from a MineDto passed in
 * the Intent, and sends changes through UserInfoPresenter. Results come back to handleMessage,
 * keyed by Message.what and by the presenter class that sent them. An avatar change is a chain:
 * permission request, image picker, UCrop crop, Luban compression off the main thread, upload
 * through CarAuthenticationPresenter.uploadUserPicBase64, then updatePicture with the compressed
 * path. croppedUri and compressedPath carry state between these asynchronous steps, so a new pick
 * started midway replaces the values the later steps read.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.presenter.UserInfoPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.widget.CircleImageView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.widget.luban.Luban;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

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

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener {

    /**
     * Filled in by UserInfoActivity_ViewBinding; tvSix is the sex row and imgUser shows the
     * avatar.
     */
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_info)
    SuperTextView tvInfo;
    @BindView(R.id.tv_photo)
    SuperTextView tvPhoto;
    @BindView(R.id.tv_name)
    SuperTextView tvName;
    @BindView(R.id.tv_six)
    SuperTextView tvSix;
    @BindView(R.id.imgUser)
    CircleImageView imgUser;

    /**
     * Shared by both presenters built in createPresenter.
     */
    private me.jessyan.art.di.component.AppComponent appComponent;
    /**
     * Result of the Matisse picker; only its first Uri is cropped.
     */
    private List<Uri> selectedUris;
    private RxPermissions rxPermissions;
    /**
     * Starts at 0 and is set from mineDto's sex in initViews, so the sex dialog preselects the
     * option that is shown.
     */
    private int selectedSexIndex;

    private MineDto mineDto;

    /**
     * Used only for the avatar upload; its replies are told apart in handleMessage by
     * isFromPresenter(CarAuthenticationPresenter.class).
     */
    private CarAuthenticationPresenter carAuthenticationPresenter;

    /**
     * Sent to updateSex: "0" pairs with 女 at dialog index 0, and "1" with 男 at index 1.
     */
    private String sex = "0";
    /**
     * Local path resolved from croppedUri; when it is null, the compression and upload are
     * skipped.
     */
    private String imagePath = "";

    /**
     * Fills the rows from the Intent's mineDto. A null dto or an empty field leaves that row as
     * laid out. Any sex other than "0" counts as male at index 1, so "1" and "2" both show 男.
     */
    private void initViews(){
        titlebar.setListener(this);
        if (getIntent()!=null){
            mineDto = (MineDto) getIntent().getSerializableExtra("mineDto");
        }
        if (CheckUtils.isNotNull(mineDto)){
            if (CheckUtils.isNotEmpty(mineDto.getNickName())) tvName.b(mineDto.getNickName());
            if (CheckUtils.isNotEmpty(mineDto.getUserCode())) tvInfo.b(mineDto.getUserCode());
            // This second load onto imgUser runs after the one in initData, so the Intent's
            // picture is requested last.
            ImageLoader.getInstance().loadImage(UserInfoActivity.this, mineDto.getUserPic(), imgUser);
            if (CheckUtils.isNotEmpty(mineDto.getSex())){
                if ("0".equals(mineDto.getSex())){
                    tvSix.b("女");
                    selectedSexIndex = 0;
                }else {
                    tvSix.b("男");
                    selectedSexIndex = 1;
                }
            }
        }
        // The callback handed to tvName opens EditUserInfoActivity with the current name. It sends
        // "" when the row still shows the placeholder 未设置, so that text is never passed as a name.
        tvName.a(view -> {
            Intent intent = new Intent(UserInfoActivity.this,EditUserInfoActivity.class);
            if ("未设置".equals(tvName.getRightString())){
                intent.putExtra("name","");
            }else {
                intent.putExtra("name",tvName.getRightString());
            }
            me.jessyan.art.utils.ArtUtils.startActivity(UserInfoActivity.this,intent);
        });
    }

    /**
     * 接收昵称赋值
     * @param eventMsg
     */
    @Subscriber(tag = "NAME")
    private void updateUserWithTag(EventMsg eventMsg) {
        // A NAME event overwrites the name row with its message; a null event changes nothing.
        if (eventMsg!=null) tvName.b(eventMsg.getMessage());
    }

    /**
     * 选取图片
     */
    private void pickImage(){
        // The picker only starts when the device reports a camera; otherwise a toast asks the user
        // to install a camera app.
        if (me.jessyan.art.utils.DeviceUtils.hasCamera(this)){
            RxPhotoTool.toSelectImage(UserInfoActivity.this);
        }else {
            me.jessyan.art.utils.ArtUtils.makeText(this, "请确认您安装了相机应用");
        }
    }

    @OnClick({R.id.tv_info, R.id.tv_photo, R.id.tv_name, R.id.tv_six})
    public void onViewClicked(View view) {
        // Only the photo and sex rows act here. Clicks on tv_info and tv_name also arrive but
        // match no case; the name row's action comes from the callback set in initViews.
        switch (view.getId()) {
            case R.id.tv_photo:
                // The outcome arrives in handleMessage(Message): code 4 opens the picker, 5 asks again and 6
                // opens the system settings.
                mPresenter.requestPermissions(Message.obtain(UserInfoActivity.this, UserInfoPresenter.class),rxPermissions);
                break;
            case R.id.tv_six:
                // The order must match selectedSexIndex and sex: index 0 is 女 ("0") and index 1 is
                // 男 ("1").
                String[] items = {"女", "男"};
                showSexDialog(items);
                break;
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    /**
     * Besides returning the main presenter, this sets up rxPermissions and the upload presenter on
     * one AppComponent. onViewClicked, handleMessage and compressAndUpload all read them later.
     */
    @Override
    public UserInfoPresenter createPresenter() {
        appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        rxPermissions = new RxPermissions(this);
        carAuthenticationPresenter = new CarAuthenticationPresenter(appComponent);
        return new UserInfoPresenter(appComponent);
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
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cached "userPic" value fills the avatar before initViews applies the Intent's data.
        String userPic = me.jessyan.art.utils.DataHelper.getString(getApplicationContext(), "userPic");
        ImageLoader.getInstance().loadImage(getApplicationContext(), userPic, imgUser);
        initViews();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.isFromPresenter(UserInfoPresenter.class)){
                    me.jessyan.art.utils.ArtUtils.makeText( "设置成功");
                }else if (message.isFromPresenter(CarAuthenticationPresenter.class)){
                    me.jessyan.art.utils.ArtUtils.makeText( "图片上传成功");
                    // compressedPath was set in compressAndUpload just before the upload started,
                    // so it names the file that was uploaded.
                    mPresenter.updatePicture(Message.obtain(UserInfoActivity.this,UserInfoPresenter.class),compressedPath);
                }
                break;
            case 2:
                if (message.isFromPresenter(UserInfoPresenter.class)){
                    me.jessyan.art.utils.ArtUtils.makeText( "头像设置成功");
                    // croppedUri still holds the crop output from onActivityResult. The same Uri
                    // is posted under tag HEAD for other screens.
                    ImageLoader.getInstance().loadUri(UserInfoActivity.this,croppedUri,imgUser);
                    //更新用户头像
                    EventBus.getDefault().post(new EventMsg(croppedUri), "HEAD");
                }
                break;
            case 4:
                if (message.isFromPresenter(UserInfoPresenter.class)){
                    pickImage();
                }
                break;
            case 5:
                if (message.isFromPresenter(UserInfoPresenter.class)){
                    mPresenter.requestPermissions(Message.obtain(UserInfoActivity.this, UserInfoPresenter.class),rxPermissions);
                }
                break;
            case 6:
                if (message.isFromPresenter(UserInfoPresenter.class)){
                    me.jessyan.art.utils.ArtUtils.startActivity(UserInfoActivity.this, new Intent(Settings.ACTION_SETTINGS));
                }
                break;
        }
    }

    /**
     * Kept across the asynchronous upload so that handleMessage can show the same crop when what 2
     * arrives.
     */
    private Uri croppedUri;
    /**
     * Only OK results drive the chain: 23 reads the Matisse selection and starts UCrop on the
     * first Uri, and UCrop.REQUEST_CROP turns the output into a local path and compresses and
     * uploads it. Other non-OK results, such as a cancel, do nothing unless they are
     * UCrop.RESULT_ERROR.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 23://这是选择了图片
                    selectedUris = Matisse.obtainResult(data);
                    if (CheckUtils.isNotEmptyList(selectedUris)){
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "mSelected: " + selectedUris);
                        //图片选取成功,开始裁剪并且压缩上传
                        if (selectedUris.get(0)!=null){
                            RxPhotoTool.initUCrop(UserInfoActivity.this,selectedUris.get(0));
                        }else {
                            me.jessyan.art.utils.LogUtils.debugInfo("Matisse","uri: ------------>null");
                        }
                    }else {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse","mSelected: ------------>null");
                    }
                    break;
                case UCrop.REQUEST_CROP://这是裁剪后获取图片路径
                    croppedUri = UCrop.getOutput(data);
                    //获取裁剪后到到本地路径
                    if (croppedUri!=null){
                        imagePath = RxPhotoTool.getImageAbsolutePath(this, croppedUri);
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse1", "UCrop-url: ------01------>"+(imagePath!=null?imagePath:"路径为空"));
                        //压缩并上传头像图片
                        if (imagePath != null) {
                            // The file name is "02", then the current time formatted yyMMddHHmmss
                            // (12 digits), then "11", then the stored userCode. For userCode "U7"
                            // that gives "02", 12 digits, "11" and "U7" joined into one string.
                            compressAndUpload("02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "11" + me.jessyan.art.utils.DataHelper.getString(this,"userCode"),imagePath,true);
                        }
                    }else {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "UCrop-uri: ------------>null");
                    }
                    break;
                case UCrop.RESULT_ERROR://result-->error
                    UCrop.getError(data);
                    me.jessyan.art.utils.ArtUtils.makeText("图片裁剪异常,请重新选择");
                    break;
            }
        }else if (resultCode == UCrop.RESULT_ERROR){
            //裁剪异常
            UCrop.getError(data);
            me.jessyan.art.utils.ArtUtils.makeText("图片裁剪异常,请重新选择");
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // carAuthenticationPresenter is created in createPresenter() by this activity, so this activity destroys
        // it itself.
        this.rxPermissions = null;
        // Disposing first stops a pending compression from reaching its accept callback. That
        // callback would otherwise call uploadUserPicBase64 on the presenter that is nulled just
        // below.
        if (compressDisposable != null) {
            compressDisposable.dispose();
            compressDisposable = null;
        }
        if (carAuthenticationPresenter != null) {
            carAuthenticationPresenter.onDestroy();
            this.carAuthenticationPresenter = null;
        }
    }

    /**
     * 更改性别
     *
     * @param items
     */
    private void showSexDialog(final String[] items) {
        // Picking an option updates the row, selectedSexIndex and sex, closes the dialog and calls
        // updateSex at once; there is no confirm step.
        AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this, 5);
        // selectedSexIndex preselects the current value, so reopening the dialog shows the last
        // choice.
        builder.setSingleChoiceItems(items, selectedSexIndex, (dialogInterface, i) -> {
            tvSix.getRightTextView().setText(items[i]);
            if (i == 0) {
                selectedSexIndex = 0;
                sex = "0";//女
            } else if (i == 1) {
                selectedSexIndex = 1;
                sex = "1"; //男
            }
            dialogInterface.dismiss();
            //更新性别
            mPresenter.updateSex(Message.obtain(UserInfoActivity.this, UserInfoPresenter.class), sex);
        });
        builder.create().show();
    }

    private String compressedPath = "";
    private Disposable compressDisposable;
    /**
     * Compresses the image at path with Luban under fileName, then stores the result in
     * compressedPath on the main thread and starts the upload. The observeOn(Schedulers.io())
     * before map moves the compression off the main thread, since just emits on the subscribing
     * thread. A failure is only logged, so no upload and no toast follow. The subscription is kept
     * so onDestroy can cancel it.
     */
    private void compressAndUpload(String fileName,String path,boolean flag){
        compressDisposable = Flowable.just(path).observeOn(Schedulers.io()).map(new Function<String, File>() {
            @Override
            public File apply(@NonNull String filePath) throws Exception {
                return Luban.with(UserInfoActivity.this).load(filePath).setImgName(fileName).get(filePath);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(@NonNull File file) throws Exception {
                me.jessyan.art.utils.LogUtils.debugInfo("**压缩后图片------->" + file.getAbsolutePath());
                me.jessyan.art.utils.LogUtils.debugInfo("**压缩后图片------->" + file.getName());
                // This must be set before the upload, because handleMessage reads it when the
                // upload reports what 1.
                compressedPath = file.getAbsolutePath();
                //上传图片
                carAuthenticationPresenter.uploadUserPicBase64(Message.obtain(UserInfoActivity.this,CarAuthenticationPresenter.class),file.getAbsolutePath());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                me.jessyan.art.utils.LogUtils.debugInfo("**压缩图片失败------->" + throwable.getMessage());
            }
        });
    }
}
