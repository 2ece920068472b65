/*
 * Holds two interfaces with the same five methods, for the auth-code request and the login
 * outcomes.
 */
package fcd.manCanConquerNature.impl;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.UserInfoBean;

public interface LoginImpl {

    interface LoginView {
        void getAuthCodeSucceed(BaseBean baseBean);

        void getAuthCodeFailure();

        void loginSucceed(UserInfoBean userInfoBean);

        void loginFailure();

        void onHttpException(int code, String message);

    }

    /**
     * Matches LoginView method for method, so each result can be forwarded to a view one call at a
     * time.
     */
    interface LoginCallBack {
        void getAuthCodeSucceed(BaseBean baseBean);

        void getAuthCodeFailure();

        void loginSucceed(UserInfoBean userInfoBean);

        void loginFailure();

        void onHttpException(int code, String message);
    }

}
