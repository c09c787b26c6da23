/*
 * Profile screen on the same layout whose avatar row opens a bottom dialog offering the gallery or
 * the camera. A camera shot is written to output_image.jpg, then cropped into crop_image.jpg and
 * read back (request codes 1 then 3). A gallery pick is re-encoded into the cache file face-cache
 * and cropped to a 150×150 Bitmap returned in the result Intent (request 4, or 100 before KitKat,
 * then 101). In both paths the result drawable is handed to tvPhoto. The sex dialog only updates
 * the row and local fields, and the presenter callbacks are empty.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.UserInfoPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.yancheng.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.art.mvp.Message;

public class UserInfoTestActivity extends BaseActivity<UserInfoPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener{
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

    /**
     * Set by openCamera and read when request 1 returns; cropUri is set by cropToFile and read
     * when request 3 returns.
     */
    private Uri cameraUri;
    private Uri cropUri;

    private int selectedSexIndex;
    private String sex;
    /**
     * True only when the last file crop returned RESULT_OK.
     */
    private boolean cropped;

    /**
     * Recreates output_image.jpg in the external cache so the camera writes into an empty file.
     * From API 24 a FileProvider content Uri replaces the file Uri, because file Uris can no
     * longer be passed to other apps there. A failure to create the file is only printed, and the
     * camera still starts.
     */
    private void openCamera(){
        //创建File对象，用于存储拍照后的图片
        File outputImage=new File(getExternalCacheDir(),"output_image.jpg");

        try {
            //如果这个文件已经存在，那么删除它，并创建一个新的
            if (outputImage.exists())
                outputImage.delete();
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //判断安卓版本
        if (Build.VERSION.SDK_INT<24){
            cameraUri= Uri.fromFile(outputImage);
        }else {
            cameraUri= FileProvider.getUriForFile(this,"com.uc.yancheng",outputImage);
        }
        //启动相机
        Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //传入定义的uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri);
        startActivityForResult(intent,1);
    }

    /**
     * Each choice closes the dialog before starting its Intent, except when no camera is found:
     * then the dialog stays open and a toast is shown.
     */
    private void showPhotoDialog() {
        AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(this).setContentView(R.layout.dialog_photo_layout)
                .fromBottom(true).fullWidth()
                .show();
        alertDialogCustom.getView(R.id.tv_photo).setOnClickListener(v -> {
            alertDialogCustom.dismiss();
            openGallery();
        });
        alertDialogCustom.getView(R.id.tv_take_photo).setOnClickListener(v -> {
            if (me.jessyan.art.utils.DeviceUtils.hasCamera(this)){
                alertDialogCustom.dismiss();
                openCamera();
            }else {
                me.jessyan.art.utils.ArtUtils.makeText(this, "请确认您安装了相机应用");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            //相机
            case 1:
                if (resultCode==RESULT_OK){
                    cropToFile(cameraUri);
                }
                break;
            //裁剪后的图片文件
            case 3:
                cropped = resultCode == RESULT_OK;
                Bitmap bit = null;
                if (cropped){
                    // The crop wrote into cropUri, so the image is read back from that file; the
                    // stream is closed even if decoding fails.
                    try (InputStream is = getContentResolver().openInputStream(cropUri)) {
                        bit = BitmapFactory.decodeStream(is);
                        BitmapDrawable drawable = new BitmapDrawable(bit);
                        tvPhoto.a(drawable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4: //相册获取图片返回
                handleGalleryResult(resultCode, data);
                break;
            case 100://4.4以下相册获取图片返回
                handleLegacyGalleryResult(resultCode, data);
                break;
            case 101://剪裁后的Bitmap
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // return-data true in cropToBitmap puts the cropped Bitmap under the "data"
                    // extra.
                    Bitmap bitmap = extras.getParcelable("data");
                    BitmapDrawable drawable1 = new BitmapDrawable(bitmap);
                    tvPhoto.a(drawable1);
                }
                break;
            default:
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action){
            case 2:finish();
        }
    }

    @OnClick({R.id.tv_info, R.id.tv_photo, R.id.tv_name, R.id.tv_six})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_photo:
                showPhotoDialog();
                break;
            case R.id.tv_six:
                // Here index 0 is 男, which showSexDialog stores as sex "0".
                String[] items = {"男", "女"};
                showSexDialog(items);
                break;
        }
    }

    /**
     * The Intent is the same either way; the KitKat check only picks the request code, routing the
     * result to handleGalleryResult (4) or handleLegacyGalleryResult (100).
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivityForResult(intent, 4);
        } else {
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering the listener is what lets title bar action 2 finish the screen.
        this.titlebar.setListener(this);
    }

    @Override
    public void handleMessage(Message message) {
    }




    /**
     * 更改性别
     * @param items
     */
    private void showSexDialog(final String[] items){
        AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoTestActivity.this,5);
        // Only the row, selectedSexIndex and sex change; nothing is sent to the presenter.
        builder.setSingleChoiceItems(items, selectedSexIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                tvSix.getRightTextView().setText(items[i]);
                if(i == 0){
                    selectedSexIndex = 0;
                    sex = "0";//男
                }else if(i == 1){
                    selectedSexIndex = 1;
                    sex = "1"; //女
                }

                dialogInterface.dismiss();

            }
        });
        builder.create().show();
    }

    /**
     * 4.4以下的处理
     */
    private void handleLegacyGalleryResult(int resultCode, Intent data) {
        // A cancelled pick or an image that fails to decode ends here. Otherwise the cached copy
        // goes to the crop as a plain file Uri.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Before 4.4 the returned Uri is read through the content resolver.
        File imageFile;
        try (InputStream is = getContentResolver().openInputStream(data.getData())) {
            imageFile = saveBitmapToCache(BitmapFactory.decodeStream(is));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Uri imageUri = Uri.fromFile(imageFile);
        cropToBitmap(imageUri);
    }

    /**
     * 4.4以上的处理
     */
    private void handleGalleryResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        Uri uri = data.getData();

        if (uri == null) {
            return;
        }

        File imageFile = null;
        // The descriptor is closed by the try. The decoded image is re-encoded into this app's
        // cache so the crop receives a file that this app can share.
        try (ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "r")) {
            imageFile = saveBitmapToCache(BitmapFactory.decodeFileDescriptor(
                    pfd.getFileDescriptor()));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // From API 24 the cached file is exposed through FileProvider; cropToBitmap then adds the
        // read and write grants.
        if (android.os.Build.VERSION.SDK_INT >= 24){
            uri = FileProvider.getUriForFile(this,"com.uc.yancheng",imageFile);
        }else {
            uri = Uri.fromFile(imageFile);
        }
        cropToBitmap(uri);
    }

    /**
     * 保存到本地缓存
     * @param bitmap
     */
    private File saveBitmapToCache(Bitmap bitmap) throws IOException {
        // An unreadable or non-image pick decodes to null and becomes an IOException, which both
        // callers catch before stopping.
        if (bitmap == null) {
            throw new IOException("bitmap could not be decoded");
        }
        // The fixed name means each pick overwrites the previous cached copy, written as JPEG at
        // quality 100.
        File file = new File(getExternalCacheDir(), "face-cache");

        if (!file.exists()) {
            file.createNewFile();
        }

        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        }
        return file;
    }

    /**
     * 裁剪图片到返回带Bitmap
     * @param imageUri
     */
    private void cropToBitmap(Uri imageUri) {
        // Asks the system crop action for a 1:1 crop scaled to 150×150, returned as a Bitmap in
        // the result Intent under request 101.
        final Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(imageUri, "image/*");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 101);
    }

    /**
     * 裁剪图片到返回File文件
     * @param imageUri
     */
    private void cropToFile(Uri imageUri) {
        // Recreates crop_image.jpg and passes it as EXTRA_OUTPUT with return-data false. The
        // result therefore only arrives through that file, which request 3 reads back through
        // cropUri.
        File outputImage=new File(getExternalCacheDir(),"crop_image.jpg");

        try {
            //如果这个文件已经存在，那么删除它，并创建一个新的
            if (outputImage.exists())
                outputImage.delete();
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropUri = Uri.fromFile(outputImage);
        final Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(imageUri,"image/*");
        intent.putExtra("aspectX",1);
        intent.putExtra("aspectY",1);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);//传入目标文件
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }
}
