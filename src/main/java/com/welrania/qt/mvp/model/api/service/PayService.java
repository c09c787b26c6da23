/*
 * Declares the Retrofit endpoints for payment and recharge. Once the interface is bound by a
 * Retrofit instance, each method returns an RxJava Observable that sends its request on
 * subscription and emits the reply, parsed into a BaseJson wrapper. Callers build each RequestBody
 * themselves and pass the session token, which goes out as the X-Token header on every call except
 * getUsers. Paths without a leading slash resolve against the Retrofit base URL. The "/users" path
 * in getUsers starts with a slash, so it resolves against the host root instead. The reply type
 * tells the caller which branch it is on: String for wallet debits, AliPayResponse or
 * WeChatResponse for third-party orders, and BoPostpaidDto for order creation.
 */
package com.welrania.qt.mvp.model.api.service;

import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.User;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayService {
  // 请求访问类型，默认设置成Json
  String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";
  
  /**
   * 获取用户信息
   *
   * @param since   分页时的起始定位索引
   * @param perPage 每页请求的数量
   * @return
   */
  @Headers(HEADER_API_VERSION)
  @GET("/users")
  Observable<List<User>> getUsers(@Query("since") int since, @Query("per_page") int perPage);
  
  /**
   * 钱包支付请求
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("card/overage")
  Observable<BaseJson<String>> goWalletPayRequestApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 微信支付请求、获取到价格
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("card/wx_order")
  Observable<BaseJson<WeChatResponse>> goWeChatPayRequestApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 支付宝支付请求、获取到价格
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("card/zfb_order")
  Observable<BaseJson<AliPayResponse>> goAliPayRequestApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 服务订单请求生成
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("pay_section/business")
  Observable<BaseJson<BoPostpaidDto>> createOrderBusinessApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 停车场车费订单请求生成
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("pay_parklot/business")
  Observable<BaseJson<BoPostpaidDto>> createParkLotOrderBusinessApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 用户欠费钱包支付
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("pay_arrear/overage")
  Observable<BaseJson<String>> userArrearsForWallet(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 欠费支付宝
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("pay_arrear/zfb_order")
  Observable<BaseJson<AliPayResponse>> userArrearsOverageForAliPayApi
  (
          @Header("X-Token") String xToken,
          @Body RequestBody body
  );
  
  /**
   * 欠费微信
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("pay_arrear/wx_order")
  Observable<BaseJson<WeChatResponse>> userArrearsWeChatApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 充值支付宝
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("recharge/zfb_order")
  Observable<BaseJson<AliPayResponse>> userAliPayRechargeApi
  (
          @Header("X-Token") String xToken,
          @Body RequestBody body
  );
  
  /**
   * 充值微信
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("recharge/wx_order")
  Observable<BaseJson<WeChatResponse>> userWeChatRechargeApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 用户钱包
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("pay_section/overage")
  Observable<BaseJson<String>> userWalletPayApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 用户停车场车计费费钱包
   *
   * @param xToken
   * @param body
   * @return
   */
  @POST("pay_parklot/overage")
  Observable<BaseJson<String>> userParkLotWalletPayApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  
  /**
   * 用户支付宝
   */
  @POST("pay_section/zfb_order")
  Observable<BaseJson<AliPayResponse>> userAliPayApi
  (
          @Header("X-Token") String xToken,
          @Body RequestBody body
  );
  
  /**
   * 用户微信
   */
  @POST("pay_section/wx_order")
  Observable<BaseJson<WeChatResponse>> userWeChatPayApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 用户停车场支付宝
   */
  @POST("pay_parklot/zfb_order")
  Observable<BaseJson<AliPayResponse>> userParkLotAliPayApi
  (
          @Header("X-Token") String xToken,
          @Body RequestBody body
  );
  
  /**
   * 用户停车场微信
   */
  @POST("pay_parklot/wx_order")
  Observable<BaseJson<WeChatResponse>> userParkLotWeChatPayApi(
          @Header("X-Token") String xToken,
          @Body RequestBody body);
  
  /**
   * 支付宝支付月租车
   */
  @POST("month_vehicle/pay/alipay")
  Observable<BaseJson<AliPayResponse>> goMouthAliPayApi
  (
          @Header("X-Token") String xToken,
          @Body RequestBody body
  );
  
  /**
   * 微信支付月租车
   */
  @POST("month_vehicle/pay/wx")
  Observable<BaseJson<WeChatResponse>> goMouthWePayApi
  (
          @Header("X-Token") String xToken,
          @Body RequestBody body
  );
}
