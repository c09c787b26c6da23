/*
 * Drives the account screens: SMS and image captchas, captcha checks, registration, login, and
 * login and pay password resets. Each request method builds a request object and turns it into a
 * JSON body with the component's Gson. It sends that body through a Retrofit UserService call,
 * applies RxTransformers.applySchedulers with this presenter and the caller's Message, and either
 * delivers a msg.what code to the view or shows the server's text through
 * msg.getTarget().showMessage. The only state shared between calls is sessionId: loadImageCaptcha
 * writes it and the three verify*Code methods send it, so the image captcha has to be loaded
 * before any verification.
 */
package com.welrania.qt.mvp.presenter;

import android.graphics.Bitmap;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.UserInfo;
import com.welrania.qt.mvp.model.entity.payreq.ResetPayPwdReq;
import com.welrania.qt.mvp.model.entity.req.LoginReq;
import com.welrania.qt.mvp.model.entity.req.RegisterByAppReq;
import com.welrania.qt.mvp.model.entity.req.ResetLoginPwdReq;
import com.welrania.qt.mvp.model.entity.req.VerificationReq;
import com.welrania.qt.mvp.model.entity.req.VerifyCodeReq;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SessionUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;

import io.reactivex.annotations.NonNull;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommonPresenter extends BasePresenter<CommonRepository> {

    /**
     * Passed to every RxSubscriber this presenter creates, so request failures go through the one
     * app-wide handler.
     */
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;
    /**
     * Replaced on each loadImageCaptcha call; a verification sent before any image captcha load
     * carries this initial value instead of a generated id.
     */
    private String sessionId = "";

    /**
     * Keeps the component as well as the repository, because every request method reads its
     * repository manager, Gson and application from it.
     */
    public CommonPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;

    }

    /**
     * 请求注册验证码
     */
    public void requestRegisterCaptcha(final Message msg,String mobile) {
        // Only the user code is set, so this asks for a code without a session id or image code;
        // verifyRegisterCode posts the same endpoint with both added.
        VerificationReq verificationReq = new VerificationReq();
        verificationReq.setUserCode(mobile);
        appComponent.repositoryManager()
                .obtainRetrofitService(UserService.class)
                .getRegisterLoginYzm(HttpRequestUtils.createJsonBody(appComponent.gson().toJson(verificationReq)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
                    // A null body is dropped without delivering anything; success with true data
                    // delivers 1, success with false delivers 3, and a server failure only shows
                    // the server's message.
                    @Override
                    public void onResponse(@NonNull BaseJson<Boolean> json) {

                        if (!CheckUtils.isNotNull(json))
                            return;
                        if (json.isSuccess()) {

                            if (json.getData()) {
                                msg.what = 1;
                                msg.deliver();

                            } else {
                                msg.what = 3;
                                msg.deliver();

                            }


                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }


                    }


                });
    }

    /**
     * 修改登录密码的
     */
    public void requestResetCaptcha(final Message msg , String mobile){

        // Same request shape as requestRegisterCaptcha but sent to getResetHaveImgYzm, the
        // endpoint that verifyResetCode later reuses with the session id and image code.
        VerificationReq verificationReq = new VerificationReq();
        verificationReq.setUserCode(mobile);

        appComponent.repositoryManager()
                .obtainRetrofitService(UserService.class)
                .getResetHaveImgYzm(HttpRequestUtils.createJsonBody(appComponent.gson().toJson(verificationReq)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
                    // Same mapping as the register captcha reply: 1 for true, 3 for false, the
                    // server message on failure, nothing on a null body.
                    @Override
                    public void onResponse(@NonNull BaseJson<Boolean> json) {

                        if (!CheckUtils.isNotNull(json))
                            return;
                        if (json.isSuccess()) {

                            if (json.getData()) {
                                msg.what = 1;
                                msg.deliver();

                            } else {
                                msg.what = 3;
                                msg.deliver();

                            }


                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }


                    }



                });
    }

    /**
     * 重置支付密码
     *
     * @param msg
     * @param messageCode
     * @param newUserPayPassword
     */
    public void resetPayPassword(final Message msg, String messageCode, String newUserPayPassword) {

        // The user id is the "id" string that login2 saves in DataHelper, so this request names
        // the logged-in user only after a successful login.
        ResetPayPwdReq req = new ResetPayPwdReq();
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        req.setMsgPwd(messageCode);
        req.setNewPayPwd(newUserPayPassword);

        // Unlike the captcha calls, this one sends the signature header built from the application
        // along with the JSON body.
        c.getmManager().obtainRetrofitService(UserService.class)
                .resetPayPwd(HttpRequestUtils.getSignatureHeader(appComponent.application()), HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    // Success delivers 0; a failure only shows the server message, and a null body
                    // delivers nothing, so the view hears nothing back in those cases.
                    @Override
                    public void onResponse(@NonNull BaseJson<String> json) {

                        if (!CheckUtils.isNotNull(json))
                            return;
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.deliver();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }

                    }



                });


    }

    /**
     * Releases the error handler and the component references.
     */
    @Override
    public void onDestroy() {
        // Both fields are cleared after the base teardown; a request method called afterwards
        // would throw NullPointerException when it reaches appComponent.
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;

    }

    /**
     * 获取图形验证码
     *
     * @param msg
     */
    public void loadImageCaptcha(final Message msg, IView mModel) {


        // The session id is derived from the random value, so the random has to be set first for
        // createSessionId to read it back through getRandom.
        VerifyCodeReq req = new VerifyCodeReq();
        req.setRandom(SessionUtils.createRandom());
        req.setSessionId(SessionUtils.createSessionId(req.getRandom()));  //生成sessionId

        // Saved before the request goes out, so the verify*Code methods send this id even if the
        // image never arrives; each new load overwrites the previous id.
        sessionId = req.getSessionId();


        c.getmManager()
                .obtainRetrofitService(UserService.class)
                .getImgYzmNew(HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<Bitmap>(errorHandler) {
                    // This reply is a raw Bitmap, not a BaseJson; a null bitmap shows a fixed
                    // failure text, otherwise code 2 carries the bitmap in msg.obj.
                    @Override
                    public void onResponse(@NonNull Bitmap bitmap) {

                        if (!CheckUtils.isNotNull(bitmap))
                            msg.getTarget().showMessage("获取图形验证码失败");
                        else {
                            // 更新UI
                            msg.what = 2;
                            msg.obj = bitmap;
                            msg.deliver();
                        }


                    }



                });

    }

    /**
     * 注册验证
     *
     * @param msg
     * @param mobile
     * @param verifyCode
     */
    public void verifyRegisterCode(final Message msg, String mobile, String verifyCode) {
        // Posts to the same endpoint as requestRegisterCaptcha, adding the session id saved by the
        // last loadImageCaptcha and the code the user typed.
        VerificationReq fitImytReq = new VerificationReq();
        fitImytReq.setUserCode(mobile);
        fitImytReq.setSessionId(sessionId);
        fitImytReq.setVerifyCode(verifyCode);

        appComponent.repositoryManager().obtainRetrofitService(UserService.class).getRegisterLoginYzm(HttpRequestUtils.createJsonBody(appComponent.gson().toJson(fitImytReq)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
                    // Uses the same 1, 3 and message mapping as requestRegisterCaptcha.
                    @Override
                    public void onResponse(@NonNull BaseJson<Boolean> json) {

                        if (!CheckUtils.isNotNull(json))
                            return;
                        if (json.isSuccess()) {

                            if (json.getData()) {
                                msg.what = 1;
                                msg.deliver();

                            } else {
                                msg.what = 3;
                                msg.deliver();

                            }


                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }


                    }



                });
    }

    /**
     * 重置验证码
     *
     * @param msg
     * @param mobile
     * @param verifyCode
     */
    public void verifyResetCode(final Message msg, String mobile, String verifyCode) {
        // Reset counterpart of verifyRegisterCode: it posts to getResetHaveImgYzm with the stored
        // session id and the typed image code.
        VerificationReq fitImytReq = new VerificationReq();
        fitImytReq.setUserCode(mobile);
        fitImytReq.setSessionId(sessionId);
        fitImytReq.setVerifyCode(verifyCode);

        appComponent.repositoryManager().obtainRetrofitService(UserService.class).getResetHaveImgYzm(HttpRequestUtils.createJsonBody(appComponent.gson().toJson(fitImytReq)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
                    // Same 1, 3 and message mapping as the other captcha replies.
                    @Override
                    public void onResponse(@NonNull BaseJson<Boolean> json) {

                        if (!CheckUtils.isNotNull(json))
                            return;
                        if (json.isSuccess()) {

                            if (json.getData()) {
                                msg.what = 1;
                                msg.deliver();

                            } else {
                                msg.what = 3;
                                msg.deliver();

                            }


                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }


                    }



                });
    }

    /**
     * 获取登录验证码
     *
     * @param msg
     * @param userCode
     */
    public void requestLoginCode(final Message msg, String userCode) {

        // Sends only the user code to getLoginYzm; verifyLoginCode reaches the same endpoint with
        // the session id and image code added.
        VerificationReq verificationReq = new VerificationReq();
        verificationReq.setUserCode(userCode);
        appComponent.repositoryManager()
                .obtainRetrofitService(UserService.class)
                .getLoginYzm(HttpRequestUtils.createJsonBody(appComponent.gson().toJson(verificationReq)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<Boolean> json) {

                        if (!CheckUtils.isNotNull(json))
                            return;
                        if (json.isSuccess()) {

                            if (json.getData()) {
                                msg.what = 1;
                                msg.deliver();

                            } else {
                                msg.what = 3;
                                msg.deliver();

                            }


                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }


                    }



                });
    }

    /**
     * 注册用户
     *
     * @param msg
     * @param mobile
     * @param messageCode
     * @param password
     */
    public void registerUser(final Message msg, String mobile, String messageCode, String password) {

        // messageCode is sent as msgPwd and password as pwd; no session id goes with the
        // registration.
        RegisterByAppReq req = new RegisterByAppReq();
        req.setUserCode(mobile);
        req.setMsgPwd(messageCode);
        req.setPwd(password);

        c.getmManager()
                .obtainRetrofitService(UserService.class)
                .userRegisterApp(HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    // Unlike most methods here, a server failure is delivered as code 100 instead
                    // of being shown, so the view decides how to report it; success is 10, and a
                    // null body delivers nothing.
                    @Override
                    public void onResponse(@NonNull BaseJson<String> json) {

                        if (!CheckUtils.isNotNull(json))
                            return;
                        if (json.isSuccess()) {
                            msg.what = 10;
                            msg.deliver();
                        } else {
                            msg.what = 100;
                            msg.deliver();
                        }
                    }



                });
    }

    /**
     * 登录验证
     *
     * @param msg
     * @param mobile
     * @param verifyCode
     */
    public void verifyLoginCode(final Message msg, String mobile, String verifyCode) {
        // Login counterpart of verifyRegisterCode, using the stored session id with getLoginYzm
        // and the same 1, 3 and message mapping on the reply.
        VerificationReq fitImytReq = new VerificationReq();
        fitImytReq.setUserCode(mobile);
        fitImytReq.setSessionId(sessionId);
        fitImytReq.setVerifyCode(verifyCode);

        appComponent.repositoryManager().obtainRetrofitService(UserService.class).getLoginYzm(HttpRequestUtils.createJsonBody(appComponent.gson().toJson((fitImytReq))))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<Boolean> json) {

                        if (!CheckUtils.isNotNull(json))
                            return;
                        if (json.isSuccess()) {

                            if (json.getData()) {
                                msg.what = 1;
                                msg.deliver();

                            } else {
                                msg.what = 3;
                                msg.deliver();

                            }


                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                        }


                    }



                });
    }

    /***
     * 登陆
     * @param msg
     * @param type   "0" 时使用 msgPwd 作为密码，否则使用 userPwd
     * @param userCode
     * @param userPwd
     * @param msgPwd
     */
    public void login2(final Message msg, String type, String userCode, final String userPwd, String msgPwd) {

        // type chooses the credential sent as pwd: "0" sends msgPwd and any other value sends
        // userPwd, for example type "1" with userPwd "abc" posts pwd "abc". type itself is also
        // sent, and a null type throws NullPointerException at equals.
        LoginReq req = new LoginReq();
        req.setUserCode(userCode);
        if (type.equals("0")) {
            req.setPwd(msgPwd);
        } else {
            req.setPwd(userPwd);
        }
        req.setType(type);

        c.getmManager()
                .obtainRetrofitService(UserService.class)
                .login(HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<UserInfo>>(errorHandler) {
                    // A null body shows a fixed failure text and a server failure shows its
                    // message; a success with null data returns without storing anything or
                    // delivering a code.
                    @Override
                    public void onResponse(@NonNull BaseJson<UserInfo> json) {

                        if (CheckUtils.isNotNull(json))
                        {
                            if (json.isSuccess()) {
                                // 保存住用户信息

                                if (!CheckUtils.isNotNull(json.getData()))
                                    return;
                                UserInfo user = json.getData();
                                // The id is stored exactly as returned, while each later field is
                                // replaced by an empty string when StringUtils.isEmpty reports it
                                // empty; resetPayPassword and the parking presenter read this id
                                // back.
                                DataHelper.putString(appComponent.application(), "id", user.getId());
                                DataHelper.putString(appComponent.application(), "userCode",
                                        StringUtils.isEmpty(user.getUserCode()) ? "" : user.getUserCode());

                                DataHelper.putString(appComponent.application(), "userName",
                                        StringUtils.isEmpty(user.getUserName()) ? "" : user.getUserName());

                                DataHelper.putString(appComponent.application(), "nickName",
                                        StringUtils.isEmpty(user.getNickName()) ? "" : user.getNickName());


                                DataHelper.putString(appComponent.application(), "sex",
                                        StringUtils.isEmpty(user.getSex()) ? "" : user.getSex());

                                DataHelper.putString(appComponent.application(), "userPic",
                                        StringUtils.isEmpty(user.getUserPic()) ? "" : user.getUserPic());

                                DataHelper.putString(appComponent.application(), "token",
                                        StringUtils.isEmpty(user.getToken()) ? "" : user.getToken());

                                // Both flags are set to true after the profile is saved and before
                                // code 0 is delivered, so the view already sees them set when it
                                // handles 0.
                                DataHelper.putBoolean(appComponent.application(), "login_first", true);
                                DataHelper.putBoolean(appComponent.application(), "guide", true);


                                msg.what = 0;
                                msg.deliver();
                            } else {
                                // 显示错误信息
                                msg.getTarget().showMessage(json.getMsg());
                            }
                        } else{
                            msg.getTarget().showMessage("登录失败,服务器未返回");
                        }




                    }



                });

    }

    /***
     * 重置登录密码
     * @param msg
     * @param userCode
     * @param pwd
     * @param msgPwd
     */
    public void resetLoginPassword(final Message msg, String userCode, String pwd, String msgPwd) {
        // Sends the new login password together with the SMS code; unlike resetPayPassword, no
        // signature header is attached.
        ResetLoginPwdReq req = new ResetLoginPwdReq();
        req.setUserCode(userCode);
        req.setPwd(pwd);
        req.setMsgPwd(msgPwd);

        c.getmManager().obtainRetrofitService(UserService.class).resetLoginPwd(
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    // Success delivers 1 and failure 101 without showing any message, so the view
                    // has to report a failure itself; a null body delivers nothing.
                    @Override
                    public void onResponse(@NonNull BaseJson<String> json) {

                        if (!CheckUtils.isNotNull(json)) {
                            return;
                        }

                        if (json.isSuccess())
                        {
                            msg.what = 1;
                            msg.deliver();
                        }
                        else
                        {
                            msg.what = 101;
                            msg.deliver();
                        }

                    }



                });


    }

    /**
     * mRxPermissions is not used here: the method delivers code 10086 at once and makes no network
     * call.
     */
    public void onPermissionGranted(Message msg, RxPermissions mRxPermissions) {

        msg.what = 10086;
        msg.deliver();
    }
}
