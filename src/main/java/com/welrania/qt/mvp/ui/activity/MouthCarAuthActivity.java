/*
 * Collects an owner's name, ID number, phone, plate, plate color, district, address and five
 * document photos for a monthly vehicle application, then submits them through
 * CarAuthenticationPresenter. The form can be prefilled from a MonthVehicleApplyDto passed as the
 * "dto" extra. The presenter answers through handleMessage with a numeric what code, and that code
 * drives the loading dialog, the district label, the photo slots and the result dialogs. A photo
 * tap records picIndex and asks for permissions, then the image is picked, cropped, compressed and
 * uploaded. The upload reply writes the returned path into the slot that picIndex names, and all
 * five paths must be set before submit.
 */
package com.welrania.qt.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.DistrictDto;
import com.welrania.qt.mvp.model.entity.MonthVehicleApplyDto;
import com.welrania.qt.mvp.model.entity.req.MonthVehicleApplyReq;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DialogUtils2;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.compress.ImageCompressor;
import com.welrania.qt.mvp.ui.widget.AlphabetReplaceMethod;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PicContainerView;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class MouthCarAuthActivity extends BaseActivity<CarAuthenticationPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.llyResult)
    LinearLayout llyResult;
    @BindView(R.id.tvReply)
    TextView tvReply;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_plate)
    EditText etPlate;
    @BindView(R.id.tv_plate_color)
    SuperTextView tvPlateColor;
    @BindView(R.id.tv_area)
    SuperTextView tvArea;
    @BindView(R.id.tv_sure)
    SuperButton tvSure;
    @BindView(R.id.viewIdBefore)
    PicContainerView viewIdBefore;
    @BindView(R.id.viewIdBack)
    PicContainerView viewIdBack;
    @BindView(R.id.viewDrivePic)
    PicContainerView viewDrivePic;
    @BindView(R.id.viewDrivingPic)
    PicContainerView viewDrivingPic;
    @BindView(R.id.viewHousePic)
    PicContainerView viewHousePic;

    /**
     * Created in initData before bindListeners runs, because every photo tap passes it to the
     * presenter.
     */
    private RxPermissions permissions;
    /**
     * The earlier application read from the "dto" extra, or null for a new one. Its photo paths
     * let an unchanged slot preview the stored file instead of reopening the picker.
     */
    private MonthVehicleApplyDto applyDto;
    private List<DistrictDto> districts;
    /**
     * Last picker result. Only its first entry is cropped.
     */
    private List<Uri> selectedUris;
    /**
     * Output of the last crop, shown in the slot after its upload succeeds.
     */
    private Uri cropUri;

    /**
     * Slot the next upload reply fills: 0 ID front, 1 ID back, 2 driver's licence, 3 vehicle
     * licence, 4 property certificate. It is set on tap and read in handleMessage case 1, so it
     * must not change between a tap and that reply or the path lands in another slot.
     */
    private int picIndex = 0;
    /**
     * Holds the plate color dialog index as a string, or the dto's value, and is sent as is.
     */
    private String plateColor = "0";
    private String frontPic;//身份证正面图片
    private String sidePic;//身份证反面图片
    private String driverPic;//驾驶证图片
    private String drivingPic;//行驶证图片
    private String housePic;//房产证图片
    /**
     * Null until the user picks a district or the dto supplies one. It is used to preselect the
     * dialog entry and to label the area row.
     */
    private String districtCode = null;

    @Override
    public void onClicked(View v, int position, String obj) {
        if (position == 2) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Districts reload on every resume, including returns from the picker and from cropping.
        // The loading dialog stays up until handleMessage receives code 7 or 8.
        super.onResume();
        showLoading();
        mPresenter.loadDistricts(Message.obtain(this));
    }

    private void previewImage(String filePath) {
        // The stored server path is appended to the configured base address, and the result is
        // handed to ImagePreview.
        String url = com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:1080/yancheng_file-srv/download.do?file=") + filePath;
        ImagePreview preview = ImagePreview.F();
        preview.a(this);
        preview.b(0);
        preview.a(url);
        preview.E();
    }

    private void bindListeners() {
        tvPlateColor.a(v -> {
            DialogUtils2.showPlateColorDialog(this, (index, name) -> {
                // The chosen index becomes a string; for example, index 2 is stored as "2".
                plateColor = index + "";
                tvPlateColor.b(name);
            });
        });

        //身份证正面
        viewIdBefore.setOnClickViewListener((view, state) -> {
            // A slot opens the preview only when a dto exists and the slot still holds the dto's
            // own path. A new upload or a deletion changes the path, so the tap records the slot
            // index and requests permissions instead. The other four slots follow the same rule.
            if (CheckUtils.isNotNull(applyDto) && CheckUtils.hasText(frontPic) && frontPic.equals(applyDto.getFrontPic())) {
                previewImage(applyDto.getFrontPic());
            } else {
                picIndex = 0;
                mPresenter.requestPermissions(Message.obtain(this), permissions);
            }
        });
        viewIdBefore.getImgDelete().setOnClickListener(v -> {
            // Clearing the path makes validation fail until a new photo is uploaded. Each slot
            // resets with its own status number, 10 to 14.
            frontPic = null;
            viewIdBefore.setStatus(10, null);
        });

        //身份证反面
        viewIdBack.setOnClickViewListener((view, state) -> {
            if (CheckUtils.isNotNull(applyDto) && CheckUtils.hasText(sidePic) && sidePic.equals(applyDto.getSidePic())) {
                previewImage(applyDto.getSidePic());
            } else {
                picIndex = 1;
                mPresenter.requestPermissions(Message.obtain(this), permissions);
            }
        });
        viewIdBack.getImgDelete().setOnClickListener(v -> {
            sidePic = null;
            viewIdBack.setStatus(11, null);
        });

        //驾驶证
        viewDrivePic.setOnClickViewListener((view, state) -> {
            if (CheckUtils.isNotNull(applyDto) && CheckUtils.hasText(driverPic) && driverPic.equals(applyDto.getDriverPic())) {
                previewImage(applyDto.getDriverPic());
            } else {
                picIndex = 2;
                mPresenter.requestPermissions(Message.obtain(this), permissions);
            }
        });
        viewDrivePic.getImgDelete().setOnClickListener(v -> {
            driverPic = null;
            viewDrivePic.setStatus(12, null);
        });

        //行驶证
        viewDrivingPic.setOnClickViewListener((view, state) -> {
            if (CheckUtils.isNotNull(applyDto) && CheckUtils.hasText(drivingPic) && drivingPic.equals(applyDto.getDrivingPic())) {
                previewImage(applyDto.getDrivingPic());
            } else {
                picIndex = 3;
                mPresenter.requestPermissions(Message.obtain(this), permissions);
            }
        });
        viewDrivingPic.getImgDelete().setOnClickListener(v -> {
            drivingPic = null;
            viewDrivingPic.setStatus(13, null);
        });

        //房产证图片
        viewHousePic.setOnClickViewListener((view, state) -> {
            if (CheckUtils.isNotNull(applyDto) && CheckUtils.hasText(housePic) && housePic.equals(applyDto.getHousePic())) {
                previewImage(applyDto.getHousePic());
            } else {
                picIndex = 4;
                mPresenter.requestPermissions(Message.obtain(this), permissions);
            }
        });
        viewHousePic.getImgDelete().setOnClickListener(v -> {
            housePic = null;
            viewHousePic.setStatus(14, null);
        });

        //所在区域
        tvArea.a(v -> {
            // Builds the list of names and preselects the entry whose code equals districtCode.
            // With no match, or with a null districtCode, the index stays 0. For example, codes
            // "A", "B" and "C" with districtCode "B" give index 1.
            if (CheckUtils.isNotEmpty(districts)) {
                int index = 0;
                String[] district = new String[districts.size()];
                for (int j = 0; j < districts.size(); j++) {
                    DistrictDto dto = districts.get(j);
                    district[j] = dto.getName();
                    if (dto.getCode().equals(districtCode)) {
                        index = j;
                    }
                }
                DialogUtils2.showSingleChoiceDialog(this, district, index, (index2, name) -> {
                    tvArea.b(name);
                    // The code is taken from districts by the chosen position, so the dialog must
                    // list the names in the list's order.
                    districtCode = districts.get(index2).getCode();
                });
            } else {
                // Reached while districts is still unloaded or comes back empty.
                showMessage("暂无支持的区域信息");
            }
        });
    }

    private void pickImage() {
        // Called from handleMessage case 4. The picker's result comes back through
        // onActivityResult.
        if (me.jessyan.art.utils.DeviceUtils.hasCamera(this)) {
            RxPhotoTool.toSelectImage(this);
        } else {
            me.jessyan.art.utils.ArtUtils.makeText(this, "请确认您安装了相机应用");
        }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, except the crop error result code, which shows
        // the same message as the crop error case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 23://相册
                    selectedUris = Matisse.obtainResult(data);
                    if (CheckUtils.isNotEmpty(selectedUris)) {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "mSelected: " + selectedUris);
                        Uri uri = selectedUris.get(0);
                        if (uri != null) {//执行裁剪操作
                            // Only the first selected image is passed on for cropping. The crop
                            // output returns here under UCrop.REQUEST_CROP.
                            RxPhotoTool.initUCrop(this, selectedUris.get(0));
                        } else {
                            me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "uri: ------------>null");
                        }
                    } else {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "mSelected: ------------>null");
                    }
                    break;
                case UCrop.REQUEST_CROP://裁剪图片结果
                    // Kept in a field so that handleMessage case 1 can show it in the slot once
                    // the upload succeeds.
                    cropUri = UCrop.getOutput(data);
                    if (cropUri != null) {
                        final String rightPath = RxPhotoTool.getImageAbsolutePath(this, cropUri);
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse1", "UCrop-URI-->绝对路径:" + (rightPath != null ? rightPath : "路径为空"));
                        // The upload name joins "02", the current time as 12 digits in
                        // yyMMddHHmmss form, "11", and the saved userCode. The same name is
                        // carried through compression to the upload.
                        final String uploadName = "02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "11" + me.jessyan.art.utils.DataHelper.getString(this, "userCode");
                        compressAndUpload(uploadName, rightPath);
                    } else {
                        me.jessyan.art.utils.LogUtils.debugInfo("Matisse", "UCrop-uri: ------------>null");
                    }
                    break;
                case UCrop.RESULT_ERROR://裁剪图片错误
                    UCrop.getError(data);
                    showMessage("图片裁剪异常,请重新选择");
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {//裁剪回调
            UCrop.getError(data);
            showMessage("图片裁剪异常,请重新选择");
        }
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sure) {
            // Name and ID number are trimmed, while phone, plate and address are taken as typed.
            // The district value is the row's displayed text, which is why validation compares it
            // with the placeholder.
            final String name = etName.getText().toString().trim();
            final String idNum = etIdNum.getText().toString().trim();
            final String phone = etPhone.getText().toString();
            String plate = etPlate.getText().toString();
            String district = tvArea.getRightString();
            String address = etAddress.getText().toString();
            // validateInputs returns true when a check fails, after showing that check's message,
            // so submission stops here.
            if (validateInputs(name, idNum, phone, plate, district, address)) return;
            final MonthVehicleApplyReq req = new MonthVehicleApplyReq();
            req.setPlate(plate);
            req.setPlateColor(plateColor);
            req.setOwenerName(name);
            req.setOwenerMobile(phone);
            req.setIdNum(idNum);
            // The photo fields carry the strings from upload replies or from the dto, not local
            // file paths.
            req.setFrontPic(frontPic);
            req.setSidePic(sidePic);
            req.setDriverPic(driverPic);
            req.setDrivingPic(drivingPic);
            req.setHousePic(housePic);
            req.setDistrictCode(districtCode);
            req.setAddress(address);

            // handleMessage shows a success dialog for code 0 and an error dialog with the reply
            // text for code 100.
            mPresenter.applyMonthVehicle(Message.obtain(this), req);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        etPlate.setTransformationMethod(new AlphabetReplaceMethod());
        permissions = new RxPermissions(this);

        // Prefilling happens before bindListeners so that each tap compares against the photo
        // paths seeded from the dto.
        if (getIntent() != null) {
            applyDto = (MonthVehicleApplyDto) getIntent().getSerializableExtra("dto");
            if (CheckUtils.isNotNull(applyDto)) {
                etName.setText(applyDto.getOwnName());
                etIdNum.setText(applyDto.getIdNum());
                etAddress.setText(applyDto.getAddress());
                districtCode = applyDto.getDistrictCode();
                etPlate.setText(applyDto.getPlate());
                etPhone.setText(applyDto.getOwnMobile());
                // plateColor takes the dto value directly, and the label is derived from that same
                // value.
                plateColor = applyDto.getPlateColor();
                tvPlateColor.b(PlateColorUtils.getColorName(applyDto.getPlateColor()));
                // All five slots start with status 15 and the stored path. Case 1 of handleMessage
                // also uses 15 after an upload.
                viewIdBefore.setStatus(this, 15, applyDto.getFrontPic());
                viewIdBack.setStatus(this, 15, applyDto.getSidePic());
                viewDrivePic.setStatus(this, 15, applyDto.getDriverPic());
                viewDrivingPic.setStatus(this, 15, applyDto.getDrivingPic());
                viewHousePic.setStatus(this, 15, applyDto.getHousePic());

                frontPic = applyDto.getFrontPic();
                sidePic = applyDto.getSidePic();
                driverPic = applyDto.getDriverPic();
                drivingPic = applyDto.getDrivingPic();
                housePic = applyDto.getHousePic();
                // The result panel is shown only when the approval status string is "3", and the
                // reason is filled in only if it has text.
                if ("3".equals(applyDto.getApprovalStatus())) {
                    llyResult.setVisibility(View.VISIBLE);
                    if (CheckUtils.hasText(applyDto.getReason())) {
                        tvReply.setText(applyDto.getReason());
                    }
                }
            }
        }
        bindListeners();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mouth_car_auth;
    }

    @Override
    public CarAuthenticationPresenter createPresenter() {
        return new CarAuthenticationPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(this, message);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void handleMessage(Message message) {
        // Dispatches the presenter's replies by their what code. Codes not listed here are
        // ignored.
        switch (message.what) {
            case 0://申请提交成功
                DialogUtils2.showApplySuccessDialog(this, new DialogUtils2.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Only the confirm button closes the screen. Cancel leaves the form open.
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case 1://图片上传成功
                showMessage("图片上传成功");
                final String url = (String) message.obj;
                // picIndex picks the slot. A value outside 0 to 4 leaves every photo field
                // unchanged.
                if (picIndex == 0) {
                    frontPic = url;
                    viewIdBefore.setStatus(15, cropUri);
                } else if (picIndex == 1) {
                    sidePic = url;
                    viewIdBack.setStatus(15, cropUri);
                } else if (picIndex == 2) {
                    driverPic = url;
                    viewDrivePic.setStatus(15, cropUri);
                } else if (picIndex == 3) {
                    drivingPic = url;
                    viewDrivingPic.setStatus(15, cropUri);
                } else if (picIndex == 4) {
                    housePic = url;
                    viewHousePic.setStatus(15, cropUri);
                }
                break;
            case 100://申请提交失败
                // The reply's text goes straight into the dialog, and both buttons do nothing
                // beyond what DialogUtils2 does itself.
                DialogUtils2.showErrorDialog(this, message.str, new DialogUtils2.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
                break;
            case 101://图片上传失败
                showMessage("图片上传失败");
                break;
            case 4://权限已获取，选择图片
                pickImage();
                break;
            case 5://重新申请权限
                mPresenter.requestPermissions(Message.obtain(this), permissions);
                break;
            case 6://打开系统设置
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
            case 7://区域列表已加载
                // Loading is hidden first, then the list is stored. The area row is labelled only
                // when districtCode is set; without one, the method returns early.
                hideLoading();
                districts = (List<DistrictDto>) message.obj;
                if (!CheckUtils.hasText(districtCode)) return;
                if (CheckUtils.isNotEmpty(districts)) {
                    for (DistrictDto dto : districts) {
                        if (districtCode.equals(dto.getCode())) {
                            tvArea.b(dto.getName());
                        }
                    }
                }
                break;
            case 8:
                hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing that message and returning
     * true. It returns false only when all six text checks and all five photos pass. The district
     * check compares against the placeholder text rather than districtCode.
     */
    private boolean validateInputs(String name, String idNum, String phone, String plate, String district, String address) {
        if (!CheckUtils.hasText(name)) {
            showMessage("请输入车主姓名");
            return true;
        }
        if (!CheckUtils.hasText(idNum)) {
            showMessage("请输入身份证号");
            return true;
        }
        if (!CheckUtils.hasText(phone)) {
            showMessage("请输入手机号");
            return true;
        }
        if (!CheckUtils.hasText(plate)) {
            showMessage("请输入车牌号码");
            return true;
        }
        if ("请选择所在区域".equals(district)) {
            showMessage("请选择所在区域");
            return true;
        }
        if (!CheckUtils.hasText(address)) {
            showMessage("请输入详细地址");
            return true;
        }

        if (!CheckUtils.hasText(frontPic)) {
            showMessage("请选择身份证正面");
            return true;
        }
        if (!CheckUtils.hasText(sidePic)) {
            showMessage("请选择身份证反面");
            return true;
        }
        if (!CheckUtils.hasText(driverPic)) {
            showMessage("请选择驾驶证照片");
            return true;
        }
        if (!CheckUtils.hasText(drivingPic)) {
            showMessage("请选择行驶证照片");
            return true;
        }
        if (!CheckUtils.hasText(housePic)) {
            showMessage("请选择房产证照片");
            return true;
        }
        return false;
    }

    private void compressAndUpload(String fileName, String path) {
        // Compression starts with start(). On success, the compressed file's absolute path is
        // uploaded under fileName, and the reply later arrives as handleMessage code 1 or 101. On
        // failure, only a message is shown and the slot keeps its previous value.
        new ImageCompressor(this, path, fileName, new ImageCompressor.CompressCallback() {
            @Override
            public void onSuccess(File file) {
                mPresenter.uploadUserPicFile(Message.obtain(MouthCarAuthActivity.this), fileName, file.getAbsolutePath());
            }

            @Override
            public void onFailure() {
                showMessage("图片压缩失败");
            }
        }).start();
    }
}
