/*
 * Logs in by email or by Facebook access token through LoginModel, sending the same three keys
 * (loginType, account, accessKey) for both. It acts as its own callback and does not extend the
 * base presenter. On each reply it only hides the RelativeLayout and forwards the outcome to the
 * view; the login methods never show that layout themselves.
 */
package fcd.manCanConquerNature.presenter;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;

import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.LoginModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：Signing in
 */
public class LoginPresenter implements BaseNormalCallBack{

    public final static int REQUEST_CODE_PSD_ERROR = 904;
    private final BaseNormalView mView;
    private final RelativeLayout mProgress;

    /**
     * Set before each request, so getCurrentLoginType tells which path the latest login attempt
     * used.
     */
    private int mCurrentLoginType;

    public int getCurrentLoginType() {
        return mCurrentLoginType;
    }

    public LoginPresenter(BaseNormalView view, RelativeLayout loadingView) {
        this.mView = view;
        this.mProgress = loadingView;
    }

    public void loginByEmail(String email, String psd) {
        Map<String, Object> params = new HashMap<>();
        mCurrentLoginType = C.YzeLoginTypeEmail;

        params.put("loginType", C.YzeLoginTypeEmail);
        params.put("account", email);
        params.put("accessKey", psd);
        LoginModel.login(params, this);
    }

    public void loginByFacebook(AccessToken accessToken) {
        Map<String, Object> params = new HashMap<>();
        mCurrentLoginType = C.YzeLoginTypeFacebook;

        params.put("loginType", C.YzeLoginTypeFacebook);
        // For Facebook, the account is the token's user id and the access key is the token string.
        params.put("account", accessToken.getUserId());
        params.put("accessKey", accessToken.getToken());
        LoginModel.login(params, this);
    }

    @Override
    public void onHttpException(int code, String msg) {
        mProgress.setVisibility(View.GONE);
        mView.onHttpException(code, msg);
    }

    @Override
    public void onGetDataFailure(String msg) {
        mProgress.setVisibility(View.GONE);
        mView.onRefreshFailure(msg);
    }

    @Override
    public void onGetDataSucceed(BaseBean result) {
        mProgress.setVisibility(View.GONE);
        // A delivered response still counts as a failure unless its code is 200: code 904 reaches
        // the view as onHttpException(904, message).
        if(result.getCode() == 200){
            mView.updateData(result);
        }else{
            mView.onHttpException(result.getCode(), result.getMessage());
        }
    }
}
