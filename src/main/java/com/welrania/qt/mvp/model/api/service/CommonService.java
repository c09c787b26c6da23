/*
 * Declares Retrofit endpoints for parking, vehicle binding, monthly rental, cards, orders, news,
 * messages and nearby searches. Each method maps to a relative path: GET methods pass their
 * arguments as query parameters in declaration order, and POST methods send a prebuilt
 * RequestBody. Every method sends the token in the X-Token header and returns an Observable that
 * the caller subscribes to for the result. Replies are decoded into a BaseJson or HttpTwoResult
 * wrapper, and getArrearsList nests an HttpTwoResult inside BaseJson, so callers must unwrap the
 * exact type declared for each method.
 */
package com.welrania.qt.mvp.model.api.service;

import com.welrania.qt.mvp.model.entity.AppMebMessageDto;
import com.welrania.qt.mvp.model.entity.ArrearBean;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.CarBean;
import com.welrania.qt.mvp.model.entity.CarDefaultBean;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.ComplainDto;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.entity.DistrictDto;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.MonthVehicleApplyDto;
import com.welrania.qt.mvp.model.entity.MonthVehiclePlateDto;
import com.welrania.qt.mvp.model.entity.MonthVehicleRecordDto;
import com.welrania.qt.mvp.model.entity.NetworkPageDto;
import com.welrania.qt.mvp.model.entity.NewsDetailDto;
import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.ParkBean;
import com.welrania.qt.mvp.model.entity.ParkDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.ParklotDto;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.SectionArrearPageDto;
import com.welrania.qt.mvp.model.entity.SectionRecordDetailDto;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.model.entity.UserRecordPageDto;
import com.welrania.qt.mvp.model.entity.WeatherBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Query names are matched exactly and are not uniform. Most endpoints take userId, getArrearsList
 * takes usercode, getUserMsgList takes userCode, and getLoadParking sends its plate and plateColor
 * arguments as plates and plateColors. A null query value or token is left out of the request,
 * while a null RequestBody makes Retrofit throw IllegalArgumentException. Paging arguments are
 * strings, so userId "u1", start "0" and length "20" produce ?userId=u1&start=0&length=20.
 */
public interface CommonService {




    /**
     * 预约停车
     *
     * @param token
     * @param body
     * @return
     */
    @POST("parking_reserve/insert")
    Observable<BaseJson<String>> goSubscribeCarBerthReuest(@Header("X-Token") String token, @Body RequestBody body);


