/*
 * First step of adding a berth. The user enters a name, picks a map point, fills in the address,
 * berth number and phone, chooses a type and adds a photo, and then validateAndNext passes the
 * values on to AddBerth2Activity. The photo flow starts with the presenter's permission request
 * and continues through RxPhotoTool: gallery and camera results come back to onActivityResult, go
 * to UCrop, and the cropped Uri replaces imageUri. Map selection runs MapSelectPointActivity with
 * request code 100 and writes the chosen title into etAddress.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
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
import com.welrania.qt.mvp.presenter.AddBerthPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.map.LocationBean;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class AddBerthActivity extends BaseActivity<AddBerthPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.et_bearth_num)
    EditText etBearthNum;
    @BindView(R.id.et_photo)
    EditText etPhoto;
    @BindView(R.id.lly_phone)
    LinearLayout llyPhone;
    @BindView(R.id.et_type)
    TextView etType;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.lly_type)
    RelativeLayout llyType;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.superButton)
    SuperButton superButton;
    @BindView(R.id.temp_names)
    RelativeLayout tempNames;
    /**
     * Needed by presenter.requestPermissions; released in onDestroy.
     */
    private RxPermissions rxPermissions;
    /**
     * Index of the chosen type, 0 or 1; it preselects that row the next time the type dialog
     * opens.
     */
    private int typeIndex;
    /**
     * Holds the placeholder resource Uri until a crop succeeds, and the crop output after that.
     */
    private Uri imageUri;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_berth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        // 使用getResources()获取Resources对象
        Resources resources = this.getResources();
        // 使用Uri格式：
        imageUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(R.drawable.img_car_empty) + "/" +
                resources.getResourceTypeName(R.drawable.img_car_empty) + "/" +
                resources.getResourceEntryName(R.drawable.img_car_empty));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A successful crop stores UCrop's output Uri and shows it; a failed one shows a toast
            // and keeps the earlier imageUri.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    imageUri = resultUri;
                    loadImageFile(imageUri, imgAdd);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                    ArtUtils.makeText("图片裁剪异常,请重新选择");
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            // Gallery result: the picked content Uri from data goes to UCrop, and a cancel does
            // nothing.
            case 5002://选取图片后
                if (resultCode == RESULT_OK) {
                    //调用剪裁
                    RxPhotoTool.initUCrop(this, data.getData());
                }
                break;
            // Camera result: the Uri held in RxPhotoTool.imageUriFromCamera is cropped, and data
            // is not read here.
            case 5001://拍照后
                if (resultCode == RESULT_OK) {
                    //调用剪裁
                    RxPhotoTool.initUCrop(this, RxPhotoTool.imageUriFromCamera);
                }
                break;
            // This branch only displays RxPhotoTool.cropImageUri; imageUri stays unchanged, so
            // validation still depends on the UCrop branch.
            case 5003://裁剪后
                //设置裁剪之后的图片
                ImageLoader.getInstance().loadUri(this, RxPhotoTool.cropImageUri, imgAdd);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Map picker result from temp_names: the LocationBean extra's title becomes the
            // address text, and a cancel or missing data leaves the text as it is.
            case 100:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        LocationBean searchList = (LocationBean) data.getSerializableExtra("LocationBean");
                        etAddress.setText(searchList.getTitle());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Title bar action 2 closes the screen.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                break;
            case 1:
                break;
            case 3:
                break;
            case 4:
                // Codes 4 to 6 arrive on Messages that target this activity, as built by
                // Message.obtain(this) before presenter.requestPermissions. Code 4 opens the
                // camera, 5 asks for permissions again, and 6 sends the user to system settings.
                RxPhotoTool.openCameraImage(this);
                break;
            case 5:
                presenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case 6:
                ArtUtils.makeText("请您设置中权限列表授予该应用的权限");
                ArtUtils.startActivity(this, new Intent("android.settings.SETTINGS"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.rxPermissions = null;
    }

    @OnClick({R.id.temp_names, R.id.lly_type, R.id.img_add, R.id.superButton})
    public void onViewClicked(View view) {
        // The binding routes all four clicks here with the clicked view, and each id leads to one
        // action.
        switch (view.getId()) {
            case R.id.temp_names:
                // Request code 100 matches the second switch in onActivityResult.
                startActivityForResult(new Intent(this, MapSelectPointActivity.class), 100);
                break;
            case R.id.lly_type:
                showTypeDialog(new String[]{"地面", "停车场"});
                break;
            case R.id.img_add:
                // Starts the photo flow; the outcome comes back through handleMessage.
                presenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case R.id.superButton:
                validateAndNext();
                break;
        }
    }

    @Override
    public AddBerthPresenter createPresenter() {
        // Created here, in the same call that builds the presenter that will use it.
        rxPermissions = new RxPermissions(this);
        return new AddBerthPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private File loadImageFile(Uri uri, ImageView imageView) {
        // Shows the image first, then resolves a file path for the Uri through RxPhotoTool and
        // wraps that path in a File.
        ImageLoader.getInstance().loadUri(this, uri, imageView);
        String fileName = RxPhotoTool.getImageAbsolutePath(this, uri);
        return new File(fileName);
    }

    private void showTypeDialog(String[] data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // typeIndex marks the checked row when the dialog opens, for example row 1 after 停车场 was
        // chosen before. A tap puts that label into etType and closes the dialog.
        builder.setSingleChoiceItems(data, typeIndex, (dialogInterface, i) -> {
            etType.setText(data[i]);
            switch (i) {
                case 0:
                    typeIndex = 0;
                    break;
                case 1:
                    typeIndex = 1;
                    break;
                default:
                    break;
            }
            dialogInterface.dismiss();
        });
        builder.create().show();
    }

    /**
     * Checks run in on-screen order, and the first failure stops with one message. The photo
     * counts as missing while imageUri is null or still the img_car_empty placeholder. What was
     * entered goes on to AddBerth2Activity as extras.
     */
    private void validateAndNext() {
        if (!CheckUtils.isNotEmpty(etLocation.getText().toString())) {
            ArtUtils.makeText("请填写停车场名称");
            return;
        }
        if (!CheckUtils.isNotEmpty(etAddress.getText().toString())) {
            ArtUtils.makeText("请选择地图位置");
            return;
        }
        if (!CheckUtils.isNotEmpty(etAddressDetail.getText().toString())) {
            ArtUtils.makeText("请输入详细地址");
            return;
        }
        if (!CheckUtils.isNotEmpty(etBearthNum.getText().toString())) {
            ArtUtils.makeText("请输入泊位号");
            return;
        }
        if (!CheckUtils.isNotEmpty(etPhoto.getText().toString())) {
            ArtUtils.makeText("请输入联系电话");
            return;
        }
        if (imageUri == null || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(imageUri.getScheme())) {
            ArtUtils.makeText("请上传照片");
            return;
        }
        Intent intent = new Intent(this, AddBerth2Activity.class);
        intent.putExtra("location", etLocation.getText().toString());
        intent.putExtra("address", etAddress.getText().toString());
        intent.putExtra("addressDetail", etAddressDetail.getText().toString());
        intent.putExtra("berthNum", etBearthNum.getText().toString());
        intent.putExtra("phone", etPhoto.getText().toString());
        // Type is not validated, so this extra is empty if the dialog was never used.
        intent.putExtra("type", etType.getText().toString());
        // Uri is Parcelable, so the cropped image location travels as a parcelable extra.
        intent.putExtra("imageUri", imageUri);
        ArtUtils.startActivity(this, intent);
    }

}
