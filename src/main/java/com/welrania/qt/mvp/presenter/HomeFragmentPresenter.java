/*
 * Loads the home screen's news list, consult list, weather and a single news detail. Each method
 * calls CommonService with the signature header built from the application and applies
 * RxTransformers scheduling with this presenter and the caller's Message. It reports back by
 * setting msg.what and msg.obj and delivering the message. The list calls use applyListSchedulers
 * and loadNewsDetail uses applySchedulers. The two constructors give the same repository, handler
 * and component setup, so either one leaves every load method usable.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.adapter.MainMoreTypeAdapter;
import com.welrania.qt.mvp.model.HomeFragmentRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.entity.NewsDetailDto;
import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.model.entity.WeatherBean;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentRepository> {

    private RxErrorHandler errorHandler;
    private AppComponent appComponent;
    public HomeFragmentPresenter(AppComponent appComponent, MainMoreTypeAdapter homeFragmentAdapter) {

        super(appComponent.repositoryManager().createRepository(HomeFragmentRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;

    }

    /**
     * Both branches deliver code 7: success carries the server's list, and failure carries an
     * empty ArrayList, so even on failure the view gets a list; a null body delivers nothing.
     */
    public void loadNewsList(Message msg){


        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getNewsListApi(HttpRequestUtils.getSignatureHeader(appComponent.application()))
                .compose(RxTransformers.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<NewsListDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<NewsListDto>> newsListDtos) {

                        if (!CheckUtils.isNotNull(newsListDtos))
                            return;
                        if (newsListDtos.isSuccess()){
                            msg.what =7;
                            msg.obj = newsListDtos.getData();
                            msg.deliver();
                        }else{
                            msg.what =7;
                            msg.obj = new ArrayList<>();
                            msg.deliver();
                        }

                    }


                });

    }

    /**
     * Code 2 carries the list only when CheckUtils.isNotEmpty accepts it. A rejected list and a
     * server failure both deliver 3 with an empty string in msg.obj, so the view must check the
     * code before casting obj.
     */
    public void loadConsultList(Message msg) {

        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getNewsApi(HttpRequestUtils.getSignatureHeader(appComponent.application()))
                .compose(RxTransformers.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<ConsultListDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<ConsultListDto>> consultListDto) {

                        if (!CheckUtils.isNotNull(consultListDto))
                            return;
                        if (consultListDto.isSuccess()){
                            if (CheckUtils.isNotEmpty(consultListDto.getData())){
                                msg.what = 2;
                                msg.obj = consultListDto.getData();
                                msg.deliver();
                            }else{
                                msg.what = 3;
                                msg.obj = "";
                                msg.deliver();
                            }
                        }else{
                            msg.what = 3;
                            msg.obj = "";
                            msg.deliver();
                        }

                    }


                });


    }

    /**
     * Asks for the weather of a fixed city string and passes on only the first WeatherBean as code
     * 0. Every failure path, including transport errors through onError, delivers code 1 with an
     * empty string.
     */
    public void loadWeather(Message msg) {

        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getWeatherApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),"盐城市")
                .compose(RxTransformers.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<WeatherBean>>>(errorHandler) {


                    // The base subscriber's error handling runs first, and code 1 is delivered
                    // afterwards, so the view still gets its fallback state on a network error.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1;
                        msg.obj = "";
                        msg.deliver();
                    }

                    @Override
                    public void onResponse(BaseJson<List<WeatherBean>> weathers) {

                        if (!CheckUtils.isNotNull(weathers))
                            return;
                        if (weathers.isSuccess()){
                            if (CheckUtils.isNotEmpty(weathers.getData())){
                                msg.what = 0;
                                msg.obj = weathers.getData().get(0);
                                msg.deliver();
                            }else{
                                msg.what = 1;
                                msg.obj = "";
                                msg.deliver();
                            }
                        }else{
                            msg.what = 1;
                            msg.obj = "";
                            msg.deliver();
                        }
                        
                    }


                });


    }


    /**
     * Releases the error handler reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler=null;
    }

    /**
     * Same repository, error handler and component setup as the other constructor, without its
     * adapter parameter.
     */
    public HomeFragmentPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(HomeFragmentRepository.class));

        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * Success delivers 0 with the NewsDetailDto in msg.obj, and failure delivers 100 with an empty
     * string; a null body delivers nothing.
     */
    public void loadNewsDetail(Message msg, String newsId) {

        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getNewsDetailApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),newsId)
                .compose(RxTransformers.applySchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<NewsDetailDto>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<NewsDetailDto> newsDetailDto) {

                        if (!CheckUtils.isNotNull(newsDetailDto))
                            return;
                        if (newsDetailDto.isSuccess()){
                            msg.what = 0;
                            msg.obj = newsDetailDto.getData();
                            msg.deliver();
                        }else{
                            msg.what = 100;
                            msg.obj = "";
                            msg.deliver();
                        }
                    }


                });
        
    }
}
