package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.CarAuthenticationRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.DistrictDto;
import com.welrania.qt.mvp.model.entity.req.MonthVehicleApplyReq;
import com.welrania.qt.mvp.model.entity.req.VehicleApprovalReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import java.io.File;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 机动车授权Presenter
 */
public class CarAuthenticationPresenter extends BasePresenter<CarAuthenticationRepository> {
  private AppComponent appComponent;
  private RxErrorHandler errorHandler;

  /**
   * The repository comes from appComponent.repositoryManager().createRepository(...). The error handler and component are kept
   * for later requests, and onDestroy sets both to null, so no request method may be called after
   * onDestroy.
   */
  public CarAuthenticationPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(CarAuthenticationRepository.class));
    this.errorHandler = appComponent.rxErrorHandler();
    this.appComponent = appComponent;
  }

  /**
   * Each of the three callbacks sets its own code on msg (4, 6 or 5) before msg.deliver(). Callers tell
   * the outcomes apart only by these values.
   */
  public void requestPermissions(final Message msg, RxPermissions rxPermissions) {
    PermissionUtil.requestCameraAndStorage(new PermissionUtil.RequestPermission() {
      @Override
      public void onGranted() {
        msg.what = 4;
        msg.deliver();
      }

      @Override
      public void onNeverAskAgain(List<String> list) {
        msg.what = 6;
        msg.deliver();
      }

      @Override
      public void onDenied(List<String> list) {
        msg.what = 5;
        msg.deliver();
      }
    }, rxPermissions, errorHandler);
  }

  /**
   * 查询所有区域list
   * @param msg
   */
  public void loadDistricts(final Message msg){
    // Uses the retry transformer, not the loading one. Code 7 carries the non-empty list in msg.obj.
    // Code 8 covers an empty list, an unsuccessful response and a stream error. A null body sets
    // no code and never calls msg.deliver().
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getDistrictApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),DataHelper.getString(appComponent.application(), "id"))
            .compose(RxTransformers.<BaseJson<List<DistrictDto>>>applyRetryTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<List<DistrictDto>>>(errorHandler) {
              @Override
              public void onResponse(BaseJson<List<DistrictDto>> baseJson) {
                if (CheckUtils.isNotNull(baseJson)) {
                  if (baseJson.isSuccess()) {
                    if (CheckUtils.isNotEmpty(baseJson.getData())) {
                      msg.what = 7;
                      msg.obj = baseJson.getData();
                    }else {
                      msg.what = 8;
                    }
                  }else {
                    msg.what = 8;
                  }
                  // This call is outside the inner branches, so every non-null response sends msg
                  // exactly once.
                  msg.deliver();
                }
              }

              @Override
              public void onError(Throwable t) {
                // super.onError runs first, so the shared error handler sees the failure before
                // code 8 is sent.
                super.onError(t);
                msg.what = 8;
                msg.deliver();
              }
            });
  }

  /**
   * 绑定车牌请求
   * @param msg
   * @param plate 车牌号码
   * @param plateColor 车牌颜色
   * @param ownerName 企业名称
   * @param vehNo 初登日期
   * @param drivingLicPath 行驶证
   * @param panoramaPath 车辆全景照片
   */
  public void bindCarPlate(final Message msg, String plate,String plateColor,String ownerName,String vehNo,
                           String drivingLicPath,String panoramaPath){
    VehicleApprovalReq approvalReq = new VehicleApprovalReq();
    // The user id is read under the key "id" and is not checked for null here.
    approvalReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
    approvalReq.setPlate(plate);
    approvalReq.setPlateColor(plateColor);
    approvalReq.setOwenerName(ownerName);
    approvalReq.setVehNo(vehNo);
    // Only the file names are sent, not the paths. For example, "/sdcard/a/lic.jpg" is sent as
    // "lic.jpg".
    File fleApplyCard = new File(drivingLicPath);
    approvalReq.setDrivingLic(fleApplyCard.getName());
    File filePasspord = new File(panoramaPath);
    approvalReq.setPanorama(filePasspord.getName());
    // Code 0 means success. On failure the server message goes to msg.getTarget().showMessage(...) with code 100.
    // There is no onError override, so a stream error sends no code from this method.
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class).toBindCarPlateApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
            HttpRequestUtils.createJsonBody(appComponent.gson().toJson(approvalReq)))
            .compose(RxTransformers.<BaseJson<String>>applyLoadingTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(BaseJson<String> baseJson) {
                if (CheckUtils.isNotNull(baseJson)) {
                  if (baseJson.isSuccess()) {
                    msg.what = 0;
                    msg.deliver();
                  } else {
                    msg.getTarget().showMessage(baseJson.getMsg());
                    msg.what = 100;
                    msg.deliver();
                  }
                }
              }
            });
  }

  /**
   * 申请月卡请求
   * @param msg
   * @param monthVehicleApplyReq 请求对象
   */
  public void applyMonthVehicle(final Message msg,MonthVehicleApplyReq monthVehicleApplyReq){
    // This changes the caller's request object by setting its user id before it is serialized.
    monthVehicleApplyReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class).toMouthAuthApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
            HttpRequestUtils.createJsonBody(appComponent.gson().toJson(monthVehicleApplyReq)))
            .compose(RxTransformers.<BaseJson<String>>applyLoadingTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(BaseJson<String> baseJson) {
                if (CheckUtils.isNotNull(baseJson)) {
                  if (baseJson.isSuccess()) {
                    msg.what = 0;
                  } else {
                    // Unlike bindCarPlate, the failure text is stored in the field msg.str and not
                    // passed to msg.getTarget().showMessage(...).
                    msg.str = baseJson.getMsg();
                    msg.what = 100;
                  }
                  msg.deliver();
                }

              }
            });
  }

  /**
   * 文件上传 file
   * @param msg
   * @param token token
   * @param filePath 文件路径
   */
  public void uploadUserPicFile(final Message msg, String token, String filePath){
    // Success is judged by isUpFileSuccess, not isSuccess. Code 1 carries the local file name in
    // msg.obj, not a value from the server. Failure and errors give code 101.
    final File gestureFile = new File(filePath);
    appComponent.repositoryManager().obtainRetrofitService(UserService.class).upUserPic(HttpRequestUtils.createFilePart(filePath))
            .compose(RxTransformers.<BaseJson<String>>applyLoadingTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(BaseJson<String> baseJson) {
                if (CheckUtils.isNotNull(baseJson)) {
                  if (baseJson.isUpFileSuccess()) {
                    msg.what = 1;
                    msg.obj = gestureFile.getName();
                  } else {
                    msg.getTarget().showMessage(baseJson.getMsg());
                    msg.what = 101;
                  }
                  msg.deliver();
                }else {
                  // A null body only shows this text. No code is set and msg.deliver() is not called.
                  msg.getTarget().showMessage("服务器返回异常");
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 101;
                msg.deliver();
              }
            });
  }

  /**
   * base64 传值
   * @param msg
   * @param base64Code
   */
  public void uploadUserPicBase64(final Message msg, String base64Code){
    // Uses the same codes as uploadUserPicFile, but success leaves msg.obj unset.
    appComponent.repositoryManager().obtainRetrofitService(UserService.class).upUserPic(HttpRequestUtils.createFilePart(base64Code))
            .compose(RxTransformers.<BaseJson<String>>applyLoadingTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(BaseJson<String> baseJson) {
                if (CheckUtils.isNotNull(baseJson)) {
                  if (baseJson.isUpFileSuccess()) {
                    msg.what = 1;
                  }else {
                    msg.getTarget().showMessage(baseJson.getMsg());
                    msg.what = 101;
                  }
                  msg.deliver();
                }else {
                  msg.getTarget().showMessage("服务器返回异常");
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 101;
                msg.deliver();
              }
            });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // After this, any request method dereferences the null appComponent.
    this.errorHandler = null;
    this.appComponent = null;
  }
}
