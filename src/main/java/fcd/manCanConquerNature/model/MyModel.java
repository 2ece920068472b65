/*
 * Runs three account requests: sign-in, fetching user info and logout. Each method calls its
 * ApiService endpoint with no arguments on an IO thread. It then forwards the parsed bean, an HTTP
 * error code and message, or an exception message to the BaseNormalCallBack on the main thread.
 * The three methods are independent and share no state.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.SignInBean;
import fcd.manCanConquerNature.bean.UserInfoBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyModel {
    public static void signIn(BaseNormalCallBack callBack) {
        // No user data is passed here; HttpInterceptor adds the device, identity and language
        // parameters to the request.
        BaseRetrofit.getRetrofit().signIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SignInBean>() {
                    @Override
                    public void onNext(SignInBean signInBean) {
                        callBack.onGetDataSucceed(signInBean);
                    }

                    @Override
                    public void onHttpException(int code, String msg) {
                        callBack.onHttpException(code, msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        callBack.onGetDataFailure(e.getMessage());
                    }
                });
    }

    public static void getUserInfo(BaseNormalCallBack callBack) {
        // The reply is parsed as UserInfoBean, the same type LoginModel.login parses, so both
        // replies can be handled by the same code.
        BaseRetrofit.getRetrofit().getUserInfo()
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
                        callBack.onGetDataFailure(e.getMessage());
                    }
                });
    }

    public static void logout(BaseNormalCallBack callBack) {
        // Only the server call is made; nothing in this class touches local login state, and the
        // reply is a raw BaseBean.
        BaseRetrofit.getRetrofit().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean logoutBean) {
                        callBack.onGetDataSucceed(logoutBean);
                    }

                    @Override
                    public void onHttpException(int code, String msg) {
                        callBack.onHttpException(code, msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        callBack.onGetDataFailure(e.getMessage());
                    }
                });
    }

}
