/*
 * Handles two login requests: requesting an auth code for a phone number, and logging in with a
 * parameter map built by the caller. getAuthCode reports through LoginImpl.LoginCallBack and login
 * reports through BaseNormalCallBack. Both deliver on the main thread.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.UserInfoBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.LoginImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginModel {

    public static void getAuthCode(String phone, final LoginImpl.LoginCallBack callBack) {
        BaseRetrofit.getRetrofit().getAuthCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        callBack.getAuthCodeSucceed(baseBean);
                    }

                    @Override
                    public void onHttpException(int code, String msg) {
                        // Both failure hooks collapse into getAuthCodeFailure, so the caller gets
                        // neither the HTTP code nor the message.
                        callBack.getAuthCodeFailure();
                    }

                    @Override
                    public void onException(Throwable e) {
                        callBack.getAuthCodeFailure();
                    }
                });

    }
    public static void login(Map<String,Object> params, BaseNormalCallBack callBack) {
        // The caller's map is changed in place, and any existing "token" entry is overwritten. An
        // immutable map makes put throw UnsupportedOperationException before any request is sent.
        params.put("token", BaseApplication.getToken());
        BaseRetrofit.getRetrofit().login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        callBack.onGetDataSucceed(userInfoBean);
                    }

                    @Override
                    public void onHttpException(int code, String msg) {
                        callBack.onHttpException(code, msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        // getLocalizedMessage is used here where the other models use getMessage;
                        // for a Throwable that does not override it, both return the same text.
                        callBack.onGetDataFailure(e.getLocalizedMessage());
                    }
                });

    }
}
