/*
 * Lets a user fill in or view a real-name verification form with name, sex, phone, ID number and
 * photos of both sides of an ID card. The record passed in the launching intent decides whether
 * the form is prefilled, locked, or submitted as a new or repeated application. Each photo is
 * taken by camera or picked from the gallery, sent to a 1:1 crop screen, saved as a PNG and
 * uploaded in a background task, and the file code the server returns is kept in frontPic or
 * sidePic. On submit the fields are checked in order and posted as JSON through newService, and
 * the screen closes when the server answers code 000000.
 */
package com.welrania.yancheng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrania.yancheng.R;
import com.welrania.yancheng.dialog.SetPortraitDialog;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.FileManager;
import com.welrania.yancheng.utils.FileUtil;
import com.welrania.yancheng.utils.ImageUtil;
import com.welrania.yancheng.utils.OkHttpUtils;
import com.welrania.yancheng.utils.ParkDateUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.io.File;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * State is shared across the photo flow: photoType is set before the picker opens, the camera URI
 * is kept while the camera runs, and the uploaded codes are read at submit time.
 */
public class AuthenticationActivity extends BaseActivity{
    private TextView title,sex;
    private RelativeLayout sexLayout;
    private ImageView back,zmCertificatesPic,fmCertificatesPic;
    private Button sure;
    private EditText realName, phone, idCard;
    private LinearLayout zmCertificatesLayout, fmCertificatesLayout;
    /**
     * Overwritten in initData by the record from the launching intent, so the form never reads
     * this empty instance.
     */
    private AuthenticationDto authenticationBean = new AuthenticationDto();
    /**
     * Index of the chosen sex in the dialog's item array, 0 for 女 and 1 for 男, which
     * insertAuthenticationPay sends as the sex code; starting at 0 makes the dialog preselect 女.
     */
    private int pos=0;

