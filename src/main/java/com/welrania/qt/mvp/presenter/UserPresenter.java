/*
 * Loads users page by page from UserRepository, writes them into the list behind a DefaultAdapter,
 * and then tells the adapter which rows changed. Each loadUsers call reads a pull-to-refresh flag
 * from the Message. It fetches on an IO thread with up to three retries, and reports progress back
 * through that same Message. For a refresh it calls showLoading and hideLoading on the Message's
 * target; for a load-more it delivers what codes 0 and 1. lastUserId carries the paging cursor
 * between calls, and firstLoad changes the cache flag for the first refresh only.
 */
package com.welrania.qt.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.UserRepository;
import com.welrania.qt.mvp.model.entity.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler errorHandler;
    private List<User> users = new ArrayList<>();
    /**
     * Paging cursor passed to getUsers; a refresh resets it to 1, and onNext moves it to the id of
     * the last user received.
     */
    private int lastUserId = 1;
    /**
     * True until the first pull-to-refresh, which passes false as the evict flag instead of true.
     */
    private boolean firstLoad = true;
    private DefaultAdapter view;
    private int insertPosition;

    public UserPresenter(AppComponent appComponent, DefaultAdapter view, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.view = view;
        // users is the list that the adapter's getInfos returns, so onNext edits it in place
        // before notifying view.
        this.users = view.getInfos();
        this.errorHandler = appComponent.rxErrorHandler();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        logging.core.Logger.log("onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
        users = null;
        errorHandler = null;
    }

    /**
     * 请求用户列表
     *
     * @param message 参数首项为是否下拉刷新
     */
    public void loadUsers(Message message) {
        Object[] os = message.objs;
        boolean pullToRefresh = (boolean) os[0];
        if (pullToRefresh) lastUserId = 1;
        boolean isEvictCurrent;
        // Example: the first refresh gives isEvictCurrent false and clears firstLoad, a later
        // refresh gives true, and a load-more always gives false.
        if (pullToRefresh && firstLoad) {
            isEvictCurrent = firstLoad = false;
        } else {
            isEvictCurrent = pullToRefresh;
        }
        ((UserRepository) c).getUsers(lastUserId, isEvictCurrent)
                .subscribeOn(Schedulers.io())
                //重试3次, 每次间隔2秒
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // This callback runs on the main thread because of the subscribeOn(mainThread)
                    // placed after it, so touching the view target here is allowed.
                    if (pullToRefresh) message.getTarget().showLoading();//显示下拉刷新的进度条
                    else {
                        message.what = 0;
                        message.deliver();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after completion and after error alike, so the spinner is
                    // hidden, or what 1 is delivered, even when all three retries fail.
                    if (pullToRefresh) {
                        //隐藏下拉刷新的进度条
                        message.getTarget().hideLoading();
                        // Only the refresh branch recycles the Message; the load-more branch
                        // delivers it instead.
                        message.recycle();
                    } else {
                        message.what = 1;
                        message.deliver();
                    }
                }).subscribe(new ErrorHandleSubscriber<List<User>>(errorHandler) {
            @Override
            public void onNext(List<User> list) {
                if (list != null && list.size() != 0)
                    lastUserId = list.get(list.size() - 1).getId();
                if (pullToRefresh) {
                    users.clear();
                }
                // Start index of the new rows; for example, 20 existing users plus 10 received
                // gives notifyItemRangeInserted(20, 10).
                insertPosition = users.size();
                users.addAll(list);
                // A refresh cleared the list before adding, so every row is rebound instead of
                // inserted.
                if (pullToRefresh)
                    view.notifyDataSetChanged();
                else
                    view.notifyItemRangeInserted(insertPosition, list.size());
            }
        });
    }
}
