/*
 * Declares the backend HTTP endpoints as Retrofit methods. Path annotations give the relative URL,
 * @Query values become URL parameters, @Header sends the X-Token session token, and @Body sends a
 * prebuilt OkHttp request body. Each method returns an RxJava Observable of a BaseJson wrapper
 * that holds a result code and message next to the data; RoadFragment checks that code on the car
 * list before reading the data. Paged list calls take start and length as strings, and
 * RoadFragment sends an item offset that steps by 10 with length 10. For parkingUserHis, plates
 * and plateColors are comma-joined lists in matching order.
 */
package com.welrania.yancheng.http;

import com.welrania.yancheng.entity.ArrearBean;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.yancheng.entity.CarBean;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.yancheng.entity.ParCarModel;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.entity.PayModel;
import com.welrania.qt.mvp.model.entity.UserInfo;
import com.welrania.yancheng.entity.VersionBean;
import com.welrania.yancheng.entity.WalletBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * An implementation comes from ServiceFactory.createNewService(UserService.class), as in
 * RoadFragment. With Retrofit's RxJava adapter, no request is sent until the returned Observable
 * is subscribed, and each subscription sends its own request. Retrofit leaves out a query
 * parameter whose value is null. Some methods share both a path and an HTTP method:
 * app_arrears/order, app_recharge/order and app_recharge/order_reset each appear twice. The paired
 * calls therefore send the same request, differing only in the body the caller builds.
 */
public interface UserService {

    //用户还停中查询
    @GET("hisDetail?")
    Observable<BaseJson<List<ParkBean>>> getLoadParkDetail(@Header("X-Token") String token, @Query("recordId") String recordid);

    //用户停车中数量
    @GET("parkingUserCache?")
    Observable<BaseJson<List<ParkBean>>> getLoadParking(@Header("X-Token") String token, @Query("plates") String plates, @Query("plateColors") String plateColors, @Query("start") String pageNo, @Query("length") String pageSize);

    //用户还停中查询
    @GET("parkingUserHis?")
    Observable<BaseJson<HttpTwoResult<List<ParkBean>>>> getLoadParkList(@Header("X-Token") String token, @Query("plates") String plates, @Query("plateColors") String plateColors, @Query("start") String pageNo, @Query("length") String pageSize);

    //更新版本
    @GET("app/version?")
    Observable<BaseJson<VersionBean>> getVersion(@Query("osType") String osType);

    // 1登陆Register 2修改密码
    @GET("user/send/register_identifying_code?")
    Observable<BaseJson<String>> getYzm(@Query("phoneNum") String phoneNum, @Query("type") String Type);

    //注册验证码验证
    @GET("user/check_register_code?")
    Observable<BaseJson<String>> getVerificationYzm(@Query("phoneNum") String phoneNum, @Query("msgpwd") String msgpwd);

    //注册提交
    @POST("user/register")
    Observable<BaseJson<String>> register(@Body RequestBody body);

    //登录
    @POST("user/login")
    Observable<BaseJson<UserInfo>> login(@Body RequestBody body);

    //登录获取验证码
    @GET("user/send/login_identifying_code?")
    Observable<BaseJson<String>> getLoginYzm(@Query("phoneNum") String phoneNum);

    //忘记密码
    @GET("user/change_pay_psw?")
    Observable<BaseJson<String>> forgetPayPwd(@Header("X-Token") String token, @Query("phoneNum") String phoneNum, @Query("randomCode") String randomCode, @Query("newPayPsw") String newPayPsw);

    //设置支付密码
    @GET("user/set_pay_psw?")
    Observable<BaseJson<String>> resetPayPwd(@Header("X-Token") String token, @Query("phoneNum") String phoneNum, @Query("payPsw") String payPsw);

    //重置修改密码
    @GET("user/reset_login_psw?")
    Observable<BaseJson<String>> resetLoginPwd(@Query("phoneNum") String phoneNum, @Query("newLoginPsw") String newLoginPsw, @Query("randomCode") String randomCode);

    //修改密码
    @GET("user/change_login_psw?")
    Observable<BaseJson<String>> changeLoginPwd(@Header("X-Token") String token, @Query("phoneNum") String phoneNum, @Query("olderPsw") String olderPsw, @Query("newPsw") String newPsw);

