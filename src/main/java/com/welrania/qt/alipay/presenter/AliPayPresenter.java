/*
 * Runs an Alipay payment off the main thread and reports the result through a PayCallback.
 * startPay stores its arguments in fields and then starts a worker thread. That thread calls
 * PayTask.pay with the order string and posts the raw result to the handler as message 6406. The
 * handler parses the result and calls exactly one callback method, chosen by the result status.
 */
package com.welrania.qt.alipay.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import com.welrania.qt.alipay.callback.PayCallback;
import com.welrania.qt.mvp.ui.easypay.base.PayHandler;

import me.jessyan.art.utils.LogUtils;

public class AliPayPresenter implements PayHandler<PayInfo> {


    private PayInfo                                       payInfo;
    private Activity                                      activity;
    /**
     * These fields hold only the latest startPay arguments, and the worker and the handler read
     * them later, so a second call before the first result arrives sends the first result to the
     * second callback.
     */
    private PayCallback callback;


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so
     * construction must happen on a thread with a Looper, such as the main thread, or it throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler                                        handler   = new Handler() {
        @Override
        public void handleMessage(Message msg) {  //这里处理消息队列
            switch (msg.what) {
                // 支付结果消息
                case 6406: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();
                    String str = payResult.getResultStatus();
                    // "9000" calls onSuccess, "6001" calls cancel, and "8000" or any other value,
                    // including a null status, calls onError; a null callback just drops the
                    // result.
                    if (TextUtils.equals(str, "9000")) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(str, "8000")) {
                            LogUtils.debugInfo("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5931\u8d25\uff0c\u9519\u8bef\u7801-------->8000");
                            if (callback != null) {
                                callback.onError();
                            }
                        } else if(TextUtils.equals(str, "6001")) {
                            LogUtils.debugInfo("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5931\u8d25\uff0c\u9519\u8bef\u7801-------->6001");
                            if (callback != null) {
                                callback.cancel();
                            }
                            // 用户中途取消
                        }  else {
                            //其他值就可以判断为支付失败
                            LogUtils.debugInfo("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5931\u8d25\uff0c\u9519\u8bef\u7801(\u5176\u4ed6\u9519\u8bef)-------->" + str);
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    public void startPay(Activity activity, PayInfo payInfo, PayCallback callback) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.callback = callback;

        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on this worker thread;
                // its raw result goes back as message 6406, which must match the case label or the
                // default branch ignores it.
                PayTask alipay = new PayTask(AliPayPresenter.this.activity);
                //支付宝返回参数
                String result = alipay.pay(AliPayPresenter.this.payInfo.getPayParams(), true);

                Message msg = new Message();
                msg.what = 6406;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
