/*
 * Runs three requests for the mine screen through MyModel: logout, sign-in and user info. Each has
 * its own anonymous callback that casts mView to MineView, the view type the constructor accepts.
 * Each request is skipped while isLoading() is true. Logout and sign-in hide the loading view
 * before notifying the view on every outcome. User info instead goes through the base state
 * handling and is the only request anewLoad repeats.
 */
package fcd.manCanConquerNature.presenter;

import android.util.Log;
import android.view.View;

import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.SignInBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.MineView;
import fcd.manCanConquerNature.model.MyModel;

/**
 * 功能描述：Mine
 */
public class MyPresenter extends BasePresenter {

    public MyPresenter(MineView baseView, View stateLayoutView, View loadingView) {
        super(baseView, stateLayoutView, loadingView);
    }


    public void logout(){
        if(!isLoading()) {
            showLoading();
            // Every outcome hides loading first. HTTP errors and failures both end in
            // onLogoutFailure with only the message, so the code is not passed on.
            MyModel.logout( new BaseNormalCallBack(){

                @Override
                public void onHttpException(int code, String msg) {
                    hideLoading();
                    ((MineView)mView).onLogoutFailure(msg);
                }

                @Override
                public void onGetDataFailure(String msg) {
                    hideLoading();
                    ((MineView)mView).onLogoutFailure(msg);
                }

                @Override
                public void onGetDataSucceed(BaseBean result) {
                    hideLoading();
                    ((MineView)mView).onLogoutSucceed(result);
                }
            });
        }
    }

    public void signIn(){
        if(!isLoading()) {
            showLoading();
            MyModel.signIn( new BaseNormalCallBack(){

                @Override
                public void onHttpException(int code, String msg) {
                    hideLoading();
                    ((MineView)mView).onSignInFailure(msg);
                }

                @Override
                public void onGetDataFailure(String msg) {
                    hideLoading();
                    ((MineView)mView).onSignInFailure( msg);
                }

                @Override
                public void onGetDataSucceed(BaseBean result) {
                    // The result is cast to SignInBean, so the model has to deliver that type for
                    // sign-in.
                    hideLoading();
                    ((MineView)mView).onSignInSucceed((SignInBean) result);
                }
            });
        }
    }


    /**
     * 获取 user info
     * **/
    public boolean getUserInfo(boolean showDialog) {

        if(!isLoading()) {
            showLoading(showDialog);
            MyModel.getUserInfo(new BaseNormalCallBack(){

                @Override
                public void onHttpException(int code, String msg) {
                    Log.e("mytest", "onHttpException code = "+code + " , ms = "+msg);
                    // A 401 means there is no login. The state is set to STATE_NO_LOGIN and
                    // onNoLogin is called instead of showing the HTTP error view.
                    if(code == 401){
                        updateState(STATE_NO_LOGIN);
                        ((MineView)mView).onNoLogin();
                    }else{
                        showHttpError(code, msg);
                    }

                }

                @Override
                public void onGetDataFailure(String msg) {
                    showRefreshError(msg);
                    Log.e("mytest", "onGetDataFailure , ms = "+msg);
                }

                @Override
                public void onGetDataSucceed(BaseBean result) {
                    // A 401 can also arrive as the code of a delivered result. When updateState
                    // rejects it, it is handled like the HTTP 401 above: result code 401 sets
                    // STATE_NO_LOGIN and calls onNoLogin.
                    if(updateState(result)) {
                        mView.updateData(result);
                    }else if(result.getCode() == 401){
                        updateState(STATE_NO_LOGIN);
                        ((MineView)mView).onNoLogin();
                    }
                }
            });
        }

        // Only getUserInfo reports whether a load is running; logout and signIn return nothing.
        return isLoading();
    }


    @Override
    protected void anewLoad() {
        // Retries reload user info only, without a dialog.
        getUserInfo(false);
    }

    @Override
    public void onNoLoadMore(int page) {

    }

}
