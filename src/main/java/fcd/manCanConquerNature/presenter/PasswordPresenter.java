/*
 * Drives two email steps: checking an email and sending a verification email. Each is a Retrofit
 * call run on the io scheduler and observed on the Android main thread. The loading view's
 * visibility serves as the in-flight guard: a request starts only when the view is GONE, and every
 * outcome sets it back to GONE. Results go to SignUpAccountView, where code 0 marks failures that
 * come from an exception instead of an HTTP code.
 */
package fcd.manCanConquerNature.presenter;

import android.content.Context;
import android.view.View;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.SignUpAccountView;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能描述：verificationCode
 *
 */
public class PasswordPresenter {
    public static final int TYPE_SIGN_UP = 1;
    public static final int TYPE_Retrieve_Password = 2;

    public final static int RESPONSE_CODE_PWD_ERROR = 908;
    public final static int RESPONSE_CODE_No_EXIST_EMAIL = 904;
    public final static int RESPONSE_CODE_REGISTERED_EMAIL = 909;
    public final static int RESPONSE_CODE_NO_REGISTERED_EMAIL = 911;
    public final static int RESPONSE_CODE_UNVERIFIED_EMAIL = 903;
    public final static int RESPONSE_CODE_INVALID_EMAIL = 903;

    private final View mLoadingView;
    private final SignUpAccountView mView;

    /**
     * Overwritten by the constructor's type argument and sent with both requests.
     */
    private int mType = TYPE_SIGN_UP;

    public PasswordPresenter(SignUpAccountView baseView, View loadingView, int type) {
        this.mLoadingView = loadingView;
        this.mView = baseView;
        this.mType = type;
    }

    public void checkVerifyEmail(String email) {

        // Any visibility other than GONE, including INVISIBLE, counts as a running request, and
        // the call then does nothing.
        if(mLoadingView.getVisibility() == View.GONE) {
            mLoadingView.setVisibility(View.VISIBLE);

            // The type is sent as a string here (mType 2 becomes "2"), while sendVerifyEmail
            // passes it as an int.
            BaseRetrofit.getRetrofit().checkVerifyEmail(email, String.format("%s", mType), 2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean>() {

                                   @Override
                                   public void onHttpException(int code, String msg) {
                                       mLoadingView.setVisibility(View.GONE);
                                       mView.onCheckVerifyEmailFailure(code, msg);
                                   }

                                   @Override
                                   public void onException(Throwable e) {
                                       mLoadingView.setVisibility(View.GONE);
                                       // Exceptions carry no HTTP code, so the view receives 0
                                       // together with the exception's localized message.
                                       mView.onCheckVerifyEmailFailure(0, e.getLocalizedMessage());
                                   }

                                   @Override
                                   public void onNext(BaseBean data) {
                                       mLoadingView.setVisibility(View.GONE);
                                       mView.onCheckVerifyEmailSuccess(data);
                                   }
                               }
                    );
        }

    }

    public void sendVerifyEmail(Context context, String email) {
        if(mLoadingView.getVisibility() == View.GONE) {
            // The AppsFlyer event is logged only when the request is actually sent, not when the
            // guard skips it.
            AppsFlyerEventUtil.eventAppsFlyer(context, "LOGIN_SEND_VERIFY_EMAIL");

            mLoadingView.setVisibility(View.VISIBLE);
            BaseRetrofit.getRetrofit().sendVerifyEmail(email, mType).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean>() {

                                   @Override
                                   public void onHttpException(int code, String msg) {
                                       // Here the view is notified before the loading view is
                                       // hidden, the reverse of the order in checkVerifyEmail.
                                       mView.onRequestVerifyEmailFailure(code, msg);
                                       mLoadingView.setVisibility(View.GONE);
                                   }

                                   @Override
                                   public void onException(Throwable e) {
                                       mView.onRequestVerifyEmailFailure(0, e.getLocalizedMessage());
                                       mLoadingView.setVisibility(View.GONE);
                                   }

                                   @Override
                                   public void onNext(BaseBean data) {
                                       mView.onRequestVerifyEmailSuccess();
                                       mLoadingView.setVisibility(View.GONE);
                                   }
                               }
                    );
        }

    }
}
