/*
 * Sends three failing requests through the app's Retrofit services and its RxSubscriber error
 * handler, and checks the toast text each failure produces: a path the server lacks, a body that
 * is a JSON list where the envelope object is expected, and a host that cannot be reached.
 */
package com.welrania.qt.app;

import static org.junit.Assert.assertEquals;

import com.welrania.qt.UcApplication;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.di.component.AppComponent;
import retrofit2.http.GET;

@RunWith(AppTestRunner.class)
public class RequestErrorTest extends AppTest {

    /** Requests that fail in the ways a screen's request can. */
    interface Failing {
        @GET("member/no_such_endpoint")
        Observable<BaseJson<String>> missing();

        @GET("/users")
        Observable<BaseJson<String>> list(); // a JSON list, where the envelope is expected

        /**
         * An absolute URL overrides the base URL, and a name under .invalid never resolves, so the
         * request fails at the network.
         */
        @GET("http://no-such-host.invalid/app-inf/mine")
        Observable<BaseJson<String>> offline();
    }

    /** Sends the request the way the screens do and returns the message the user sees. */
    private static String failureShown(Observable<BaseJson<String>> request) {
        AppComponent component = ((UcApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // The wait compares references with !=, so it ends once toast returns any String object
        // other than the one read here.
        String before = toast();
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseJson<String>>(component.rxErrorHandler()) {
                    @Override
                    public void onResponse(BaseJson<String> json) {
                        // Reaching onResponse fails the test, since each request here must end in
                        // the error handler.
                        throw new AssertionError("answered " + json);
                    }
                });
        waitFor(() -> toast() != before);
        return toast();
    }

    @Test
    public void aFailedRequestShowsWhatWentWrong() {
        Failing api = ((UcApplication) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager().obtainRetrofitService(Failing.class);
        assertEquals("请求地址不存在", failureShown(api.missing()));
        assertEquals("数据解析错误", failureShown(api.list()));
        assertEquals("网络不可用", failureShown(api.offline()));
    }
}
