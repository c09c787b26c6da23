package com.welrania.qt.mvp.model.api.service;

import android.graphics.Bitmap;

import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.MemberDto;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.User;
import com.welrania.qt.mvp.model.entity.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit interface for account calls. Calls with an X-Token parameter need a logged-in token.
 * register, login, resetLoginPwd, upUserPic and the verification-code calls send none.
 * getImgYzmNew and getImgYzm post to the same member/verify_code path and differ only in their
 * declared result, so a converter able to produce a Bitmap must be registered for the first.
 * upUserPic has a leading slash, so it is sent from the host root with its own query string rather
 * than under the base URL's path.
 */
public interface UserService {
  // 请求访问类型，默认设置成Json
  String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

  /**
   * The leading slash makes this path absolute and drops any path of the base URL. lastIdQueried
   * is the paging start position and perPage the page size, both sent as query values.
   */
  @Headers(HEADER_API_VERSION)
  @GET("/users")
  Observable<List<User>> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);

  /**
   * 上传用户图片
   * @param file
   * @return
   */
  @POST("/yancheng_file-srv/upload.do?file=")
  @Multipart
  Observable<BaseJson<String>> upUserPic(@Part MultipartBody.Part file);


  /**
   * 用户注册
   * @param body
   * @return
   */
  @POST("member/register")
  Observable<BaseJson<String>> userRegisterApp(@Body RequestBody body);

  /**
   * 用户登录
   * @param body
   * @return
   */
  @POST("member/login")
  Observable<BaseJson<UserInfo>> login(@Body RequestBody body);

  /**
   * 重置登录密码
   * @param body
   * @return
   */
  @POST("member/reset_login_pwd")
  Observable<BaseJson<String>> resetLoginPwd(@Body RequestBody body);

  /**
   * 重置支付密码
   * @param xToken
   * @param body
   * @return
   */
  @POST("member/reset_pay_pwd")
  Observable<BaseJson<String>> resetPayPwd(@Header("X-Token") String xToken, @Body RequestBody body);

  /**
   * 设置支付密码
   * @param xToken
   * @param body
   * @return
   */
  @POST("member/set_pay_pwd")
  Observable<BaseJson<String>> setPayPwd(@Header("X-Token") String xToken, @Body RequestBody body);

  /**
   * 获取用户详情
   * @param xToken
   * @param userId
   * @return
   */
  @GET("member/detail")
  Observable<BaseJson<MemberDto>> getUserInfoApi(@Header("X-Token") String xToken,@Query("userId") String userId);

  /**
   * 修改用户头像和用户名称
   * @param xToken
   * @param body
   * @return
   */
  @POST("member/change")
  Observable<BaseJson<String>> setUserNameApi(@Header("X-Token") String xToken, @Body RequestBody body);

  /**
   * 修改登录密码
   * @param xToken
   * @param body
   * @return
   */
  @POST("member/change_login_pwd")
  Observable<BaseJson<String>> changeLoginPwd(@Header("X-Token") String xToken, @Body RequestBody body);

  /**
   * 提交投诉
   * @param xToken
   * @param body
   * @return
   */
  @POST("complain")
  Observable<BaseJson<String>> putComplain(@Header("X-Token") String xToken, @Body RequestBody body);


  /**
   * 获取我的信息
   * @param xToken
   * @param userId
   * @return
   */
  @GET("mine")
  Observable<BaseJson<MineDto>> getMeUserInfoApi(@Header("X-Token") String xToken,@Query("userId") String userId);

  /**
   * 获取客服电话
   * @param xToken
   * @return
   */
  @GET("customer/phone")
  Observable<BaseJson<String>> getServiceTelephone(@Header("X-Token") String xToken);


  /**
   * 获取验证码
   * @param body
   * @return
   */
  @POST("member/verify_code")
  Observable<Bitmap> getImgYzmNew(@Body RequestBody body);

  /**
   * 验证码/存在验证码接口
   * @param body
   * @return
   */
  @POST("member/verify_code")
  Observable<BaseJson<String>>getImgYzm(@Body RequestBody body);

  /**
   * 获取注册验证码
   * @param phoneNum 手机号
   * @param type 类型
   * @return
   */
  @GET("user/send/register_identifying_code?")
  Observable<BaseJson<String>> getYzm(
          @Query("phoneNum") String phoneNum,
          @Query("type") String type);

  /**
   * 注册验证码接口
   * @param body
   */
  @POST("member/register_verification_code")
  Observable<BaseJson<Boolean>> getRegisterLoginYzm(@Body RequestBody body);

  /**
   * 登录验证码接口
   * @param body
   */
  @POST("member/login_verification_code")
  Observable<BaseJson<Boolean>> getLoginYzm(@Body RequestBody body);

  /**
  * 验证码认证接口
  * @param phoneNum 手机号
  * @param msgPwd 短信密码
  */
  @GET("user/check_register_code?")
  Observable<BaseJson<String>> getVerificationYzm(
          @Query("phoneNum") String phoneNum,
          @Query("msgpwd") String msgPwd);

  /**
   * 获取账户余额
   * @param xToken
   * @param userId
   * @return
   */
  @GET("overage/detail")
  Observable<BaseJson<OverageDto>> getOverageTotal(@Header("X-Token") String xToken,@Query("userId") String userId);

  /**
   * 设置是否自动
   * @param xToken
   * @param body
   * @return
   */
  @POST("overage/is_auto")
  Observable<BaseJson<String>> isAuto(@Header("X-Token") String xToken,@Body RequestBody body);

  /**
   * 重置密码验证码接口
   * @param body
   * @return
   */
  @POST("member/reset_verification_code")
  Observable<BaseJson<Boolean>> getResetHaveImgYzm(@Body RequestBody body);
}
