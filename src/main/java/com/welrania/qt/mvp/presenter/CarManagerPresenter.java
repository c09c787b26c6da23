/*
 * Loads the signed-in user's vehicle list and month-card vehicle list, and sends unbind and
 * month-card delete requests. Each result goes back to the caller by setting msg.what, plus
 * msg.obj for the lists, and then calling msg.deliver(). Every request reads the user id stored
 * under "id" through DataHelper and signs the call with HttpRequestUtils.getSignatureHeader. The
 * two list loads use the retry transformer and the two write requests use the loading transformer.
 * The list loads answer with 0 or 100 and the write requests with 1 or 101.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.CarManagerRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.MonthVehicleApplyDto;
import com.welrania.qt.mvp.model.entity.req.VehicleUnbindReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 车辆管理Presenter
 */
public class CarManagerPresenter extends BasePresenter<CarManagerRepository> {
  /**
   * Set once in the constructor and read first by every request method, for the repository
   * manager, the application context and Gson; onDestroy sets it to null, so no request may start
   * after onDestroy.
   */
  private AppComponent appComponent;
  /**
   * Handed to each RxSubscriber created here and cleared in onDestroy together with appComponent.
   */
  private RxErrorHandler errorHandler;

  /**
   * The repository is created through the component's repository manager before the handler and
   * component are stored.
   */
  public CarManagerPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(CarManagerRepository.class));
    this.errorHandler = appComponent.rxErrorHandler();
    this.appComponent = appComponent;
  }

  /**
   * 请求申请车辆列表
   * @param msg
   */
  public void loadCarList(final Message msg){
    // Code 0 carries the non-empty list in msg.obj. An empty list, an unsuccessful response or an
    // error gives code 100. A null body sends nothing.
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getCarListMag(HttpRequestUtils.getSignatureHeader(appComponent.application()),DataHelper.getString(appComponent.application(), "id"))
            .compose(RxTransformers.<BaseJson<List<MebVehicleDto>>>applyRetryTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<List<MebVehicleDto>>>(errorHandler) {
              @Override
              public void onResponse(BaseJson<List<MebVehicleDto>> baseJson) {
                if (CheckUtils.isNotNull(baseJson)) {
                  if (baseJson.isSuccess()) {
                    if (CheckUtils.isNotEmpty(baseJson.getData())) {
                      msg.what = 0;
                      msg.obj = baseJson.getData();
                      msg.deliver();
                    }else {
                      msg.what = 100;
                      msg.deliver();
                    }
                  }else {
                    msg.what = 100;
                    msg.deliver();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                // super.onError(t) runs the RxSubscriber's own error handling before code 100 is
                // set and delivered.
                super.onError(t);
                msg.what = 100;
                msg.deliver();
              }
            });
  }

  /**
   * 车辆解绑请求
   * @param msg
   * @param plate  车牌号码
   * @param plateColor 车牌颜色
   */
  public void unbindCar(final Message msg,String plate,String plateColor){
    // The body holds the stored user id, the plate and the plate color, and the component's Gson
    // turns it into the JSON request body; deleteMonthCar builds the same body for a different
    // endpoint.
    VehicleUnbindReq vehicleUnbindReq = new VehicleUnbindReq();
    vehicleUnbindReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
    vehicleUnbindReq.setPlate(plate);
    vehicleUnbindReq.setPlateColor(plateColor);
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class).unBindCarRequest(HttpRequestUtils.getSignatureHeader(appComponent.application()),
            HttpRequestUtils.createJsonBody(appComponent.gson().toJson(vehicleUnbindReq)))
            .compose(RxTransformers.<BaseJson<String>>applyLoadingTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(BaseJson<String> baseJson) {
                if (CheckUtils.isNotNull(baseJson)) {
                  // Code 1 means the server accepted the unbind and 101 means it refused; a null
                  // body sets neither code and never calls msg.deliver().
                  if (baseJson.isSuccess()) {
                    //解绑成功
                    msg.what = 1;
                    msg.deliver();
                  }else {
                    msg.what = 101;
                    msg.deliver();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                // Only the parent's error handling runs: no code is set and msg.deliver() is not
                // called, so a stream error reaches the caller only through that handling.
                super.onError(t);

              }
            });
  }

  @Override
  public void onDestroy() {
    // super.onDestroy() runs before the two fields are cleared; every request method reads
    // appComponent as its first step, so calling one after this point is not allowed.
    super.onDestroy();
    this.errorHandler = null;
    this.appComponent = null;
  }

  /**
   * 请求月卡车辆列表
   * @param msg
   */
  public void loadMonthCarList(final Message msg){
    // Uses the same codes as loadCarList: 0 with the list in msg.obj, otherwise 100. Here msg.deliver() is
    // called once after the branches.
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getMouthCarList(HttpRequestUtils.getSignatureHeader(appComponent.application()),DataHelper.getString(appComponent.application(), "id"))
            .compose(RxTransformers.<BaseJson<List<MonthVehicleApplyDto>>>applyRetryTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<List<MonthVehicleApplyDto>>>(errorHandler) {
              @Override
              public void onResponse(BaseJson<List<MonthVehicleApplyDto>> baseJson) {
                if (CheckUtils.isNotNull(baseJson)) {
                  if (baseJson.isSuccess()) {
                    if (CheckUtils.isNotEmpty(baseJson.getData())) {
                      msg.what = 0;
                      msg.obj = baseJson.getData();
                    }else {
                      msg.what = 100;
                    }
                  }else {
                    msg.what = 100;
                  }
                  msg.deliver();
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 100;
                msg.deliver();
              }
            });
  }

  /**
   * 删除月卡申请列表
   * @param msg
   * @param plate  车牌号码
   * @param plateColor 车牌颜色
   */
  public void deleteMonthCar(final Message msg,String plate,String plateColor){
    // Same VehicleUnbindReq fields as unbindCar: user id from DataHelper, plate and plate color.
    VehicleUnbindReq vehicleUnbindReq = new VehicleUnbindReq();
    vehicleUnbindReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
    vehicleUnbindReq.setPlate(plate);
    vehicleUnbindReq.setPlateColor(plateColor);

    appComponent.repositoryManager().obtainRetrofitService(CommonService.class).deleteMouthCarApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
            HttpRequestUtils.createJsonBody(appComponent.gson().toJson(vehicleUnbindReq)))
            .compose(RxTransformers.<BaseJson<String>>applyLoadingTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(BaseJson<String> baseJson) {
                if (CheckUtils.isNotNull(baseJson)) {
                  // Uses the same codes as unbindCar (1 accepted, 101 refused), but here
                  // msg.deliver() is called once after the branches; a null body still delivers
                  // nothing.
                  if (baseJson.isSuccess()) {
                    //删除请求成功
                    msg.what = 1;
                  }else {
                    msg.what = 101;
                  }
                  msg.deliver();
                }
              }

              @Override
              public void onError(Throwable t) {
                // As in unbindCar, a stream error sets no code and delivers nothing.
                super.onError(t);
              }
            });
  }
}
