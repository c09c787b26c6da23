/*
 * Shows the details of one vehicle binding, fetched by the plate and plate colour passed in the
 * launching intent, and lets the user edit and resubmit the binding when the server reports it as
 * rejected. The plate sits in seven single-character boxes. Tapping a box stores its position in
 * checkType and opens a popup keyboard: province characters for box one, letters and digits for
 * the rest. The shared key listener writes into the box that checkType names and then moves
 * checkType on, while TextWatchers move focus to match. A photo is picked or taken, cropped by the
 * system crop activity, saved as a PNG and uploaded on a background task, and the returned file
 * code is kept as the value that bindPlate sends. The reapply button validates the plate, owner,
 * frame number and both photo codes before posting them.
 */
package com.welrania.yancheng.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrania.yancheng.R;
import com.welrania.yancheng.entity.CarBean;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.popupwindow.AddressPopupWindow;
import com.welrania.yancheng.popupwindow.CarNumberPopupWindow;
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
import java.lang.reflect.Method;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车辆详情，可重新申请绑定
 */
public class CarBindDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Target file for the camera, created in takePhoto and read again in onActivityResult to build
     * the Uri of the captured image; it stays null until the camera has been launched once.
     */
    private File outFile;
    private static final String tag = "CarBindDetailActivity";
    /**
     * Request codes that let onActivityResult tell camera results from gallery results. The crop
     * step uses the literal 5, so none of the three codes may be changed to collide with another.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;

    /**
     * resultCheck is made visible only when the loaded binding has status "2", where it shows the
     * rejection reason.
     */
    private TextView title, plateColor, resultCheck;
    /**
     * One character per box; box N is addressed when checkType equals the string "N", from "1" to
     * "7". The boxes are filled only through the popup keyboards, because the soft keyboard is
     * turned off for them.
     */
    private EditText carNumOne, carNumTwo, carNumThree, carNumFour, carNumFive, carNumSix, carNumSeven;
    /**
     * frameNumber must hold exactly six ASCII letters or digits to pass validation and is sent as
     * vehNo; carOwner only has to be non-empty.
     */
    private EditText frameNumber, carOwner;
    private ImageView back, drivingLicensePic, userCarPicture;
    /**
     * These hold server file codes, not local paths. They are filled either from the loaded car
     * detail or from an upload result, and reapply refuses to submit while either one is empty.
     */
    private String drivingLicensePicPath, userCarPicturePath;
    private Button reapply;
    /**
     * Province-character keyboard, shown only for box one.
     */
    private AddressPopupWindow addressPopupWindow;
    /**
     * Letter and digit keyboard for boxes two to seven. itemsOnClick replaces this field with a
     * new instance each time a province character is chosen.
     */
    private CarNumberPopupWindow carNumberPopupWindow;
    private RelativeLayout plateColorLayout;
    /**
     * Index preselected in the colour dialog; it is always set together with plateColorType so
     * that the two name the same colour.
     */
    private int pos = 0;
    /**
     * Plate colour code sent to the server: "0" blue, "1" yellow, "2" white, "3" black, in the
     * same order as the dialog items. It defaults to blue until the detail or the dialog sets it.
     */
    private String plateColorType = "0";
    /**
     * Concatenation of the seven boxes, built in onClick just before validation; bindPlate reads
     * it, so it must be assigned before bindPlate runs.
     */
    private String plate;
    /**
     * Position of the box the popup keys currently write to, kept as a string "1" to "7"; onClick
     * sets it from the tapped box, and next and back step it.
     */
    private String checkType = "1";
    /**
     * "1" after a delete key and "2" after a character key. itemsOnClick reads it to decide
     * whether to advance to the next box and whether to swap keyboards.
     */
    private String checkDelete = "2";

    /**
     * Directory for the cropped images of this screen instance, named after the millisecond time
     * at which the activity object was built, so separate visits write to separate folders under
     * the yc directory.
     */
    private File FILE_DIR = new File(Environment.getExternalStorageDirectory() + "/yc/"
            + System.currentTimeMillis());

    /**
     * Order matters: the layout must be set before initView can find views, initView must create
     * the views and popups before initData attaches listeners, and the car detail is fetched last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bingding_car_detail_activity);
        initView();
        initData();
    }

    /**
     * Looks up every view this screen uses and builds both popup keyboards with the shared
     * itemsOnClick listener. itemsOnClick is a field initialiser, so it already exists when this
     * runs.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        resultCheck = (TextView) findViewById(R.id.resultCheck);
        plateColor = (TextView) findViewById(R.id.plateColor);
        plateColorLayout = (RelativeLayout) findViewById(R.id.plateColorLayout);
        back = (ImageView) findViewById(R.id.back_img);
        carNumOne = (EditText) findViewById(R.id.parkNumOne);
        carNumTwo = (EditText) findViewById(R.id.parkNumTwo);
        carNumThree = (EditText) findViewById(R.id.parkNumThree);
        carNumFour = (EditText) findViewById(R.id.parkNumFour);
        carNumFive = (EditText) findViewById(R.id.parkNumFive);
        carNumSix = (EditText) findViewById(R.id.parkNumSix);
        carNumSeven = (EditText) findViewById(R.id.parkNumSeven);
        frameNumber = (EditText) findViewById(R.id.frameNumber);
        carOwner = (EditText) findViewById(R.id.carOwner);
        reapply = (Button) findViewById(R.id.reapply);
        drivingLicensePic = (ImageView) findViewById(R.id.drivingLicensePic);
        userCarPicture = (ImageView) findViewById(R.id.userCarPicture);
        // Both popups need an Activity, so mContext, inherited from BaseActivity, must be this
        // activity or another Activity for the casts to succeed.
        addressPopupWindow = new AddressPopupWindow((Activity) mContext, itemsOnClick);
        carNumberPopupWindow = new CarNumberPopupWindow((Activity) mContext, itemsOnClick);
    }


    /**
     * Wires clicks, the auto-advancing TextWatchers and the soft-keyboard suppression for the
     * plate boxes, then starts the detail request.
     */
    private void initData() {
        title.setText("车辆详情");
        // All clicks from the header, button, colour row and licence image go to onClick, which
        // dispatches by view id.
        back.setOnClickListener(this);
        reapply.setOnClickListener(this);
        plateColorLayout.setOnClickListener(this);
        drivingLicensePic.setOnClickListener(this);

        // The boxes react to clicks rather than focus. Tapping one is what sets checkType and
        // opens the matching popup keyboard.
        carNumOne.setOnClickListener(this);
        carNumTwo.setOnClickListener(this);
        carNumThree.setOnClickListener(this);
        carNumFour.setOnClickListener(this);
        carNumFive.setOnClickListener(this);
        carNumSix.setOnClickListener(this);
        carNumSeven.setOnClickListener(this);

        // The watchers chain focus along the boxes: when a box reaches one character focus moves
        // forward, and when it is emptied focus moves back. Box one has no backward step and box
        // seven has no forward step.
        carNumOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Box one only ever moves forward; clearing it leaves focus where it is.
                if (editable.length() == 1) {
                    carNumTwo.requestFocus();
                }
            }
        });

        carNumTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with box two holding "A", the delete key clears it, length becomes 0
                // and focus returns to box one; typing a character instead sends focus to box
                // three.
                if (editable.length() == 1) {
                    carNumThree.requestFocus();
                } else if (editable.length() == 0) {
                    carNumOne.requestFocus();
                }
            }
        });


        carNumThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same forward/backward rule as box two, between boxes two and four.
                if (editable.length() == 1) {
                    carNumFour.requestFocus();
                } else if (editable.length() == 0) {
                    carNumTwo.requestFocus();
                }
            }
        });


        carNumFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule, between boxes three and five.
                if (editable.length() == 1) {
                    carNumFive.requestFocus();
                } else if (editable.length() == 0) {
                    carNumThree.requestFocus();
                }
            }
        });


        carNumFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule, between boxes four and six.
                if (editable.length() == 1) {
                    carNumSix.requestFocus();
                } else if (editable.length() == 0) {
                    carNumFour.requestFocus();
                }
            }
        });

        carNumSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule, between boxes five and seven.
                if (editable.length() == 1) {
                    carNumSeven.requestFocus();
                } else if (editable.length() == 0) {
                    carNumFive.requestFocus();
                }
            }
        });

        carNumSeven.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Last box: a character keeps focus here, and clearing it returns focus to box
                // six.
                if (editable.length() == 0) {
                    carNumSix.requestFocus();
                }
            }
        });


        // Suppresses the system soft keyboard on each box so that the popup keyboards are the only
        // way to enter plate characters.
        setImmDiable(carNumOne);
        setImmDiable(carNumTwo);
        setImmDiable(carNumThree);
        setImmDiable(carNumFour);
        setImmDiable(carNumFive);
        setImmDiable(carNumSix);
        setImmDiable(carNumSeven);
        // Called after the watchers are attached, so filling the boxes from the server response
        // also runs them and moves focus along the boxes.
        getCarDetail();
    }

    //禁止弹出输入法
    private void setImmDiable(TextView tv) {
        // Looks up the public TextView.setShowSoftInputOnFocus(boolean) by reflection and calls it
        // with false on the given view. If the method is missing or the call fails, the exception
        // is printed and the view keeps its normal soft-keyboard behaviour.
        try {
            Class<?> cls = Class.forName("android.widget.TextView");
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.invoke(tv, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single-choice colour list with the current pos preselected. The chosen index becomes
     * both plateColorType and pos, and the row text becomes the chosen item.
     */
    private void simpleDialog(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 5);
        // items is expected in the order blue, yellow, white, black so that index and colour code
        // agree.
        builder.setSingleChoiceItems(items, pos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                plateColor.setText(items[which]);
                // Example: picking the third item, "白色", gives which 2, so plateColorType becomes
                // "2" and pos 2, and reopening the dialog preselects white. An index above 3 would
                // change only the label.
                if (which == 0) {
                    plateColorType = "0";
                    pos = 0;
                } else if (which == 1) {
                    plateColorType = "1";
                    pos = 1;
                } else if (which == 2) {
                    plateColorType = "2";
                    pos = 2;
                } else if (which == 3) {
                    plateColorType = "3";
                    pos = 3;
                }
                // Closes the dialog as soon as an item is chosen, so no confirm button is needed.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Offers gallery (index 0) or camera (index 1) as the image source. The caller sets
     * showPicture first, and that value decides later which image and code field the upload result
     * goes to.
     */
    private void getPhoto(String title) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext, 3);
        final String[] items1 = new String[]{"从本地选取照片", "使用相机拍取"};
        builder1.setTitle(title);
        builder1.setItems(items1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        pickAlbum();
                        break;
                    case 1:
                        takePhoto();
                        break;
                    default:
                        break;
                }
            }
        });
        // A null listener means Cancel just closes the dialog without starting anything.
        builder1.setNegativeButton("取消", null);
        builder1.show();
    }

    //跳转到相册选择图片
    private void pickAlbum() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
    }


    //指定调用相机拍照后照片的储存路径
    private void takePhoto() {
        //判断是否插入SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Launches the camera only when external storage is mounted, because the photo is
            // written to a file in the public Pictures directory.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //获取一个目录
            File outDir = Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_PICTURES);
            // The directory is created when missing; the result of mkdirs is not checked.
            if (!outDir.exists()) {
                outDir.mkdirs();// 创建文件夹
            }
            // Naming the file after the current millisecond time keeps successive shots from
            // overwriting each other.
            outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
            // picFileFullName is read only by the success log line in onActivityResult.
            picFileFullName = outFile.getAbsolutePath();
            //设置图像的保存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//1是高质量图片
            //设置录制的视频是最高质量。可以是 0 或者 1.
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            //调用照相机并且获取返回值
        } else {
            // Without mounted storage the camera is not launched and only a log line is written;
            // the user sees no message.
            Log.e("CarBindDetailActivity", "请确认已经插入SD卡");
        }
    }


    /**
     * Static, so it is shared by all instances of this activity; it holds the last camera file
     * path for logging.
     */
    private static String picFileFullName;

    //处理拍照、相册选择和裁剪的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three stages of the same flow: a camera (100) or gallery (200) result goes on to
        // startPhotoZoom, and a crop result (5) is decoded from uri and passed to getImageToView.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.e("CarBindDetailActivity", "获取图片成功，path=" + picFileFullName);
                // The camera wrote to outFile through EXTRA_OUTPUT, so the source Uri is rebuilt
                // from that file rather than read from data.
                uri = Uri.fromFile(outFile);
                startPhotoZoom(uri);
            } else if (resultCode != RESULT_CANCELED) {
                Log.e("CarBindDetailActivity", "拍照失败");
            }
        } else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The gallery returns the chosen image as a content Uri in data; a missing Uri
                // only logs.
                uri = data.getData();
                if (uri != null) {
                    startPhotoZoom(uri);
                } else {
                    Log.e("CarBindDetailActivity", "从相册获取图片失败");
                }
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            // uri is set only by startPhotoZoom, so without an earlier camera or gallery result
            // there is nothing to decode.
            if (uri == null) {
                return;
            }
            Bitmap cropBitmap = getBitmapFromUri(uri, mContext);
            // getBitmapFromUri returns null on any decoding failure, and in that case nothing is
            // saved or uploaded.
            if (cropBitmap != null) {
                getImageToView(cropBitmap);
            }
        }
        // The superclass sees every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uri passed between the steps: it is set to the picked or captured image, on API 19 and later
     * replaced with a file Uri in startPhotoZoom, and read again when the crop result arrives.
     */
    private Uri uri;

    /**
     * 裁剪
     *
     * @param ui 待裁剪图片的Uri
     */
    public void startPhotoZoom(Uri ui) {
        // Stores the source first, so a crop result can be read from uri even if no later step
        // changes it.
        uri = ui;
        // Requested crop output size in pixels for both width and height.
        int dp = 500;
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 19 and later the Uri is resolved to a file path through ImageUtil.getPath and
        // rebuilt as a file Uri before being handed to the crop activity; earlier versions pass
        // the original Uri unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            String url = ImageUtil.getPath(mContext, uri);
            uri = Uri.fromFile(new File(url));
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Aspect 1:1 with outputX and outputY of 500 asks for a 500 by 500 square.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", dp);
        intent.putExtra("outputY", dp);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // The output target is the same Uri as the source, which is why onActivityResult decodes
        // uri again for the cropped image.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // With return-data false the crop result carries no bitmap, so the file behind uri is the
        // only source of the result.
        intent.putExtra("return-data", false);
        // 5 is the code that the crop branch in onActivityResult matches.
        startActivityForResult(intent, 5);
    }

    /**
     * 根据Uri获取图片
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context mContext) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取裁剪后的图片
     */
    private void getImageToView(Bitmap photo) {
        // Any exception while building the name, saving or starting the upload is only printed,
        // and no upload runs.
        try {
            String filePath = FILE_DIR + "/02" + ParkDateUtils.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "1" + showPicture + SharedPreferencesUtils.getString("userCode") + ".png";
            FileUtil.isHasFile(filePath);
            Log.i("TAG", filePath);
            ImageUtil.saveImage(photo, filePath);
            // The upload runs on an AsyncTask, and its result updates the image and code fields in
            // onPostExecute on the main thread.
            new upLoadPic(filePath).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves checkType one box forward after a character is entered. At "7" it stays at "7", so
     * further keys keep overwriting the last box. Example: after a key with checkType "3", it
     * becomes "4" and the next key writes box four.
     */
    private void next() {
        if (checkType.equals("1")) {
            checkType = "2";
        } else if (checkType.equals("2")) {
            checkType = "3";
        } else if (checkType.equals("3")) {
            checkType = "4";
        } else if (checkType.equals("4")) {
            checkType = "5";
        } else if (checkType.equals("5")) {
            checkType = "6";
        } else if (checkType.equals("6")) {
            checkType = "7";
        }
    }

    /**
     * Moves checkType one box back after a delete. Stepping from "2" to "1" also closes the
     * letter/digit popup and reopens the province popup, because box one takes a province
     * character. At "1" nothing changes.
     */
    private void back() {
        if (checkType.equals("2")) {
            checkType = "1";
            carNumberPopupWindow.dismiss();
            // The popup is anchored at the bottom centre of the view with id main, the same anchor
            // that onClick uses.
            addressPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (checkType.equals("3")) {
            checkType = "2";
        } else if (checkType.equals("4")) {
            checkType = "3";
        } else if (checkType.equals("5")) {
            checkType = "4";
        } else if (checkType.equals("6")) {
            checkType = "5";
        } else if (checkType.equals("7")) {
            checkType = "6";
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                // Clears the current box and steps checkType back. Clearing the text also fires
                // that box's watcher, which moves focus to the previous box.
                case R.id.deleteNumber:
                    if (checkType.equals("1")) {
                        carNumOne.setText("");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("");
                    }
                    // Marks the last key as a delete so the tail of onClick neither advances nor
                    // swaps keyboards.
                    checkDelete = "1";
                    back();
                    break;
                // Clears box one without changing checkType; checkDelete "1" again blocks
                // advancing.
                case R.id.deleteAddress:
                    carNumOne.setText("");
                    checkDelete = "1";
                    break;
                // Digit and letter keys all follow the same pattern: write to the box named by
                // checkType, then set checkDelete to "2" so the tail advances.
                case R.id.one:
                    if (checkType.equals("1")) {
                        carNumOne.setText("1");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("1");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("1");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("1");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("1");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("1");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("1");
                    }
                    // checkDelete "2" lets the tail of onClick advance checkType to the next box.
                    checkDelete = "2";
                    break;
                case R.id.two:
                    if (checkType.equals("1")) {
                        carNumOne.setText("2");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("2");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("2");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("2");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("2");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("2");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("2");
                    }
                    checkDelete = "2";
                    break;
                case R.id.three:
                    if (checkType.equals("1")) {
                        carNumOne.setText("3");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("3");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("3");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("3");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("3");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("3");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("3");
                    }
                    checkDelete = "2";
                    break;
                case R.id.four:
                    if (checkType.equals("1")) {
                        carNumOne.setText("4");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("4");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("4");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("4");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("4");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("4");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("4");
                    }
                    checkDelete = "2";
                    break;
                case R.id.five:
                    if (checkType.equals("1")) {
                        carNumOne.setText("5");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("5");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("5");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("5");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("5");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("5");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("5");
                    }
                    checkDelete = "2";
                    break;
                case R.id.six:
                    if (checkType.equals("1")) {
                        carNumOne.setText("6");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("6");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("6");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("6");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("6");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("6");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("6");
                    }
                    checkDelete = "2";
                    break;
                case R.id.seven:
                    if (checkType.equals("1")) {
                        carNumOne.setText("7");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("7");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("7");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("7");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("7");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("7");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("7");
                    }
                    checkDelete = "2";
                    break;
                case R.id.eight:
                    if (checkType.equals("1")) {
                        carNumOne.setText("8");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("8");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("8");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("8");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("8");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("8");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("8");
                    }
                    checkDelete = "2";
                    break;
                case R.id.nine:
                    if (checkType.equals("1")) {
                        carNumOne.setText("9");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("9");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("9");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("9");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("9");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("9");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("9");
                    }
                    checkDelete = "2";
                    break;
                // Letter keys behave like the digit keys: one character into the box selected by
                // checkType.
                case R.id.Q:
                    if (checkType.equals("1")) {
                        carNumOne.setText("Q");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("Q");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("Q");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("Q");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("Q");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("Q");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("Q");
                    }
                    checkDelete = "2";
                    break;
                case R.id.W:
                    if (checkType.equals("1")) {
                        carNumOne.setText("W");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("W");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("W");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("W");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("W");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("W");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("W");
                    }
                    checkDelete = "2";
                    break;
                case R.id.E:
                    if (checkType.equals("1")) {
                        carNumOne.setText("E");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("E");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("E");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("E");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("E");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("E");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("E");
                    }
                    checkDelete = "2";
                    break;
                case R.id.R:
                    if (checkType.equals("1")) {
                        carNumOne.setText("R");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("R");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("R");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("R");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("R");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("R");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("R");
                    }
                    checkDelete = "2";
                    break;
                case R.id.T:
                    if (checkType.equals("1")) {
                        carNumOne.setText("T");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("T");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("T");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("T");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("T");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("T");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("T");
                    }
                    checkDelete = "2";
                    break;
                case R.id.Y:
                    if (checkType.equals("1")) {
                        carNumOne.setText("Y");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("Y");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("Y");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("Y");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("Y");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("Y");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("Y");
                    }
                    checkDelete = "2";
                    break;
                case R.id.U:
                    if (checkType.equals("1")) {
                        carNumOne.setText("U");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("U");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("U");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("U");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("U");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("U");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("U");
                    }
                    checkDelete = "2";
                    break;
                case R.id.I:
                    if (checkType.equals("1")) {
                        carNumOne.setText("I");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("I");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("I");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("I");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("I");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("I");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("I");
                    }
                    checkDelete = "2";
                    break;
                case R.id.O:
                    if (checkType.equals("1")) {
                        carNumOne.setText("O");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("O");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("O");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("O");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("O");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("O");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("O");
                    }
                    checkDelete = "2";
                    break;
                case R.id.P:
                    if (checkType.equals("1")) {
                        carNumOne.setText("P");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("P");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("P");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("P");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("P");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("P");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("P");
                    }
                    checkDelete = "2";
                    break;
                case R.id.A:
                    if (checkType.equals("1")) {
                        carNumOne.setText("A");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("A");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("A");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("A");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("A");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("A");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("A");
                    }
                    checkDelete = "2";
                    break;
                case R.id.S:
                    if (checkType.equals("1")) {
                        carNumOne.setText("S");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("S");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("S");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("S");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("S");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("S");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("S");
                    }
                    checkDelete = "2";
                    break;
                case R.id.D:
                    if (checkType.equals("1")) {
                        carNumOne.setText("D");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("D");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("D");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("D");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("D");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("D");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("D");
                    }
                    checkDelete = "2";
                    break;
                case R.id.F:
                    if (checkType.equals("1")) {
                        carNumOne.setText("F");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("F");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("F");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("F");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("F");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("F");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("F");
                    }
                    checkDelete = "2";
                    break;
                case R.id.G:
                    if (checkType.equals("1")) {
                        carNumOne.setText("G");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("G");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("G");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("G");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("G");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("G");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("G");
                    }
                    checkDelete = "2";
                    break;
                case R.id.H:
                    if (checkType.equals("1")) {
                        carNumOne.setText("H");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("H");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("H");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("H");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("H");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("H");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("H");
                    }
                    checkDelete = "2";
                    break;
                case R.id.J:
                    if (checkType.equals("1")) {
                        carNumOne.setText("J");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("J");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("J");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("J");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("J");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("J");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("J");
                    }
                    checkDelete = "2";
                    break;
                case R.id.K:
                    if (checkType.equals("1")) {
                        carNumOne.setText("K");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("K");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("K");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("K");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("K");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("K");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("K");
                    }
                    checkDelete = "2";
                    break;
                case R.id.L:
                    if (checkType.equals("1")) {
                        carNumOne.setText("L");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("L");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("L");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("L");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("L");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("L");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("L");
                    }
                    checkDelete = "2";
                    break;
                case R.id.Z:
                    if (checkType.equals("1")) {
                        carNumOne.setText("Z");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("Z");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("Z");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("Z");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("Z");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("Z");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("Z");
                    }
                    checkDelete = "2";
                    break;
                case R.id.X:
                    if (checkType.equals("1")) {
                        carNumOne.setText("X");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("X");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("X");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("X");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("X");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("X");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("X");
                    }
                    checkDelete = "2";
                    break;
                case R.id.C:
                    if (checkType.equals("1")) {
                        carNumOne.setText("C");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("C");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("C");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("C");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("C");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("C");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("C");
                    }
                    checkDelete = "2";
                    break;
                case R.id.V:
                    if (checkType.equals("1")) {
                        carNumOne.setText("V");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("V");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("V");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("V");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("V");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("V");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("V");
                    }
                    checkDelete = "2";
                    break;
                case R.id.B:
                    if (checkType.equals("1")) {
                        carNumOne.setText("B");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("B");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("B");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("B");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("B");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("B");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("B");
                    }
                    checkDelete = "2";
                    break;
                case R.id.N:
                    if (checkType.equals("1")) {
                        carNumOne.setText("N");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("N");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("N");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("N");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("N");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("N");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("N");
                    }
                    checkDelete = "2";
                    break;
                case R.id.M:
                    if (checkType.equals("1")) {
                        carNumOne.setText("M");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("M");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("M");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("M");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("M");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("M");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("M");
                    }
                    checkDelete = "2";
                    break;
                // Zero follows the same pattern as the other digits.
                case R.id.zero:
                    if (checkType.equals("1")) {
                        carNumOne.setText("0");
                    } else if (checkType.equals("2")) {
                        carNumTwo.setText("0");
                    } else if (checkType.equals("3")) {
                        carNumThree.setText("0");
                    } else if (checkType.equals("4")) {
                        carNumFour.setText("0");
                    } else if (checkType.equals("5")) {
                        carNumFive.setText("0");
                    } else if (checkType.equals("6")) {
                        carNumSix.setText("0");
                    } else if (checkType.equals("7")) {
                        carNumSeven.setText("0");
                    }
                    checkDelete = "2";
                    break;
                //以下是汉字
                case R.id.gang:
                    // Province keys write only box one, whatever checkType holds, and mark a
                    // character entry.
                    carNumOne.setText("港");
                    checkDelete = "2";
                    break;
                case R.id.yun:
                    carNumOne.setText("云");
                    checkDelete = "2";
                    break;
                case R.id.qiong:
                    carNumOne.setText("琼");
                    checkDelete = "2";
                    break;
                case R.id.tai:
                    carNumOne.setText("台");
                    checkDelete = "2";
                    break;
                case R.id.min:
                    carNumOne.setText("闽");
                    checkDelete = "2";
                    break;
                case R.id.yue:
                    carNumOne.setText("粤");
                    checkDelete = "2";
                    break;
                case R.id.gan2:
                    carNumOne.setText("赣");
                    checkDelete = "2";
                    break;
                case R.id.zang:
                    carNumOne.setText("藏");
                    checkDelete = "2";
                    break;
                case R.id.gui2:
                    carNumOne.setText("桂");
                    checkDelete = "2";
                    break;
                case R.id.dian:
                    carNumOne.setText("滇");
                    checkDelete = "2";
                    break;
                case R.id.qian:
                    carNumOne.setText("黔");
                    checkDelete = "2";
                    break;
                case R.id.gui:
                    carNumOne.setText("贵");
                    checkDelete = "2";
                    break;
                case R.id.chuan:
                    carNumOne.setText("川");
                    checkDelete = "2";
                    break;
                case R.id.jing:
                    carNumOne.setText("京");
                    checkDelete = "2";
                    break;
                case R.id.xiang:
                    carNumOne.setText("湘");
                    checkDelete = "2";
                    break;
                case R.id.wan:
                    carNumOne.setText("皖");
                    checkDelete = "2";
                    break;
                case R.id.jin2:
                    carNumOne.setText("晋");
                    checkDelete = "2";
                    break;
                case R.id.lu:
                    carNumOne.setText("鲁");
                    checkDelete = "2";
                    break;
                case R.id.yu2:
                    carNumOne.setText("豫");
                    checkDelete = "2";
                    break;
                case R.id.ning:
                    carNumOne.setText("宁");
                    checkDelete = "2";
                    break;
                case R.id.shan:
                    carNumOne.setText("陕");
                    checkDelete = "2";
                    break;
                case R.id.qing:
                    carNumOne.setText("青");
                    checkDelete = "2";
                    break;
                case R.id.gan:
                    carNumOne.setText("甘");
                    checkDelete = "2";
                    break;
                case R.id.xin:
                    carNumOne.setText("新");
                    checkDelete = "2";
                    break;
                case R.id.meng:
                    carNumOne.setText("蒙");
                    checkDelete = "2";
                    break;
                case R.id.ji2:
                    carNumOne.setText("冀");
                    checkDelete = "2";
                    break;
                case R.id.ji:
                    carNumOne.setText("吉");
                    checkDelete = "2";
                    break;
                case R.id.liao:
                    carNumOne.setText("辽");
                    checkDelete = "2";
                    break;
                case R.id.hei:
                    carNumOne.setText("黑");
                    checkDelete = "2";
                    break;
                case R.id.e:
                    carNumOne.setText("鄂");
                    checkDelete = "2";
                    break;
                case R.id.yu:
                    carNumOne.setText("渝");
                    checkDelete = "2";
                    break;
                case R.id.jin:
                    carNumOne.setText("津");
                    checkDelete = "2";
                    break;
                case R.id.hu:
                    carNumOne.setText("沪");
                    checkDelete = "2";
                    break;
                case R.id.zhe:
                    carNumOne.setText("浙");
                    checkDelete = "2";
                    break;
                case R.id.su:
                    carNumOne.setText("苏");
                    checkDelete = "2";
                    break;
                // For an id no case matches, checkDelete keeps its previous value, so whether the
                // tail advances depends on the last key handled.
                default:
                    break;
            }
            // After a character key while checkType is "1", the province popup is closed and a new
            // letter/digit popup is shown. Example: tapping "苏" with checkType "1" fills box one,
            // swaps the keyboard, and next then sets checkType to "2".
            if (checkType.equals("1") && !"1".equals(checkDelete)) {
                addressPopupWindow.dismiss();
                // The new popup instance replaces the field, so later calls to dismiss in back
                // reach the popup that is showing now.
                carNumberPopupWindow = new CarNumberPopupWindow((Activity) (mContext), itemsOnClick);
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            // The swap check above runs first, while checkType is still "1"; only then does next
            // move on.
            if (!"1".equals(checkDelete)) {
                next();
            }
        }

    };


    /**
     * Which photo the current pick, crop and upload belong to: 1 for the driving licence, 2 for
     * the panorama. It is read both when the file is named and when the upload finishes, so it
     * takes the value current at each of those moments.
     */
    private int showPicture;

    @Override
    public void onClick(View view) {
        // Dispatches the clicks registered in initData by view id.
        switch (view.getId()) {
            case R.id.parkNumOne:
                // checkType is set before the popup opens so that the first key goes to the tapped
                // box; box one opens the province keyboard.
                checkType = "1";
                addressPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumTwo:
                // Boxes two to seven open the letter/digit keyboard with checkType set to their
                // position.
                checkType = "2";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumThree:
                checkType = "3";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumFour:
                checkType = "4";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumFive:
                checkType = "5";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumSix:
                checkType = "6";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumSeven:
                checkType = "7";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.plateColorLayout:
                // The order of the items fixes the mapping from dialog index to colour code in
                // simpleDialog.
                String[] item = {"蓝色", "黄色", "白色", "黑色"};
                simpleDialog(item);
                break;
            case R.id.drivingLicensePic:
                // Marks the licence image as the target before the source dialog opens.
                showPicture = 1;
                getPhoto("设置行驶证照片");
                break;
            case R.id.userCarPicture:
                // Marks the panorama image as the target before the source dialog opens.
                showPicture = 2;
                getPhoto("设置车辆全景照片");
                break;
            case R.id.reapply://再次申请
                // Empty boxes add nothing, so a partly filled plate is shorter than seven
                // characters and fails the pattern check below.
                plate = carNumOne.getText().toString() + carNumTwo.getText().toString() +
                        carNumThree.getText().toString() + carNumFour.getText().toString() +
                        carNumFive.getText().toString() + carNumSix.getText().toString() +
                        carNumSeven.getText().toString();

                // Each validation failure shows a toast and returns without sending anything.
                if (StringUtil.isEmpty(plate)) {
                    ToastUtil.show("车牌号不能为空");
                    return;
                }

                // Requires exactly seven characters: one character from U+4E00 to U+9FA5, one
                // ASCII letter, then five letters, digits or underscores. "苏A12345" passes;
                // "苏112345" fails because the second character is a digit.
                Pattern carNumPattern = Pattern.compile("^[\u4E00-\u9FA5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{5}$");
                Matcher carNumMatcher = carNumPattern.matcher(plate);
                if (!carNumMatcher.matches()) {
                    ToastUtil.show("请填写正确的车牌号");
                    return;
                }

                // Only emptiness is checked for the owner name.
                if (StringUtil.isEmpty(carOwner.getText().toString())) {
                    ToastUtil.show("请填写车主姓名");
                    return;
                }
                String frameNumberStr = frameNumber.getText().toString();

                if (StringUtil.isEmpty(frameNumberStr)) {
                    ToastUtil.show("请填写车架号");
                    return;
                }

                // Requires exactly six ASCII letters or digits: "AB1234" passes, while "AB123" and
                // "AB-234" fail.
                Pattern frameNumberPattern = Pattern.compile("^[a-zA-Z0-9]{6}$");
                Matcher carFrameNumber = frameNumberPattern.matcher(frameNumberStr);
                if (!carFrameNumber.matches()) {
                    ToastUtil.show("请填写正确的车架号");
                    return;
                }

                // The photo codes come either from the loaded detail or from a finished upload; an
                // upload still running leaves the old or empty value in place.
                if (StringUtil.isEmpty(drivingLicensePicPath)) {
                    ToastUtil.show("请上传行驶证照片");
                    return;
                }

                if (StringUtil.isEmpty(userCarPicturePath)) {
                    ToastUtil.show("请上传车辆全景照片");
                    return;
                }

                // Reached only when every check above has passed.
                bindPlate();

                break;
            case R.id.back_img:
                // Closes the screen without sending anything.
                finish();
                break;
        }
    }


    /**
     * Posts the rebinding request as a JSON body with the stored user id and the validated fields.
     * vehType is fixed to "2" and vehBrand is sent empty. The request runs on the io scheduler and
     * its callbacks on the main thread.
     */
    private void bindPlate() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("id"));
        jsonObject.put("plate", plate);
        jsonObject.put("plateColor", plateColorType);
        jsonObject.put("vehType", "2");
        jsonObject.put("vehBrand", "");
        jsonObject.put("vehNo", frameNumber.getText().toString());
        // The licence and panorama values are server file codes, not local file paths.
        jsonObject.put("drivingLic", drivingLicensePicPath);
        jsonObject.put("panorama", userCarPicturePath);
        jsonObject.put("userName", carOwner.getText().toString());

        // The token from AppUtils goes with the request; OkHttpUtils.getBody turns the JSON object
        // into the request body.
        newService.bindPlate(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport or parsing error shows the exception message and leaves the screen
                // open for another try.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> o) {
                // Code "000000" counts as success and closes the screen; any other code shows the
                // server's message and keeps the user's input.
                if (o.getCode().equals("000000")) {
                    ToastUtil.show("绑定成功");
                    finish();
                } else {
                    ToastUtil.show(o.getMsg());
                }
            }
        });
    }

    /**
     * Uploads one saved image file off the main thread and returns the file code from
     * FileManager.postFile, or null when the upload throws.
     */
    class upLoadPic extends AsyncTask<Void, Void, String> {

        String filePath;

        public upLoadPic(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected String doInBackground(Void... params) {
            String code = null;
            try {
                // Any exception is printed and leaves code null, which onPostExecute reads as
                // failure.
                code = FileManager.postFile(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return code;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result leaves the image and stored code as they were, so a failed upload
            // keeps the earlier photo.
            if (result != null) {
                // The result goes to the image chosen by showPicture, and the image is reloaded
                // from the download address with the new code.
                if (showPicture == 1) {
                    drivingLicensePicPath = result;
                    ImageUtil.setImageIcon(drivingLicensePic, "http://files.example/file-srv/download.do?file=" + result);
                } else if (showPicture == 2) {
                    userCarPicturePath = result;
                    ImageUtil.setImageIcon(userCarPicture, "http://files.example/file-srv/download.do?file=" + result);
                }
            }
            // Runs on the main thread, so the views can be updated directly.
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the binding for the plate and plate colour passed as intent extras and fills the form.
     * Its status decides whether the form is locked or can be resubmitted.
     */
    private void getCarDetail() {
        newService.getCarDetail(AppUtils.getToken(), getIntent().getStringExtra("plate"),
                getIntent().getStringExtra("platecolor")
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<CarBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<CarBean> o) {
                if (o.getCode().equals("000000")) {
                    // The plate is split into its first seven characters, one per box. Each
                    // setText also runs that box's watcher and moves focus forward.
                    carNumOne.setText(o.getData().getPlate().substring(0, 1));
                    carNumTwo.setText(o.getData().getPlate().substring(1, 2));
                    carNumThree.setText(o.getData().getPlate().substring(2, 3));
                    carNumFour.setText(o.getData().getPlate().substring(3, 4));
                    carNumFive.setText(o.getData().getPlate().substring(4, 5));
                    carNumSix.setText(o.getData().getPlate().substring(5, 6));
                    carNumSeven.setText(o.getData().getPlate().substring(6, 7));

                    // Maps the colour code back to its label, plateColorType and pos using the
                    // same order as the dialog. An unknown code leaves the default blue selection.
                    if (o.getData().getPlateColor().equals("0")) {
                        plateColor.setText("蓝色");
                        plateColorType = "0";
                        pos = 0;
                    } else if (o.getData().getPlateColor().equals("1")) {
                        plateColor.setText("黄色");
                        plateColorType = "1";
                        pos = 1;
                    } else if (o.getData().getPlateColor().equals("2")) {
                        plateColor.setText("白色");
                        plateColorType = "2";
                        pos = 2;
                    } else if (o.getData().getPlateColor().equals("3")) {
                        plateColor.setText("黑色");
                        plateColorType = "3";
                        pos = 3;
                    }
                    carOwner.setText(o.getData().getUserName());
                    frameNumber.setText(o.getData().getVehNo());
                    // The images load from the download address followed by the stored file code.
                    ImageUtil.setImageIcon(drivingLicensePic, "http://files.example/file-srv/download.do?file=" +
                            o.getData().getDrivingLic());
                    ImageUtil.setImageIcon(userCarPicture, "http://files.example/file-srv/download.do?file=" +
                            o.getData().getPanorama());

                    // Keeping the stored codes lets a rejected binding be resubmitted without
                    // uploading either photo again.
                    drivingLicensePicPath = o.getData().getDrivingLic();
                    userCarPicturePath = o.getData().getPanorama();

                    // Statuses "1" and "0" both hide the button and disable every input, so the
                    // binding is view-only.
                    if (o.getData().getStatus().equals("1")) {
                        reapply.setVisibility(View.GONE);

                        carNumOne.setEnabled(false);
                        carNumTwo.setEnabled(false);
                        carNumThree.setEnabled(false);
                        carNumFour.setEnabled(false);
                        carNumFive.setEnabled(false);
                        carNumSix.setEnabled(false);
                        carNumSeven.setEnabled(false);

                        plateColorLayout.setEnabled(false);
                        carOwner.setEnabled(false);
                        frameNumber.setEnabled(false);

                        drivingLicensePic.setEnabled(false);
                        userCarPicture.setEnabled(false);
                    } else if (o.getData().getStatus().equals("0")) {
                        reapply.setVisibility(View.GONE);

                        carNumOne.setEnabled(false);
                        carNumTwo.setEnabled(false);
                        carNumThree.setEnabled(false);
                        carNumFour.setEnabled(false);
                        carNumFive.setEnabled(false);
                        carNumSix.setEnabled(false);
                        carNumSeven.setEnabled(false);

                        plateColorLayout.setEnabled(false);
                        carOwner.setEnabled(false);
                        frameNumber.setEnabled(false);

                        drivingLicensePic.setEnabled(false);
                        userCarPicture.setEnabled(false);
                    } else if (o.getData().getStatus().equals("2")) {
                        // Status "2" shows the rejection reason and makes the button visible as
                        // "重新申请". Any other status leaves the inputs enabled and the button as the
                        // layout defines it.
                        resultCheck.setVisibility(View.VISIBLE);
                        resultCheck.setText("未通过原因：" + o.getData().getReason());
                        reapply.setVisibility(View.VISIBLE);
                        reapply.setText("重新申请");
                    }
                } else {
                    // On a non-success code the server's message is shown and the form stays
                    // empty.
                    ToastUtil.show(o.getMsg());
                }
            }
        });
    }
}
