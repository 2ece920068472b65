/*
 * Adds sign-in, logout and not-logged-in outcomes to the load and refresh callbacks of
 * BaseNormalView.
 */
package fcd.manCanConquerNature.impl;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.SignInBean;

public interface MineView extends BaseNormalView {
    void onSignInSucceed(SignInBean signInBean);
    void onSignInFailure(String message);
    void onNoLogin();
    void onLogoutSucceed(BaseBean baseBean);
    void onLogoutFailure(String message);
}
