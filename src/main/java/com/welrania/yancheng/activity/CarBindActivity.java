/*
 * Lets the user register a vehicle: seven one-character fields take a plate typed through two
 * custom pop-up keyboards, a dialog picks the plate colour, and two photos (a driving licence and
 * a full view of the car) are captured or chosen, cropped, saved and uploaded. Key presses from
 * either pop-up reach itemsOnClick, which writes into the field selected by checkType and then
 * moves checkType forward through next() or backward through back(), while TextWatchers move focus
 * to match. Photos travel from the picker or camera through onActivityResult and startPhotoZoom to
 * getImageToView, which writes a PNG and hands it to the upLoadPic task. The identifiers that task
 * receives are kept in two path fields. Saving validates every input in a fixed order and only
 * then calls bindPlate, which posts the data as JSON and closes the screen when the reply carries
 * the success code.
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

public class CarBindActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code sent with the camera intent; onActivityResult matches it and starts cropping
     * from outFile rather than from the returned intent.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Request code for the gallery picker; for this request the image Uri comes from the returned
     * intent, because no file was named in advance.
     */
    private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
    private static final String tag = "CarBindDetailActivity";
    /**
     * Static absolute path of the last camera output file; takePhoto sets it and onActivityResult
     * uses it only for the log message after a capture.
     */
    private static String picFileFullName;
    /**
     * Keyboard pop-up for plate letters and digits (positions two to seven); itemsOnClick replaces
     * it with a fresh instance each time input leaves the first position.
     */
    private CarNumberPopupWindow carNumberPopupWindow;
    /**
     * Keyboard pop-up holding the province characters, shown for the first plate position and
     * again when back() returns from position two.
     */
    private AddressPopupWindow addressPopupWindow;
    private TextView status;
    private TextView title;
    private ImageView back;
    private RelativeLayout plateColorLayout;
    /**
     * The seven plate fields each hold the single character last written by setText from a pop-up
     * key, and onClick joins them in order to form the plate string.
     */
    private EditText carNumOne;
    private EditText carNumTwo;
    private EditText carNumThree;
    private EditText carNumFour;
    private EditText carNumFive;
    private EditText carNumSix;
    private EditText carNumSeven;
    private EditText frameNumber;
    private EditText carOwner;
    private Button saveAddPlate;
    private TextView plateColor;
    /**
     * Index of the colour currently chosen, passed to the dialog as the checked item so it reopens
     * with the previous choice selected.
     */
    private int pos = 0;
    /**
     * Colour code sent as plateColor; it mirrors pos as a string from "0" to "3" and starts at the
     * first list entry.
     */
    private String plateColorType = "0";
    /**
     * Camera output file; it must still be set when the camera returns, because onActivityResult
     * builds the crop input from it.
     */
    private File outFile;
    /**
     * Image currently being cropped. startPhotoZoom sets it and also gives it as the crop output,
     * so when the crop returns onActivityResult decodes the result from this Uri.
     */
    private Uri uri;
    /**
     * Identifier returned by the upload of the licence photo; it stays null until that upload
     * succeeds, and saving is refused while it is empty.
     */
    private String drivingLicensePicPath;
    /**
     * Identifier returned by the upload of the full-view car photo, with the same rules as the
     * licence identifier.
     */
    private String userCarPicturePath;
    /**
     * Plate text assembled from the seven fields at save time; bindPlate sends it exactly as
     * assembled and validated.
     */
    private String plate;
    /**
     * Which image the current photo belongs to: 1 for the licence, 2 for the car view. It is set
     * on tap, then used in the saved file name and again when the upload finishes.
     */
    private int showPicture;
    private ImageView drivingLicensePic;
    private ImageView userCarPicture;

    /**
     * Position, "1" to "7", that the next pop-up key writes into. onClick sets it when a field is
     * tapped, and next() and back() move it one step at a time.
     */
    private String checkType = "1";
    /**
     * "1" after a delete key and "2" after any character key. While it is "1", the code after the
     * key switch neither advances checkType nor swaps the province pop-up for the character
     * pop-up.
     */
    private String checkDelete = "2";
    /**
     * Directory for saved photos under external storage, named by the time this activity object is
     * created, so every photo from one activity instance lands in the same directory.
     */
    private File FILE_DIR = new File(Environment.getExternalStorageDirectory() + "/yc/" + System.currentTimeMillis());

    /**
     * Sets the layout, looks up the views, then wires listeners; the order matters because
     * initData dereferences every field that initView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, or every findViewById lookup would return
        // null.
        setContentView(R.layout.carbindactivity);
        initView();
        initData();

    }

    /**
     * Looks up every view used on this screen and creates both pop-ups; mContext is cast to
     * Activity, so it has to be an Activity here or the cast throws.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);//设置标题
        status = (TextView) findViewById(R.id.status);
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
        saveAddPlate = (Button) findViewById(R.id.saveAddPlate);
        drivingLicensePic = (ImageView) findViewById(R.id.drivingLicensePic);
        userCarPicture = (ImageView) findViewById(R.id.userCarPicture);
        // Both pop-ups share itemsOnClick, so a single handler receives the keys of either
        // keyboard and chooses what to do from the view id and checkType.
        addressPopupWindow = new AddressPopupWindow((Activity) mContext, itemsOnClick);
        carNumberPopupWindow = new CarNumberPopupWindow((Activity) mContext, itemsOnClick);

    }

    /**
     * Wires click listeners for every interactive view and adds the focus-chaining watchers; it
     * runs once, after initView has filled every view field.
     */
    private void initData() {
        title.setText("添加车辆");
        back.setOnClickListener(this);
        saveAddPlate.setOnClickListener(this);
        plateColorLayout.setOnClickListener(this);
        drivingLicensePic.setOnClickListener(this);
        userCarPicture.setOnClickListener(this);
        // The plate fields are driven by clicks rather than typing: each tap selects that position
        // and opens the matching pop-up in onClick.
        carNumOne.setOnClickListener(this);
        carNumTwo.setOnClickListener(this);
        carNumThree.setOnClickListener(this);
        carNumFour.setOnClickListener(this);
        carNumFive.setOnClickListener(this);
        carNumSix.setOnClickListener(this);
        carNumSeven.setOnClickListener(this);
        // Moves focus forward when the first field receives its character; there is no backward
        // step because no field comes before it.
        carNumOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pop-up keys call setText with a single character, so each key press into this
                // field gives length 1 and moves the focus on.
                if (editable.length() == 1) {
                    carNumTwo.requestFocus();
                }
            }
        });
        // Each middle field moves focus forward when it gets a character and back to the previous
        // field when emptied. For example, clearing the third field with the delete key gives
        // length 0, so focus returns to the second.
        carNumTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length 1 moves forward and length 0 moves back; any other length leaves focus
                // where it is.
                if (editable.length() == 1) {
                    carNumThree.requestFocus();
                } else if (editable.length() == 0) {
                    carNumOne.requestFocus();
                }
            }
        });
        carNumThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    carNumFour.requestFocus();
                } else if (editable.length() == 0) {
                    carNumTwo.requestFocus();
                }
            }
        });
        carNumFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    carNumFive.requestFocus();
                } else if (editable.length() == 0) {
                    carNumThree.requestFocus();
                }
            }
        });
        carNumFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    carNumSix.requestFocus();
                } else if (editable.length() == 0) {
                    carNumFour.requestFocus();
                }
            }
        });
        carNumSix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    carNumSeven.requestFocus();
                } else if (editable.length() == 0) {
                    carNumFive.requestFocus();
                }
            }
        });
        // The last field has nowhere to advance to, so only emptying it moves focus back to the
        // sixth field.
        carNumSeven.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    carNumSix.requestFocus();
                }
            }
        });
        // The system keyboard is suppressed on all seven plate fields so that input arrives only
        // through the custom pop-ups.
        setImmDiable(carNumOne);
        setImmDiable(carNumTwo);
        setImmDiable(carNumThree);
        setImmDiable(carNumFour);
        setImmDiable(carNumFive);
        setImmDiable(carNumSix);
        setImmDiable(carNumSeven);
    }

    //屏蔽系统键盘
    private void setImmDiable(TextView tv) {
        // Calls TextView.setShowSoftInputOnFocus(false) through reflection. If the method can't be
        // found or invoked, the exception is printed and the field keeps its normal soft-keyboard
        // behaviour, and the rest of the setup continues.
        try {
            Class<?> textView = Class.forName("android.widget.TextView");
            Method method = textView.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.invoke(tv, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-choice dialog for plate colour with pos as the checked item; choosing an entry
     * updates the visible text, the colour code and pos, then closes the dialog.
     */
    private void simpleDialog(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 5);
        builder.setSingleChoiceItems(items, pos, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                plateColor.setText(items[which]);
                // The index maps one to one onto the code. Picking the third entry (index 2) sets
                // plateColorType to "2" and pos to 2, so reopening checks the third entry again.
                // An index above 3 would change only the text.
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
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 获取照片
     */
    private void getPhoto(String title) {
        // Asks whether the photo comes from the gallery or the camera; the chosen action starts
        // another activity whose result returns through onActivityResult. The caller has already
        // set showPicture before this dialog opens.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 3);
        final String[] items = {"从本地选取照片", "使用相机拍取"};
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 opens the gallery and index 1 the camera; both paths end in the same
                // crop step.
                switch (which) {
                    case 0:
                        pickAlbum();
                        break;
                    case 1:
                        takePhoto();
                        break;
                }
            }
        });
        // The cancel button has no listener, so it only dismisses the dialog; no activity starts
        // and nothing comes back.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 从相册中获取图片
     */
    private void pickAlbum() {
        // Opens any app that can return an image; the chosen content Uri comes back under
        // PICK_IMAGE_ACTIVITY_REQUEST_CODE.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 调用相机拍照并保存成文件
     */
    private void takePhoto() {
        // The camera writes its picture to a file that this method names. When external storage
        // isn't mounted, only an error is logged and no camera starts, so no result follows.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File outDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Creates the public Pictures directory when it is missing so the camera has somewhere
            // to write.
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            // The file name is the current time in milliseconds plus .jpg, so captures taken at
            // different moments get different names.
            outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
            picFileFullName = outFile.getAbsolutePath();
            // The camera is told to write to outFile, so the result intent may carry no image;
            // onActivityResult relies on outFile instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);// 参数 0 为低质量|1为高质量
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        } else {
            Log.e("CarBindDetailActivity", "请确认已经插入SD卡");
        }
    }

    /**
     * 从相册中取图片或拍照后，会调用onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three requests. Camera and gallery results both lead to startPhotoZoom, and the
        // crop result (request code 5, the code startPhotoZoom uses) leads to saving and
        // uploading.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {// 结果为调用相机
            if (resultCode == Activity.RESULT_OK) {

                Log.e(tag, "获取图片成功，path=" + picFileFullName);
                // The crop input is the camera's output file, rebuilt from outFile, because
                // EXTRA_OUTPUT was supplied when the camera started.
                uri = Uri.fromFile(outFile);
                startPhotoZoom(uri);
            } else if (resultCode == Activity.RESULT_CANCELED) {

            } else {
                Log.e("CarBindDetailActivity", "拍照失败");
            }
        } else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) {// 结果为从本地选取照片
            if (resultCode == Activity.RESULT_OK) {
                // A gallery result carries the chosen image as its data Uri; it is read only when
                // the result is OK, so a cancelled pick does nothing.
                uri = data.getData();
                if (uri != null) {
                    startPhotoZoom(uri);
                } else {
                    Log.e("CarBindDetailActivity", "从相册获取图片失败");
                }
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // uri was last set by startPhotoZoom to the crop output. If it is null there is
            // nothing to read, so nothing is saved or uploaded. A cancelled crop skips this branch.
            if (uri == null) {
                return;
            }
            // Decoding can fail and give null; in that case nothing is saved or uploaded.
            Bitmap cropBitmap = getBitmapFromUri(uri, mContext);
            if (cropBitmap != null) {
                // Saving and uploading happen only after a successful decode.
                getImageToView(cropBitmap);
            }

        }
        // Forwarded for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 进行图片裁剪
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Stores the incoming Uri first, so this.uri is set even on the branch for older platforms
        // that doesn't convert it.
        this.uri = uri;
        // Together with the 1:1 aspect extras below, outputX and outputY make the crop result a
        // 500 by 500 square.
        int outputSize = 500;
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From KitKat on, ImageUtil.getPath turns the Uri into a file path, which is then wrapped
        // back into a file Uri, so the crop activity receives a file Uri whichever picker produced
        // the image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String url = ImageUtil.getPath(mContext, this.uri);
            this.uri = Uri.fromFile(new File(url));
            intent.setDataAndType(this.uri, "image/*");
        } else {
            intent.setDataAndType(this.uri, "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        //指定输出宽高方式(适用于系统程序)：指定x,y轴的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 指定输出宽高方式(适用于系统程序):指定了输出图片的宽高
        intent.putExtra("outputX", outputSize);
        intent.putExtra("outputY", outputSize);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The output goes to the same Uri as the input, which this.uri also holds afterwards;
        // onActivityResult reads the cropped image from there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.uri);
        // The bitmap isn't expected inside the returned intent; the result is picked up from the
        // output Uri instead.
        intent.putExtra("return-data", false);
        // Request code 5 is the value onActivityResult checks to recognise the crop result.
        startActivityForResult(intent, 5);
    }

    /**
     * 根据Uri返回Bitmap对象
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context mContext) {
        // Loads the full image through the content resolver. Any failure is printed and turns into
        // a null return, so callers must check for null.
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uploads one saved photo off the main thread and records the returned identifier on the main
     * thread. A new instance is created for each photo.
     */
    class upLoadPic extends AsyncTask<Void, Void, String> {
        String filePath;

        /**
         * Keeps the path of the PNG written by getImageToView; the background step reads the file
         * from this path.
         */
        public upLoadPic(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Runs FileManager.postFile on a background thread and returns its string as the file's
         * identifier; an exception is printed and gives null.
         */
        protected String doInBackground(Void... params) {
            String code = null;
            try {

                code = FileManager.postFile(this.filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return code;
        }

        /**
         * Runs on the main thread. A null result leaves both path fields untouched, so the save
         * check keeps asking for that photo. Otherwise showPicture, read now rather than when the
         * upload began, decides whether the identifier and preview belong to the licence image (1)
         * or the car view (2).
         */
        protected void onPostExecute(String result) {
            if (result != null) {
                if (showPicture == 1) {
                    drivingLicensePicPath = result;
                    // The preview loads from the file service's download address with the returned
                    // identifier as its file parameter.
                    ImageUtil.setImageIcon(drivingLicensePic,"http://files.example/file-srv/download.do?file=" + result);
                } else if (showPicture == 2) {
                    userCarPicturePath = result;
                    // Same handling as the licence branch, storing into userCarPicturePath, which
                    // the save check requires as well.
                    ImageUtil.setImageIcon(userCarPicture,"http://files.example/file-srv/download.do?file=" + result);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * 将图片保存为文件并上传
     **/
    private void getImageToView(Bitmap b) {
        // Writes the cropped bitmap as a PNG under FILE_DIR and starts its upload. If building the
        // name or saving throws, the error is printed and no upload starts.
        try {

            // The name parts are "02", the time as yyMMddHHmmss, then 1 and showPicture, then the
            // stored user code. Because the expression is already a String, + joins the numbers as
            // text, so for showPicture 2 that part is "12" rather than 3.
            String filePath = FILE_DIR.toString() + "/" + "02" + ParkDateUtils.fromDateToFormatString(new Date(), "yyMMddHHmmss") +
                    1 + showPicture + SharedPreferencesUtils.getString("userCode") + ".png";
            FileUtil.isHasFile(filePath);
            Log.i("TAG", filePath);
            // The file is saved before the upload starts because the task reads it from this path.
            ImageUtil.saveImage(b, filePath);
            //执行上传图片
            new upLoadPic(filePath).execute();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }



    /**
     * Handles taps on the screen's own views. A plate-field tap sets checkType to that field's
     * position and opens a pop-up at the bottom centre of the main layout: the province pop-up for
     * position 1, the character pop-up for all other positions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parkNumOne:
                checkType = "1";
                addressPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumTwo:
                checkType = "2";
                // Positions two to seven share the character pop-up; only checkType tells
                // itemsOnClick which field a key should fill.
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumThree:
                checkType = "3";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumFour:
                checkType = "4";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumFive:
                checkType = "5";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumSix:
                checkType = "6";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.parkNumSeven:
                checkType = "7";
                carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // The order of this list must match the codes "0" to "3" that simpleDialog assigns by
            // index.
            case R.id.plateColorLayout:
                String[] item = {"蓝色", "黄色", "白色", "黑色"};
                simpleDialog(item);
                break;
            // showPicture is set before the dialog opens, so the later save and upload steps know
            // which image this photo is for.
            case R.id.drivingLicensePic:
                showPicture = 1;
                getPhoto("设置行驶证照片");
                break;
            // Same flow as the licence photo with showPicture 2, so the upload result goes to
            // userCarPicturePath.
            case R.id.userCarPicture:
                showPicture = 2;
                getPhoto("设置车辆全景照片");
                break;
            // Checks run in a fixed order, and the first failure shows a toast and returns.
            // Nothing is sent until the plate, the owner name, the frame number and both uploaded
            // photos all pass.
            case R.id.saveAddPlate:
                // Empty fields add nothing, so a missing character gives a shorter string that
                // then fails the length rule below.
                plate = carNumOne.getText().toString()
                        + carNumTwo.getText().toString()
                        + carNumThree.getText().toString()
                        + carNumFour.getText().toString()
                        + carNumFive.getText().toString()
                        + carNumSix.getText().toString()
                        + carNumSeven.getText().toString();
                if (StringUtil.isEmpty(plate)) {
                    ToastUtil.show("车牌号不能为空");
                    return;
                } else {
                    // The plate must be exactly seven characters: one CJK character, one Latin
                    // letter, then five letters, digits or underscores. For example, 苏A12345
                    // passes, while A123456 fails on its first character.
                    Pattern carNumPattern = Pattern.compile("^[\u4E00-\u9FA5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{5}$");
                    Matcher carNumMatcher = carNumPattern.matcher(plate);
                    if (!carNumMatcher.matches()) {
                        ToastUtil.show("请填写正确的车牌号");
                        return;
                    }
                }
                // The owner name is read straight from its field each time and is sent unchanged
                // by bindPlate.
                if (StringUtil.isEmpty(carOwner.getText().toString())) {
                    ToastUtil.show("请填写车主姓名");
                    return;
                } else {
                    // The pattern is anchored at both ends, so find() succeeds only when every
                    // character of the name is in the CJK range; an empty name was already
                    // rejected above.
                    Pattern namePattern = Pattern.compile("^[\u4E00-\u9FA5]*$");
                    Matcher nameMatcher = namePattern.matcher(carOwner.getText().toString());
                    if (!nameMatcher.find()) {
                        ToastUtil.show("请输入中文姓名");
                        return;
                    }
                }
                String frameNumberStr = frameNumber.getText().toString();
                if (StringUtil.isEmpty(frameNumberStr)) {
                    ToastUtil.show("请填写车架号");
                    return;
                } else {
                    // The frame number must be exactly six letters or digits; for example, AB1234
                    // passes and AB12345 fails.
                    Pattern frameNumberPattern = Pattern.compile("^[a-zA-Z0-9]{6}$");
                    Matcher carFrameNumber = frameNumberPattern.matcher(frameNumberStr);
                    if (!carFrameNumber.matches()) {
                        ToastUtil.show("请填写正确的车架号");
                        return;
                    }
                }
                // These identifiers exist only after the matching upload has returned a result, so
                // a photo that is still uploading counts as missing.
                if (StringUtil.isEmpty(drivingLicensePicPath)) {
                    ToastUtil.show("请上传行驶证照片");
                    return;
                }
                if (StringUtil.isEmpty(userCarPicturePath)) {
                    ToastUtil.show("请上传车辆全景照片");
                    return;
                }
                // bindPlate reads the form fields again when it builds the request, so it sends
                // the values that were just checked.
                bindPlate();
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Shared key handler for both pop-up keyboards. A province key always writes into the first
     * field, and a letter or digit key writes into the field that checkType selects. Afterwards
     * the handler swaps keyboards when leaving position 1, and it advances checkType unless the
     * key was a delete.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                // Delete on the province keyboard clears the first field and marks a delete, so
                // the code after the switch neither advances nor swaps keyboards.
                case R.id.deleteAddress:
                    carNumOne.setText("");
                    checkDelete = "1";
                    break;
                // Each province key writes its character into the first field regardless of
                // checkType and counts as a non-delete key.
                case R.id.su:
                    carNumOne.setText("苏");
                    checkDelete = "2";
                    break;
                case R.id.zhe:
                    carNumOne.setText("浙");
                    checkDelete = "2";
                    break;
                case R.id.hu:
                    carNumOne.setText("沪");
                    checkDelete = "2";
                    break;
                case R.id.e:
                    carNumOne.setText("鄂");
                    checkDelete = "2";
                    break;
                case R.id.jin:
                    carNumOne.setText("津");
                    checkDelete = "2";
                    break;
                case R.id.yu:
                    carNumOne.setText("渝");
                    checkDelete = "2";
                    break;
                case R.id.hei:
                    carNumOne.setText("黑");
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
                case R.id.meng:
                    carNumOne.setText("蒙");
                    checkDelete = "2";
                    break;
                case R.id.ji2:
                    carNumOne.setText("冀");
                    checkDelete = "2";
                    break;
                case R.id.xin:
                    carNumOne.setText("新");
                    checkDelete = "2";
                    break;
                case R.id.gan:
                    carNumOne.setText("甘");
                    checkDelete = "2";
                    break;
                case R.id.qing:
                    carNumOne.setText("青");
                    checkDelete = "2";
                    break;
                case R.id.shan:
                    carNumOne.setText("陕");
                    checkDelete = "2";
                    break;
                case R.id.ning:
                    carNumOne.setText("宁");
                    checkDelete = "2";
                    break;
                case R.id.yu2:
                    carNumOne.setText("豫");
                    checkDelete = "2";
                    break;
                case R.id.lu:
                    carNumOne.setText("鲁");
                    checkDelete = "2";
                    break;
                case R.id.jin2:
                    carNumOne.setText("晋");
                    checkDelete = "2";
                    break;
                case R.id.wan:
                    carNumOne.setText("皖");
                    checkDelete = "2";
                    break;
                case R.id.xiang:
                    carNumOne.setText("湘");
                    checkDelete = "2";
                    break;
                case R.id.jing:
                    carNumOne.setText("京");
                    checkDelete = "2";
                    break;
                case R.id.chuan:
                    carNumOne.setText("川");
                    checkDelete = "2";
                    break;
                case R.id.gui:
                    carNumOne.setText("贵");
                    checkDelete = "2";
                    break;
                case R.id.qian:
                    carNumOne.setText("黔");
                    checkDelete = "2";
                    break;
                case R.id.dian:
                    carNumOne.setText("滇");
                    checkDelete = "2";
                    break;
                case R.id.gui2:
                    carNumOne.setText("桂");
                    checkDelete = "2";
                    break;
                case R.id.zang:
                    carNumOne.setText("藏");
                    checkDelete = "2";
                    break;
                case R.id.gan2:
                    carNumOne.setText("赣");
                    checkDelete = "2";
                    break;
                case R.id.yue:
                    carNumOne.setText("粤");
                    checkDelete = "2";
                    break;
                case R.id.min:
                    carNumOne.setText("闽");
                    checkDelete = "2";
                    break;
                case R.id.tai:
                    carNumOne.setText("台");
                    checkDelete = "2";
                    break;
                case R.id.qiong:
                    carNumOne.setText("琼");
                    checkDelete = "2";
                    break;
                case R.id.gang:
                    carNumOne.setText("港");
                    checkDelete = "2";
                    break;
                case R.id.yun:
                    carNumOne.setText("云");
                    checkDelete = "2";
                    break;
                // Character keys pick their target field from checkType. For example, with
                // checkType "4" this key puts "0" into the fourth field, and the code after the
                // switch then moves checkType to "5".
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
                // Clears the current position, marks a delete, then back() steps checkType one
                // place left, so the next key overwrites the previous field. From position 2,
                // back() also swaps to the province keyboard.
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
                    checkDelete = "1";
                    back();
                    break;


                // Same pattern as the other character keys: write into the field chosen by
                // checkType, then mark a non-delete.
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
                // Letter keys follow the same pattern as the digit keys; at save time the plate
                // rule still requires the second character to be a letter.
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
                // Last key in the switch. A view id not listed here skips the switch but still
                // runs the code below, with checkDelete keeping its previous value.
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

            }
            // When checkType is still "1" after a non-delete key, the province pop-up is closed
            // and a new character pop-up is created and shown, so the keyboard changes together
            // with the position.
            if (checkType.equals("1")) {
                if (!"1".equals(checkDelete)) {
                    //这里是位置显示方式,在屏幕的底部

                    addressPopupWindow.dismiss();
                    // The new instance replaces the field, so later dismiss calls in back() act on
                    // this one.
                    carNumberPopupWindow = new CarNumberPopupWindow((Activity) mContext, itemsOnClick);
                    carNumberPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
            // Advances to the next position after every non-delete key. At position 7, next()
            // leaves checkType unchanged, so further keys overwrite the seventh field.
            if (!"1".equals(checkDelete)) {
                next();

            }


        }

    };

    /**
     * Moves checkType one position right. "7" has no successor and stays as it is, and any value
     * outside "1" to "6" is also left unchanged.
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
     * Moves checkType one position left. Going from 2 to 1 also swaps keyboards, dismissing the
     * character pop-up and showing the province one. At "1" nothing changes.
     */
    private void back() {
        if (checkType.equals("2")) {
            checkType = "1";
            carNumberPopupWindow.dismiss();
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

    /**
     * Sends the validated form as JSON. The plate, colour code, frame number, owner name and both
     * photo identifiers come from this activity's fields, the user id comes from stored
     * preferences, and the vehicle type and brand are fixed values.
     */
    private void bindPlate() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("id"));
        jsonObject.put("plate", plate);
        jsonObject.put("plateColor", plateColorType);
        // Every binding from this screen sends vehicle type "2" and an empty brand.
        jsonObject.put("vehType", "2");
        jsonObject.put("vehBrand", "");
        // vehNo carries the frame number, the six-character value checked in onClick.
        jsonObject.put("vehNo", frameNumber.getText().toString());
        jsonObject.put("drivingLic", drivingLicensePicPath);
        jsonObject.put("panorama", userCarPicturePath);
        jsonObject.put("userName", carOwner.getText().toString());
        // The request runs on the io scheduler and its callbacks arrive on the main thread, which
        // the toasts and finish() need.
        newService.bindPlate(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows the exception message; the form stays filled
                        // so the user can try again.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> httpResult) {
                        // Only the code "000000" counts as success here: it shows a toast and
                        // closes the screen. Any other code shows the server's message and keeps
                        // the screen open.
                        if (httpResult.getCode().equals("000000")) {
                            ToastUtil.show("绑定成功");
                            finish();
                        } else {
                            ToastUtil.show( httpResult.getMsg());
                        }
                    }
                });
    }
}
