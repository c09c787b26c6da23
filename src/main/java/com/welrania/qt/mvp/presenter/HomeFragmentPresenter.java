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

        super(appComponent.repositoryManager().c(HomeFragmentRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;

    }

    public void loadNewsList(Message msg){


        appComponent.repositoryManager().a(CommonService.class).getNewsListApi(HttpRequestUtils.getSignatureHeader(appComponent.application()))
                .compose(RxTransformers.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<NewsListDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<NewsListDto>> newsListDtos) {

                        if (!CheckUtils.isNotNull(newsListDtos))
                            return;
                        if (newsListDtos.isSuccess()){
                            msg.a =7;
                            msg.f = newsListDtos.getData();
                            msg.d();
                        }else{
                            msg.a =7;
                            msg.f = new ArrayList<>();
                            msg.d();
                        }

                    }


                });

    }

    public void loadConsultList(Message msg) {

        appComponent.repositoryManager().a(CommonService.class).getNewsApi(HttpRequestUtils.getSignatureHeader(appComponent.application()))
                .compose(RxTransformers.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<ConsultListDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<ConsultListDto>> consultListDto) {

                        if (!CheckUtils.isNotNull(consultListDto))
                            return;
                        if (consultListDto.isSuccess()){
                            if (CheckUtils.isNotEmpty(consultListDto.getData())){
                                msg.a = 2;
                                msg.f = consultListDto.getData();
                                msg.d();
                            }else{
                                msg.a = 3;
                                msg.f = "";
                                msg.d();
                            }
                        }else{
                            msg.a = 3;
                            msg.f = "";
                            msg.d();
                        }

                    }


                });


    }

    public void loadWeather(Message msg) {

        appComponent.repositoryManager().a(CommonService.class).getWeatherApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),"盐城市")
                .compose(RxTransformers.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<WeatherBean>>>(errorHandler) {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.a = 1;
                        msg.f = "";
                        msg.d();
                    }

                    @Override
                    public void onResponse(BaseJson<List<WeatherBean>> weathers) {

                        if (!CheckUtils.isNotNull(weathers))
                            return;
                        if (weathers.isSuccess()){
                            if (CheckUtils.isNotEmpty(weathers.getData())){
                                msg.a = 0;
                                msg.f = weathers.getData().get(0);
                                msg.d();
                            }else{
                                msg.a = 1;
                                msg.f = "";
                                msg.d();
                            }
                        }else{
                            msg.a = 1;
                            msg.f = "";
                            msg.d();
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

    public HomeFragmentPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().c(HomeFragmentRepository.class));

        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    public void loadNewsDetail(Message msg, String newsId) {

        appComponent.repositoryManager().a(CommonService.class).getNewsDetailApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),newsId)
                .compose(RxTransformers.applySchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<NewsDetailDto>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<NewsDetailDto> newsDetailDto) {

                        if (!CheckUtils.isNotNull(newsDetailDto))
                            return;
                        if (newsDetailDto.isSuccess()){
                            msg.a = 0;
                            msg.f = newsDetailDto.getData();
                            msg.d();
                        }else{
                            msg.a = 100;
                            msg.f = "";
                            msg.d();
                        }
                    }


                });
        
    }
}