    //相机拍照请求码
    private int ACTIVITY_IMAGE_CAPTURE = 0;
    //相册选择请求码
    private int ACTIVITY_GET_IMAGE = 1;
    //图片文件目录
    private File FILE_DIR = new File(Environment.getExternalStorageDirectory() + "/yc/" + System.currentTimeMillis());
    //相机拍照
    private Uri mCurrentPhotoUri;
    //拍照输出文件
    private Uri imageUri;
    //图片路径
    private String imagePath = null;
    //身份证正面照
    private String frontPic;
    //身份证反面照
    private String sidePic;
    //照片类型(1：正面照照，2：反面照)
    private String photoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authenticationactivity);
        initView();
        initData();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        sex = (TextView) findViewById(R.id.sex);
        sure = (Button) findViewById(R.id.sure);
        back = (ImageView) findViewById(R.id.back_img);
        realName = (EditText) findViewById(R.id.realName);
        phone = (EditText) findViewById(R.id.phone);
        idCard = (EditText) findViewById(R.id.idCard);
        sexLayout = (RelativeLayout) findViewById(R.id.sexLayout);
        zmCertificatesPic = (ImageView) findViewById(R.id.zmCertificatesPic);
        fmCertificatesPic = (ImageView) findViewById(R.id.fmCertificatesPic);
        zmCertificatesLayout = (LinearLayout) findViewById(R.id.zmCertificatesLayout);
        fmCertificatesLayout = (LinearLayout) findViewById(R.id.fmCertificatesLayout);
    }

    private void initData() {
        // The intent must carry this extra under the key authenticationBean; its status string
        // drives the rest of this method.
        authenticationBean = (AuthenticationDto) getIntent().getSerializableExtra("authenticationBean");
        // Status "0" skips prefilling, leaving an empty editable form with the button text from
        // the layout.
        if (!authenticationBean.getAuthenticationStatus().equals("0")) {
            // Statuses "1" and "2" disable every input and hide the submit button, so the record
            // can only be viewed; disabled layouts also ignore the click listeners set below.
            if (authenticationBean.getAuthenticationStatus().equals("1") || authenticationBean.getAuthenticationStatus().equals("2")) {
                realName.setEnabled(false);
                sexLayout.setEnabled(false);
                phone.setEnabled(false);
                idCard.setEnabled(false);
                zmCertificatesLayout.setEnabled(false);
                fmCertificatesLayout.setEnabled(false);
                sure.setVisibility(View.GONE);
            } else if (authenticationBean.getAuthenticationStatus().equals("3")) {
                sure.setText("重新认证");
            }
            realName.setText(authenticationBean.getRealName());
            // A stored sex of "0" shows 女 and any other value shows 男; pos is left unchanged, so
            // the dialog still preselects index 0.
            if (authenticationBean.getSex().equals("0")) {
                sex.setText("女");
            } else {
                sex.setText("男");
            }
            phone.setText(authenticationBean.getTel());
            idCard.setText(authenticationBean.getIdNum());
            // Prefilled photos are loaded from the server by their stored codes, but frontPic and
            // sidePic stay null, so submitting needs both photos to be picked and uploaded again.
            ImageUtil.setImageIcon(zmCertificatesPic, "download.do?file=" + authenticationBean.getFrontPic());
            ImageUtil.setImageIcon(fmCertificatesPic, "download.do?file=" + authenticationBean.getSidePic());
        }
        title.setText("实名认证");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] item = {"女", "男"};
                simpleDialog(item);
            }
        });
        zmCertificatesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // photoType is set after the chooser dialog is shown; the dialog waits for the
                // user, so the value is in place before any crop result starts an upload.
                getPhoto();
                photoType = "1";
            }
        });
        fmCertificatesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPhoto();
                photoType = "2";
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure with one toast: name
                // present, Chinese-only name, phone present, phone format, ID number present,
                // front photo, back photo.
                if (StringUtil.isEmpty(realName.getText().toString())) {
                    ToastUtil.show("真实姓名不能为空");
                    return;
                } else {
                    // The pattern accepts only characters from U+4E00 to U+9FA5; for example 张三
                    // matches while 张a or Zhang does not. An empty name would match, which is why
                    // emptiness is tested first.
                    Pattern mPattern = Pattern.compile("^[\u4E00-\u9FA5]*$");
                    Matcher mMatcher = mPattern.matcher(realName.getText().toString());
                    if (!mMatcher.find()) {
                        ToastUtil.show("请输入中文姓名");
                        return;
                    } else if (StringUtil.isEmpty(phone.getText().toString())) {
                        ToastUtil.show("联系方式不能为空");
                        return;
                    } else if (!AppUtils.isPhoneNumberValid(phone.getText().toString())) {
                        ToastUtil.show("输入的手机号码有误！");
                    } else if (StringUtil.isEmpty(idCard.getText().toString())) {
                        ToastUtil.show("身份证号不能为空");
                        return;
                    } else if (StringUtil.isEmpty(frontPic)) {
                        ToastUtil.show("身份证正面照不能为空");
                        return;
                    } else if (StringUtil.isEmpty(sidePic)) {
                        ToastUtil.show("身份证反面照不能为空");
                        return;
                    } else if (authenticationBean.getAuthenticationStatus().equals("3")) {
                        updateAuthenticationPay();
                    } else {
                        insertAuthenticationPay();
                    }
                }
            }
        });
    }
    private void simpleDialog(final String[] items) {
        // Shows 女 and 男 as a single-choice list with the entry at pos checked.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,5);
        builder.setSingleChoiceItems(items, pos,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index into items, so the label and pos stay in step; tapping
                // 男 gives which 1, shows 男 and sets pos to 1.
                sex.setText(items[which]);
                if (which==0){
                    pos=0;
                }else if (which==1){
                    pos=1;
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void getPhoto() {
        final SetPortraitDialog setPortraitDialog = new SetPortraitDialog(
                mContext, R.style.MyDialogStyle, new SetPortraitDialog.SelectOperation() {

            @Override
            public void clickOperation(SetPortraitDialog dialog, int whichOne) {
                // whichOne 0 opens the gallery, 1 opens the camera and 2 only closes the dialog;
                // every route dismisses it.
                switch (whichOne) {
                    case 0:
                        pickAlbum();
                        dialog.dismiss();
                        break;
                    case 1:
                        takePhoto();
                        dialog.dismiss();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }
            }
        });
        setPortraitDialog.show();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The name joins MEB0, a 12-digit yyMMddHHmmss timestamp and the stored userCode, so two
        // shots by one user within the same second get the same path.
        String filePath = FileUtil.getDirectory(mContext) + "/MEB0"
                + ParkDateUtils.fromDateToFormatString(new Date(), "yyMMddHHmmss")
                + SharedPreferencesUtils.getString("userCode") + ".png";
        //跳转到拍照，并将拍到的照片放在手机存储中
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(filePath);
        FileUtil.isHasFile(filePath);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(file));
        // Both URIs point at the file the camera will write; onActivityResult falls back to
        // mCurrentPhotoUri when the camera returns no data URI.
        mCurrentPhotoUri = Uri.fromFile(file);
        imageUri = Uri.fromFile(file);
        // 启动相机应用完成拍照，记录图片uri
        startActivityForResult(cameraIntent,
                ACTIVITY_IMAGE_CAPTURE);
    }

    /**
     * 从相册选择
     */
    private void pickAlbum() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for an item that can be opened as a
        // stream; the chosen URI comes back to onActivityResult under ACTIVITY_GET_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // 筛选，只显示图片
        intent.setType("image/*");
        startActivityForResult(intent, ACTIVITY_GET_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes share this handler: 0 for camera, 1 for gallery and 5 for the crop
        // started by startPhotoZoom. A cancelled camera or gallery result falls to the else branch
        // and is handed to super.
        if (resultCode == RESULT_OK
                && (requestCode == ACTIVITY_IMAGE_CAPTURE || requestCode == ACTIVITY_GET_IMAGE)) {
            if (requestCode == ACTIVITY_IMAGE_CAPTURE) {
                // A data URI from the camera app takes precedence over the file URI set in
                // takePhoto.
                if (data != null && data.getData() != null) {
                    mCurrentPhotoUri = data.getData();
                }
                if (mCurrentPhotoUri != null) {
                    imagePath = mCurrentPhotoUri.getPath();
                }
                startPhotoZoom(mCurrentPhotoUri);
            } else {
                // A gallery result without a URI is dropped and no crop starts.
                if (data != null && data.getData() != null) {
                    // 获得图片的uri
                    Uri originalUri = data.getData();
                    // 获取图片路径
                    imagePath = originalUri.getPath();
                    startPhotoZoom(originalUri);
                }
            }
        } else {
            // The crop result is read only when it succeeds and carries an intent.
            if (resultCode == RESULT_OK && requestCode == 5) {
                if (data != null) {
                    getImageToView(data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * 调用裁剪方法，压缩图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // A null URI stops the flow here, so no photo is saved or uploaded.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        String url = null;
        // From API 19 the URI is first resolved to a file path by ImageUtil.getPath and given to
        // the crop screen as a file URI; older versions pass the URI unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            url = ImageUtil.getPath(mContext, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        // return-data true makes the crop screen put the 320 by 320 bitmap into the result extras
        // under data, which getImageToView reads instead of a file.
        intent.putExtra("return-data", true);
        // Request code 5 is matched in onActivityResult to send the result to getImageToView.
        startActivityForResult(intent, 5);
    }

    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The cropped image arrives inline as a bitmap; no file written by the crop screen is
            // used.
            Bitmap photo = extras.getParcelable("data");
            try {
                // The name is /02, a 12-digit timestamp, the digit 2, photoType and userCode;
                // photoType 1 with userCode U7 gives 02, twelve digits, then 21U7.png. FILE_DIR is
                // fixed when the activity is created, so every photo from this screen lands in one
                // folder.
                String filePath = FILE_DIR.toString() + "/02" + ParkDateUtils.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "2" + photoType + SharedPreferencesUtils.getString("userCode") + ".png";
                FileUtil.isHasFile(filePath);
                Log.i("TAG", filePath);
                ImageUtil.saveImage(photo, filePath);
                // The upload runs off the main thread; any exception while building the path,
                // saving or starting the task only prints its stack trace and nothing is uploaded.
                new upLoadPic(filePath).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 图片上传
     */
    class upLoadPic extends AsyncTask<Void, Void, String> {
        /**
         * Path of the saved PNG that doInBackground posts.
         */
        String filePath;
        // The side chosen for this photo, kept when the upload starts.
        String side = photoType;

        public upLoadPic(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected String doInBackground(Void... params) {
            String code = null;
            try {
                // FileManager.postFile returns the server's file code; an exception leaves code
                // null, which onPostExecute treats as a failed upload.
                code = FileManager.postFile(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return code;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result changes nothing on screen and leaves frontPic or sidePic as they were,
            // so the submit checks still catch a missing photo.
            if (result != null) {
                // The result goes to the side this photo was chosen for, even when the other side
                // was opened meanwhile.
                if ("1".equals(side)) {
                    ImageUtil.setImageIcon(zmCertificatesPic, "download.do?file=" + result);
                    frontPic = result;
                } else {
                    // Any side other than "1", including "2", fills the back photo.
                    ImageUtil.setImageIcon(fmCertificatesPic, "download.do?file=" + result);
                    sidePic = result;
                }
            }
            super.onPostExecute(result);
        }
    }
    /**
     * 实名认证申请
     */
    public void insertAuthenticationPay () {
        // The id comes from SharedPreferences, not from the record passed in, and the photo fields
        // hold the codes returned by upLoadPic.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("id", SharedPreferencesUtils.getString("id"));
        jsonObject1.put("realName", realName.getText().toString());
        // pos is sent as a string, so index 1 becomes "1", the code for 男 set by simpleDialog.
        jsonObject1.put("sex", pos+"");
        jsonObject1.put("tel", phone.getText().toString());
        jsonObject1.put("idNum", idCard.getText().toString());
        jsonObject1.put("frontPic", frontPic);
        jsonObject1.put("sidePic", sidePic);
        // The request runs on the io scheduler and its callbacks on the main thread, so the toasts
        // and finish run on the UI thread.
        newService.insertAuthenticationPay(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure shows the throwable's message and keeps the
                        // form open.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> o) {
                        // Only code 000000 counts as success and closes the screen; any other code
                        // leaves the form open with no message.
                        if (o.getCode().equals("000000")) {
                            ToastUtil.show("认证成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * 实名认证申请（重新认证）
     */
    public void updateAuthenticationPay () {
        // Builds the same fields as insertAuthenticationPay, but sex comes from the label rather
        // than pos, so a prefilled sex is kept when the dialog was never opened.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("id", SharedPreferencesUtils.getString("id"));
        jsonObject1.put("realName", realName.getText().toString());
        // Sex is sent as the same code as in insertAuthenticationPay: "0" for 女, "1" for 男.
        jsonObject1.put("sex", "男".equals(sex.getText().toString()) ? "1" : "0");
        jsonObject1.put("tel", phone.getText().toString());
        jsonObject1.put("idNum", idCard.getText().toString());
        jsonObject1.put("frontPic", frontPic);
        jsonObject1.put("sidePic", sidePic);
        // Posts to the update endpoint with the same threading as insertAuthenticationPay.
        newService.updateAuthenticationPay(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // As with insert, only code 000000 shows a message and closes the screen.
                        if (o.getCode().equals("000000")) {
                            ToastUtil.show("重新认证成功");
                            finish();
                        }
                    }
                });
    }
}