    //获取实名认证用户详情
    @GET("authentication/detail?")
    Observable<BaseJson<AuthenticationDto>> getAuthenticationDetail(@Header("X-Token") String token, @Query("id") String id);

    //修改用户信息或实名认证
    @POST("user/change")
    Observable<BaseJson<String>> upInformation(@Header("X-Token") String token, @Body RequestBody body);

    //客服电话
    @GET("customer/phone?")
    Observable<BaseJson<String>> getServiceTelephone(@Header("X-Token") String token);

    //意见反馈
    @POST("complain")
    Observable<BaseJson<String>> putComplain(@Header("X-Token") String token, @Body RequestBody body);

    //车辆数据
    @GET("plate/detail?")
    Observable<BaseJson<CarBean>> getCarDetail(@Header("X-Token") String token, @Query("plate") String plate, @Query("platecolor") String platecolor);

    /**********************************************************************************************/

    /**
     * 首页
     */

    //附近停车场
    @GET("parklot/select?")
    Observable<BaseJson<List<ParCarModel>>> getNearByPark(@Header("X-Token") String token, @Query("longitude") String longitude, @Query("latitude") String latitude);

    //获取车辆
    @GET("plate/list?")
    Observable<BaseJson<List<CarBean>>> getCarList(@Header("X-Token") String token, @Query("userId") String userId);

    //绑定车辆
    @POST("plate/insert")
    Observable<BaseJson<String>> bindPlate(@Header("X-Token") String token, @Body RequestBody body);

    //解绑车辆
    @POST("plate/delete")
    Observable<BaseJson<String>> deletePlate(@Header("X-Token") String token, @Body RequestBody body);

    //电子钱包
    //获取余额，钱包详情
    @GET("overage/detail_money?")
    Observable<BaseJson<WalletBean>> getWalletInfo(@Header("X-Token") String token, @Query("userId") String userId);

    //在家缴费（用户）
    //停车场信息 缴费选择页面
    @GET("parklot/list?")
    Observable<BaseJson<List<ParkBean>>> getParkingLot(@Header("X-Token") String token, @Query("plate") String plate, @Query("plateColor") String plateColor);

    //计算停车费用
    @GET("pay/prepay_money?")
    Observable<BaseJson<String>> calculationMoney(@Header("X-Token") String token, @Query("berthCode") String berthCode, @Query("startTime") String startTime, @Query("endTime") String endTime);

    //欠费支付
    @POST("pay/arrears")
    Observable<BaseJson<PayModel>> pay(@Header("X-Token") String token, @Body RequestBody requestBody);

    //微信预支付
    @POST("pay/prebuy")
    Observable<BaseJson<PayModel>> prePay(@Header("X-Token") String token, @Body RequestBody requestBody);

    //预支付操作
    @POST("prepay/reset_prepay")
    Observable<BaseJson<String>> cancelPrePay(@Header("X-Token") String token, @Body RequestBody requestBody);
    //欠费预支付操作
    @POST("arrears/reset_arrears")
    Observable<BaseJson<String>> cancelArrearPay(@Header("X-Token") String token, @Body RequestBody requestBody);

    //电子钱包预支付 微信支付宝
    @POST("app_prepay/order")
    Observable<BaseJson<PayModel>> alipayWechatPrePay(@Header("X-Token") String token, @Body RequestBody requestBody);

    //电子钱包预支付
    @POST("app_prepay/reset_prepay")
    Observable<BaseJson<String>> cancelaliwecPrePay(@Header("X-Token") String token, @Body RequestBody requestBody);
    //电子钱包欠费 支付宝微信
    @POST("app_arrears/order")
    Observable<BaseJson<PayModel>> alipayArrearsPay(@Header("X-Token") String token, @Body RequestBody requestBody);

    //电子钱包欠费重置
    @POST("app_arrears/reset_arrears")
    Observable<BaseJson<String>> cancelaliwecArrearPay(@Header("X-Token") String token, @Body RequestBody requestBody);
    //电子钱包余额预支付
    @POST("prepay/pay")
    Observable<BaseJson<String>> walletPrePay(@Header("X-Token") String token, @Body RequestBody requestBody);
    //电子钱包预支付 下单
    @POST("prepay/order")
    Observable<BaseJson<PayModel>> walletPrePayOrder(@Header("X-Token") String token, @Body RequestBody requestBody);