    /**
     * 挪车
     *
     * @param token
     * @param body
     * @return
     */
    @POST("moving_record/insert")
    Observable<BaseJson<String>> goMoveCarRequest(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 停错车位
     *
     * @param token
     * @param body
     * @return
     */
    @POST("parking_wrong/insert")
    Observable<BaseJson<String>> goWrongCarBerthRequest(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 提交认证
     *
     * @param token
     * @param body
     * @return
     */
    @POST("authentication/approval")
    Observable<BaseJson<String>> insertAuthenticationPay(@Header("X-Token") String token, @Body RequestBody body);


    /**
     * 会员车辆绑定提交
     */
    @POST("vehicle/bind")
    Observable<BaseJson<String>> toBindCarApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 会员车辆解除绑定
     */
    @POST("vehicle/unbind")
    Observable<BaseJson<String>> unBindCarRequest(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 车牌绑定提交
     */
    @POST("vehicle/approval")
    Observable<BaseJson<String>> toBindCarPlateApi(@Header("X-Token") String token, @Body RequestBody body);


    /**
     * 获取会员配置
     */
    @GET("config/member")
    Observable<BaseJson<CarDefaultBean>> getSysConfigApi(@Header("X-Token") String token, @Query("ctrlKey") String ctrlKey);


    /**
     * 获取车牌号列表
     */
    @GET("plate/list?")
    Observable<BaseJson<List<CarBean>>> getCarList(@Header("X-Token") String token, @Query("userId") String userId);


    /**
     * 获取会员车辆列表
     */
    @GET("vehicle/list")
    Observable<BaseJson<List<MebVehicleDto>>> getCarListMag(@Header("X-Token") String token, @Query("userId") String userId);


    /**
     * 获取行政区域
     *
     * @return
     */
    @GET("system/district")
    Observable<BaseJson<List<DistrictDto>>> getDistrictApi(@Header("X-Token") String token, @Query("userId") String userId);


    /**
     * 月租办理提交
     *
     * @param token
     * @param body
     * @return
     */
    @POST("month_vehicle/apply")
    Observable<BaseJson<String>> toMouthAuthApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 获取服务中月租车牌
     *
     * @param token
     * @param userId 会员编码
     * @return
     */
    @GET("month_vehicle/plate/list")
    Observable<BaseJson<List<MonthVehiclePlateDto>>> getMouthPlateAuthApi(@Header("X-Token") String token,
                                                                          @Query("userId") String userId);

    /**
     * 获取所有月租办理申请
     *
     * @param token  token
     * @param userId 用户code
     * @return
     */
    @GET("month_vehicle/apply/list")
    Observable<BaseJson<List<MonthVehicleApplyDto>>> getMouthCarList(@Header("X-Token") String token,
                                                                     @Query("userId") String userId);


    /**
     * 获取月租有效记录
     *
     * @param userId 会员编码
     * @param start  从0开始计算
     * @param length 查询记录条数
     * @return
     */
    @GET("month_vehicle/valid/list")
    Observable<BaseJson<List<MonthVehicleRecordDto>>> getMouthValidApi(@Header("X-Token") String token,
                                                                       @Query("userId") String userId,
                                                                       @Query("start") String start,
                                                                       @Query("length") String length);


    /**
     * 删除月租申请
     *
     * @param token
     * @param body
     * @return
     */
    @POST("month_vehicle/apply/delete")
    Observable<BaseJson<String>> deleteMouthCarApi(@Header("X-Token") String token, @Body RequestBody body);


    /**
     * 获取月租无效记录
     *
     * @param userId 会员编码
     * @param start  从0开始计算
     * @param length 查询记录条数
     * @return
     */
    @GET("month_vehicle/invalid/list")
    Observable<BaseJson<List<MonthVehicleRecordDto>>> getMouthInValidApi(@Header("X-Token") String token,
                                                                         @Query("userId") String userId,
                                                                         @Query("start") String start,
                                                                         @Query("length") String length);


    /**
     * 会员账户信息详情
     *
     * @param token  token
     * @param userId 会员编码
     * @param start  从0开始计算
     * @param length 查询记录条数
     * @return
     */
    @GET("overage/record")
    Observable<HttpTwoResult<List<UserRecordPageDto>>> wallerDetailListApi(@Header("X-Token") String token,
                                                                           @Query("userId") String userId,
                                                                           @Query("start") String start,
                                                                           @Query("length") String length);

    /**
     * 获取首页资讯总览
     *
     * @param token
     * @return
     */
    @GET("news/consult/list")
    Observable<BaseJson<List<ConsultListDto>>> getNewsApi(@Header("X-Token") String token);

    /**
     * GET news/weather with the city as a query value, which Retrofit encodes; the result is a
     * BaseJson holding a list of WeatherBean. A null city is omitted, so the request then carries
     * only the token header.
     */
    @GET("news/weather")
    Observable<BaseJson<List<WeatherBean>>> getWeatherApi(@Header("X-Token") String token, @Query("city") String city);


    /**
     * 投诉建议列表
     *
     * @param userId 会员编码
     * @param start  从0开始计算
     * @param length 查询记录条数
     * @return
     */
    @GET("complain/list")
    Observable<BaseJson<List<ComplainDto>>> getComplaintList(@Header("X-Token") String token,
                                                             @Query("userId") String userId,
                                                             @Query("start") String start,
                                                             @Query("length") String length);


    /**
     * 获取最新新闻
     *
     * @return
     */
    @GET("news/list")
    Observable<BaseJson<List<NewsListDto>>> getNewsListApi(@Header("X-Token") String token);


    /**
     * 获取新闻详情
     *
     * @return
     */
    @GET("news/detail")
    Observable<BaseJson<NewsDetailDto>> getNewsDetailApi(@Header("X-Token") String token, @Query("code") String code);


    /**
     * 获取全部订单
     */
    @GET("app/order")
    Observable<BaseJson<List<OrderInfoDto>>> getAllRecordList(@Header("X-Token") String token,
                                                              @Query("userId") String userId,
                                                              @Query("start") String start,
                                                              @Query("length") String length);


    /**
     * 获取待支付订单
     */
    @GET("app/order/wait")
    Observable<BaseJson<List<OrderInfoDto>>> getUnpaidList(@Header("X-Token") String token,
                                                           @Query("userId") String userId,
                                                           @Query("start") String start,
                                                           @Query("length") String length);


    /**
     * 获取车牌对应的停车场
     *
     * @param token
     * @param plate      车牌号
     * @param plateColor 车牌颜色
     * @return
     */
    @GET("parklot/list?")
    Observable<BaseJson<List<ParkBean>>> getParkingLot(@Header("X-Token") String token,
                                                       @Query("plate") String plate,
                                                       @Query("plateColor") String plateColor);


    /**
     * 获取绑定车辆的在停信息
     *
     * @param token
     * @param plate      车牌号
     * @param plateColor 车牌颜色
     * @return
     */
    @GET("parkingUserCache?")
    Observable<BaseJson<List<ParkBean>>> getLoadParking(@Header("X-Token") String token,
                                                        @Query("plates") String plate,
                                                        @Query("plateColors") String plateColor,
                                                        @Query("start") String start,
                                                        @Query("length") String length);


    /**
     * 获取服务网点列表
     *
     * @return
     */
    @GET("app/network/page")
    Observable<BaseJson<List<NetworkPageDto>>> getWebsiteServiceList(@Header("X-Token") String token,
                                                                     @Query("start") String start,
                                                                     @Query("length") String length);


    /**
     * 按停车场名称分页查询卡信息
     */
    @GET("card/page")
    Observable<HttpTwoResult<List<CardDto>>> getCardSearchList(@Header("X-Token") String token,
                                                               @Query("parklotName") String parklotName,
                                                               @Query("start") String start,
                                                               @Query("length") String length);

    /**
     * 按名称查询停车场名称列表
     */
    @GET("range/parklot/name_list")
    Observable<BaseJson<List<String>>> getCardSearchRangeList(@Header("X-Token") String token,
                                                              @Query("parklotName") String parklotName);


    /**
     * 查询会员无效卡
     *
     * @return
     */
    @GET("card/user/invalid")
    Observable<HttpTwoResult<List<UserCardDto>>> getInvalidCardList(@Header("X-Token") String token,
                                                                    @Query("userId") String userId,
                                                                    @Query("start") String start,
                                                                    @Query("length") String length);

    /**
     * 查询有效会员卡
     *
     * @return
     */
    @GET("card/user/valid")
    Observable<HttpTwoResult<List<UserCardDto>>> getValidCardList(@Header("X-Token") String token,
                                                                  @Query("userId") String userId,
                                                                  @Query("start") String start,
                                                                  @Query("length") String length);


    /**
     * 获取认证的状态接口
     *
     * @return
     */
    @GET("authentication")
    Observable<BaseJson<AuthenticationDto>> getAuthentication(@Header("X-Token") String token, @Query("userId") String userId);


    /**
     * 获取路内记录
     *
     * @return
     */
    @GET("parking_record/section_his/page")
    Observable<HttpTwoResult<List<SectionRecordHisPageDto>>> getLoadParkList(@Header("X-Token") String token,
                                                                             @Query("userId") String userId,
                                                                             @Query("start") String start,
                                                                             @Query("length") String length);

    /**
     * 获取路内订单的每个路段详情
     *
     * @return
     */
    @GET("parking_record/section_his/detail")
    Observable<BaseJson<List<SectionRecordDetailDto>>> getRoadDetails(@Header("X-Token") String token,
                                                                      @Query("userId") String userId,
                                                                      @Query("recordCode") String recordCode);


    /**
     * 获取停车场停车记录
     *
     * @return
     */
    @GET("parking_record/parklot_his/page")
    Observable<HttpTwoResult<List<ParklotRecordHisPageDto>>> getParkLotList(@Header("X-Token") String token,
                                                                            @Query("userId") String userId,
                                                                            @Query("start") String start,
                                                                            @Query("length") String length);


    /**
     * 获取路内欠费
     *
     * @return
     */
    @GET("parking_record/section_arrear/page")
    Observable<HttpTwoResult<List<SectionArrearPageDto>>> getRoadArrearsList(@Header("X-Token") String token,
                                                                            @Query("userId") String userId,
                                                                            @Query("start") String start,
                                                                            @Query("length") String length);

    /**
     * 获取路内欠费搜索结果
     *
     * @return
     */
    @GET("parking_record/section_arrear/temp_payment")
    Observable<HttpTwoResult<List<SectionArrearPageDto>>> getSearchRoadArrearsList(@Header("X-Token") String token,
                                                                            @Query("userId") String userId,
                                                                            @Query("plate") String plate,
                                                                            @Query("plateColor") String plateColor,
                                                                            @Query("start") String start,
                                                                            @Query("length") String length);


    /**
     * 获取停车场缓存记录
     *
     * @return
     */
    @GET("parking_record/cache")
    Observable<BaseJson<List<ParkingRecordCacheDto>>> getParkingRecordList(@Header("X-Token") String token,
                                                                           @Query("userId") String userId);

    /**
     * 获取欠费记录列表
     *
     * @return
     */
    @GET("arrearsRecordList?")
    Observable<BaseJson<HttpTwoResult<List<ArrearBean>>>> getArrearsList(@Header("X-Token") String token,
                                                                         @Query("usercode") String usercode,
                                                                         @Query("plate") String plate,
                                                                         @Query("plateColor") String plateColor,
                                                                         @Query("start") String start,
                                                                         @Query("length") String length);

    /**
     * 获取推荐车位信息
     *
     * @return
     */
    @GET("range/recommend")
    Observable<BaseJson<ParklotDto>> getRecommendRequest(@Header("X-Token") String token,
                                                         @Query("lng") String lng,
                                                         @Query("lat") String lat);

    /**
     * 获取周边停车场（附近停车场）
     *
     * @return
     */
    @GET("range")
    Observable<BaseJson<List<ParkDto>>> getParkRangeList(@Header("X-Token") String token,
                                                         @Query("lng") String lng,
                                                         @Query("lat") String lat);


    /**
     * 获取用户消息
     *
     * @return
     */
    @GET("app/message/detail")
    Observable<BaseJson<List<AppMebMessageDto>>> getUserMsgList(@Header("X-Token") String token,
                                                                @Query("userCode") String userCode,
                                                                @Query("start") String start,
                                                                @Query("length") String length);


    /**
     * 获取周边路段泊位信息
     *
     * @return
     */
    @GET("range/section")
    Observable<BaseJson<List<BerthDto>>> getNearByParkList(@Header("X-Token") String token,
                                                           @Query("lng") String lng,
                                                           @Query("lat") String lat);

    /**
     * 获取周边停车场信息
     *
     * @return
     */
    @GET("range/parklot")
    Observable<BaseJson<List<BerthDto>>> getNearByParkLotList(@Header("X-Token") String token,
                                                              @Query("lng") String lng,
                                                              @Query("lat") String lat);


    /**
     * 删除订单
     *
     * @return
     */
    @POST("app/order/delete")
    Observable<BaseJson<String>> userDeleteRequest(@Header("X-Token") String token,
                                                   @Body RequestBody body);

    /**
     * 办卡时间检测提交接口
     */
    @POST("card/business_check")
    Observable<BaseJson<String>> checkTimeRequest(@Header("X-Token") String token,
                                                  @Body RequestBody body);


    /**
     * POST card/business with a prebuilt RequestBody. The other POST endpoints here decode a
     * BaseJson of String, but this one decodes the reply into a BaseJson holding a BoCardDto.
     */
    @POST("card/business")
    Observable<BaseJson<BoCardDto>> createBusinessRequest(@Header("X-Token") String token,
                                                          @Body RequestBody body);



}
