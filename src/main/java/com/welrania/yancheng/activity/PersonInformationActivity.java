/*
 * Shows and edits the signed-in user's profile (phone, nickname, sex and avatar), with every
 * displayed value read from shared preferences. Tapping the avatar row leads to the gallery or the
 * camera, then to a system crop step under request code 5 that returns a small bitmap; that bitmap
 * is saved to a file and uploaded in an AsyncTask. The upload's returned code is stored as
 * userPic, the avatar is redrawn and upInformation sends all four profile fields to the server.
 * Choosing a sex writes it to preferences before calling the same upInformation, so the server
 * receives whatever preferences hold at that moment.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.welrania.yancheng.R;
import com.welrania.yancheng.dialog.SetPortraitDialog;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改个人信息
 */
public class PersonInformationActivity extends BaseActivity implements View.OnClickListener {
    private TextView title, name, sex, phone;
    private ImageView back, headIcon;
    private RelativeLayout headIconLayout, nameLayout, sexLayout;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; the
     * crop step uses the literal 5 instead of a field.
     */
    private int ACTIVITY_IMAGE_CAPTURE = 0;//启动相机标识
    private int ACTIVITY_GET_IMAGE = 1;//启动图库标识
    /**
     * Fixed when the activity instance is constructed, so every avatar cropped during one instance
     * is written under the same millisecond-stamped directory.
     */
    private File FILE_DIR = new File(Environment.getExternalStorageDirectory() + "/yc/" + System.currentTimeMillis());
    private Uri imageUri, mCurrentPhotoUri;
    private String imagePath = null;
    /**
     * Index of the checked row in the sex dialog: 0 for 男, 1 for 女. It is set from preferences in
     * onResume and updated when the user picks a row.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personinformationactivity);
        initView();
        initData();
    }

    private void initView() {
        // 图片加载配置
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).delayBeforeLoading(100).build();
        title = (TextView) findViewById(R.id.title);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        phone = (TextView) findViewById(R.id.phone);
        back = (ImageView) findViewById(R.id.back_img);
        headIcon = (ImageView) findViewById(R.id.headIcon);
        headIconLayout = (RelativeLayout) findViewById(R.id.headIconLayout);
        nameLayout = (RelativeLayout) findViewById(R.id.nameLayout);
        sexLayout = (RelativeLayout) findViewById(R.id.sexLayout);
    }

    private void initData() {
        title.setText("个人信息");
        // The phone row shows the stored userCode value, which is also used as the user identifier
        // in file names and in the update request.
        phone.setText(SharedPreferencesUtils.getString("userCode"));
        back.setOnClickListener(this);
        headIconLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a nickname changed in EditActivity appears on return. When
        // userPic is empty, no image is requested and the layout's default image stays.
        if (StringUtil.isNotEmpty(SharedPreferencesUtils.getString("userPic"))) {
            //设置头像
            ImageAware imageAware = new ImageViewAware(headIcon, false);
            imageLoader.displayImage("http://files.example/file-srv/download.do?file=" + SharedPreferencesUtils.getString("userPic"), imageAware, options);
        }
        //设置名字
        name.setText(SharedPreferencesUtils.getString("nickName"));
        //设置性别
        if ("1".equals(SharedPreferencesUtils.getString("sex"))) {
            // Only the stored value "1" counts as 男 with pos 0. Any other value, including an
            // empty one, shows 女 with pos 1.
            sex.setText("男");
            pos = 0;
        } else {
            sex.setText("女");
            pos = 1;
        }

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.headIconLayout:
                getPhoto("设置头像");
                break;
            case R.id.nameLayout:
                // EditActivity receives the title 昵称; its result is not read here, and the new
                // nickname is picked up from preferences in onResume.
                startActivity(new Intent(mContext, EditActivity.class).putExtra("title", "昵称"));
                break;
            case R.id.sexLayout:
                String[] item = {"男", "女"};
                simpleDialog(item);
                break;
        }
    }

    /**
     * 选择头像dialog
     */
    private void getPhoto(String title) {
        // Index 0 opens the gallery, 1 the camera and 2 cancels; each of these closes the dialog,
        // while any other index leaves it open.
        SetPortraitDialog setPortraitDialog = new SetPortraitDialog(mContext, R.style.MyDialogStyle, new SetPortraitDialog.SelectOperation() {
            @Override
            public void clickOperation(SetPortraitDialog dialog, int whichOne) {
                switch (whichOne) {
                    case 0:
                        // 图库
                        pickAlbum();
                        dialog.dismiss();
                        break;
                    case 1:
                        // 拍照
                        takePhoto();
                        dialog.dismiss();
                        break;
                    case 2:
                        // 取消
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
        // The name is the FileUtil directory, then "/MEB0", the 12-digit yyMMddHHmmss stamp, the
        // user code and ".png".
        String filePath = FileUtil.getDirectory(mContext) + "/MEB0" + ParkDateUtils.fromDateToFormatString(new Date(), "yyMMddHHmmss") + SharedPreferencesUtils.getString("userCode") + ".png";
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(filePath);
        FileUtil.isHasFile(filePath);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // Remembers where the camera was told to write, so onActivityResult can find the photo
        // when the camera returns no data Uri.
        mCurrentPhotoUri = Uri.fromFile(file);
        imageUri = Uri.fromFile(file);
        startActivityForResult(cameraIntent, ACTIVITY_IMAGE_CAPTURE);
    }

    /**
     * 选择照片
     */
    private void pickAlbum() {
        // Asks any content provider for an openable image; the chosen Uri comes back in
        // onActivityResult under ACTIVITY_GET_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, ACTIVITY_GET_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results go straight to the superclass, leaving the avatar and
        // preferences unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == ACTIVITY_IMAGE_CAPTURE || requestCode == ACTIVITY_GET_IMAGE) {
                if (requestCode == ACTIVITY_IMAGE_CAPTURE) {
                    // A data Uri returned by the camera app is preferred over the preset output
                    // file. If neither exists, startPhotoZoom receives null and only logs.
                    if (data != null && data.getData() != null) {
                        mCurrentPhotoUri = data.getData();
                    }
                    if (mCurrentPhotoUri != null) {
                        imagePath = mCurrentPhotoUri.getPath();
                    }
                    startPhotoZoom(mCurrentPhotoUri);
                } else {
                    // A gallery result without a data Uri is dropped without any message.
                    if (data != null && data.getData() != null) {
                        Uri originalUri = data.getData();// 获得图片的uri
                        imagePath = originalUri.getPath();
                        startPhotoZoom(originalUri);
                    }
                }
            } else if (requestCode == 5) {// 剪切照片
                if (data != null) {
                    getImageToView(data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Launches the system crop action on the image and expects the cropped bitmap back under
     * request code 5. A null Uri is logged and nothing is launched.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 19 and above, the Uri is turned into a file path by ImageUtil.getPath and
            // passed on as a file Uri. Older versions pass the original Uri through.
            if (sdkInt >= 19) {
                String url = ImageUtil.getPath(mContext, uri);
                intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }

            // A 1:1 aspect with a 320 by 320 output gives a square avatar. return-data makes the
            // crop return the bitmap in the result extras under "data", which getImageToView
            // reads.
            intent.putExtra("crop", "true");
            // aspectX , aspectY :宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX,outputY : 裁剪图片宽高
            intent.putExtra("outputX", 320);
            intent.putExtra("outputY", 320);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void getImageToView(Intent data) {

        // Null extras mean no bitmap came back, so nothing is saved or uploaded.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            //以用户编号作为头像文件名的一部分进行保存
            try {
                // The name is FILE_DIR, then "/02", the yyMMddHHmmss stamp, "0", the user code and
                // ".png", so a new file is made for each crop.
                String filePath = FILE_DIR.toString() + "/02" + ParkDateUtils.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "0" + SharedPreferencesUtils.getString("userCode") + ".png";
                FileUtil.isHasFile(filePath);
                Log.i("TAG", filePath);
                //保存图片
                ImageUtil.saveImage(photo, filePath);
                //上传图片到服务器
                new upLoadPic(filePath).execute();

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("头像保存失败");
            }
        }

    }

    /**
     * Single-choice dialog that opens with row pos checked. Row 0 stores sex "1" and row 1 stores
     * "0", the reverse of the row index.
     */
    private void simpleDialog(final String[] items) {

        //设置选择项，及点击后的反应
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        builder.setSingleChoiceItems(items, pos, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                sex.setText(items[which]);
                if (which == 0) {
                    SharedPreferencesUtils.put("sex", "1");
                    pos = 0;
                } else {
                    SharedPreferencesUtils.put("sex", "0");
                    pos = 1;
                }
                // Called after the preference write so the request carries the new sex.
                // sex.setText has already run, so the screen shows the choice even if the request
                // fails.
                upInformation();
                dialog.dismiss();
            }

        });

        builder.create().show();
    }

    /**
     * Builds the request from the four stored values, so every update resends nickname and avatar
     * too. It posts them with the session token on the IO scheduler and handles the reply on the
     * main thread.
     */
    private void upInformation() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("usercode", SharedPreferencesUtils.getString("userCode"));//用户编号
        jsonObject.put("sex", SharedPreferencesUtils.getString("sex"));//用户性别
        jsonObject.put("nickname", SharedPreferencesUtils.getString("nickName"));//昵称
        jsonObject.put("userpic", SharedPreferencesUtils.getString("userPic"));//头像
        newService.upInformation(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the exception message to the user; the
                        // local preferences keep the new value.
                        ToastUtil.show(e.getMessage());
                        Log.e("============>>", String.valueOf(e.getMessage()), e);
                    }

                    @Override
                    public void onNext(BaseJson<String> httpResult) {
                        // The reply code "000000" shows the success toast; any other code shows
                        // the server's own message.
                        if (httpResult.getCode().equals("000000")) {
                            //修改成功
                            ToastUtil.show("信息修改成功");

                        } else {
                            //修改失败
                            ToastUtil.show(httpResult.getMsg());
                        }
                    }
                });
    }

    /**
     * 上传头像到服务器
     */
    class upLoadPic extends AsyncTask<Void, Void, String> {

        /**
         * Path of the local PNG written by getImageToView; the background task uploads this file.
         */
        String filePath;

        public upLoadPic(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays null if postFile throws, which onPostExecute treats as "no upload".
            String code = null;
            try {
                code = FileManager.postFile(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return code;
        }

        @Override
        protected void onPostExecute(String result) {
            // With a null result, userPic and the avatar stay as they were and no message is
            // shown.
            if (result != null) {
                SharedPreferencesUtils.put("userPic", result);
                //设置头像
                ImageAware imageAware = new ImageViewAware(headIcon, false);
                imageLoader.displayImage("http://files.example/file-srv/download.do?file=" + SharedPreferencesUtils.getString("userPic"), imageAware, options);
                // Runs after userPic is stored, so the profile update sends the newly uploaded
                // file code along with the other fields.
                upInformation();
            }
            super.onPostExecute(result);
        }
    }
}