    //账单查询（区分 欠费 已缴纳 ）
    @GET("parklot/already_pay_pagination?")
    Observable<BaseJson<HttpTwoResult<List<ParkBean>>>> getBillList(@Header("X-Token") String token, @Query("plate") String plate, @Query("plateColor") String plateColor, @Query("start") String pageNo, @Query("length") String pageSize);

    /**
     * Posts the body to authentication/insert along with the session token; the response data is a
     * String inside BaseJson. It takes the same arguments as the update call below, and only the
     * path differs.
     */
    @POST("authentication/insert")
    Observable<BaseJson<String>> insertAuthenticationPay(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * Uses the same header and body form as the insert call but sends them to
     * authentication/update. The caller chooses between the two, since nothing in this interface
     * decides which applies.
     */
    @POST("authentication/update")
    Observable<BaseJson<String>> updateAuthenticationPay(@Header("X-Token") String token, @Body RequestBody body);

    //用户是否选择免密
    @POST("overage/is_auto")
    Observable<BaseJson<String>> isAuto(@Header("X-Token") String token, @Body RequestBody requestBody);

    //钱包缴纳欠费记录
    @GET("arrearsRecordList?")
    Observable<BaseJson<HttpTwoResult<List<ArrearBean>>>> getArrearsList(@Header("X-Token") String token, @Query("usercode") String usercode,
                                                            @Query("plate") String plate, @Query("plateColor") String plateColor, @Query("start") String pageNo, @Query("length") String pageSize);

    //钱包缴纳欠费
    @POST("arrears/pay")
    Observable<BaseJson<String>> walletPay(@Header("X-Token") String token, @Body RequestBody requestBody);
    //钱包缴纳欠费
    @POST("arrears/order")
    Observable<BaseJson<PayModel>> walletPayOrder(@Header("X-Token") String token, @Body RequestBody requestBody);
    //欠费缴纳 微信
    @POST("app_arrears/order")
    Observable<BaseJson<PayModel>> wechatArrearsPay(@Header("X-Token") String token, @Body RequestBody requestBody);
    //充值微信 订单
    @POST("app_recharge/order")
    Observable<BaseJson<PayModel>> wechatRechargePay(@Header("X-Token") String token, @Body RequestBody requestBody);
    //重置订单
    @POST("app_recharge/order_reset")
    Observable<BaseJson<String>> wechatCancel(@Header("X-Token") String token, @Body RequestBody requestBody);
    //重置订单
    @POST("app_recharge/order_reset")
    Observable<BaseJson<String>> alipayCancel(@Header("X-Token") String token, @Body RequestBody requestBody);
    //充值支付宝 订单
    @POST("app_recharge/order")
    Observable<BaseJson<PayModel>> alipayRechargePay(@Header("X-Token") String token, @Body RequestBody requestBody);

    //待缴费的停车费,入场时间，出场时间
    @GET("parklot/his_detail?")
    Observable<BaseJson<List<ParkBean>>> getParkLotDetail(@Header("X-Token") String token, @Query("recordId") String keyId);

    //根据泊位查询该车停车记录 规则等
    @GET("chargingrules/berth?")
    Observable<BaseJson<ParkBean>> getRules(@Header("X-Token") String token, @Query("berthCode") String keyId);

    //泊位缴费
    @GET("parkRecordList?")
    Observable<BaseJson<ParkBean>> payBerth(@Header("X-Token") String token, @Query("berthCode") String berthCode);

    //点击离场缴费 跳转页面展示数据
    @GET("wallet_payment/record?")
    Observable<BaseJson<HttpTwoResult<List<ParkBean>>>> getBillRoadList(@Header("X-Token") String token, @Query("userId") String userId, @Query("start") String pageNo, @Query("length") String pageSize);

    //停车场信息 缴费选择页面
    @GET("parklot/pagination?")
    Observable<BaseJson<HttpTwoResult<List<ParkBean>>>> getParkingLotList(@Header("X-Token") String token, @Query("plate") String plate, @Query("plateColor") String plateColor, @Query("start") String pageNo, @Query("length") String pageSize);

}
