/*
 * Requests a page of experts from one of two endpoints through ExpertModel and maps the callbacks
 * onto the base presenter's state views. The tag passed to getExpertList picks the endpoint and is
 * stored for anewLoad and the error handlers. Tag 0 is the followed list, which also reports
 * errors and rejected results to the subclass through onUpdateEmptyView. The error view's button
 * opens the login screen; it is set once in the constructor.
 */
package fcd.manCanConquerNature.presenter;

import android.util.Log;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.ExpertModel;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;

/**
 * 功能描述：Presenters And ViewModel
 * 主要处理数据请求回调，负责Model 与 View的逻辑交互处理
 */
public abstract class ExpertPresenter extends BasePresenter implements BaseNormalCallBack {

    private final SmartRefreshLayout mRefreshLayout;

    private int mTag;

    public ExpertPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView);
        this.mRefreshLayout = refreshLayout;
        setErrorViewBtnTips(ResourceUtils.hcString(R.string.go_login));
        // The lambda captures the constructor's stateLayoutView to get a Context for the jump.
        setErrorViewBtnListener(v -> {
            // 去登录
            ActivityJumpUtils.jump(stateLayoutView.getContext(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
        });
    }

    public boolean getExpertList(boolean showDialog, int page, int tag) {
        this.mTag = tag;
        if(!isLoading()){
            showLoading(showDialog, page);
            // Only 0 selects /account/followedlist; every other tag, such as 1 or 5, uses
            // /professional/list.
            if(tag == 0){
                ExpertModel.getExpertList("/account/followedlist", page, this);
            }else{
                ExpertModel.getExpertList("/professional/list", page, this);
            }
        }
        // Reads isLoading again after the optional showLoading, so the result reflects the state
        // that call left.
        return isLoading();
    }

    @Override
    protected void anewLoad() {
        getExpertList(false, mPage, mTag);
    }

    @Override
    public void onHttpException(int code, String msg) {
        showHttpError(code, msg);
        setErrorViewTips(msg);
        if(mTag == 0){
            onUpdateEmptyView();
            // For the followed list, a 401 replaces the message tip with first_free_tips, uses the
            // message as the title and switches the icon.
            if(code == 401){
                setErrorViewTitle(msg);
                setErrorViewTips(ResourceUtils.hcString(R.string.first_free_tips));
                setErrorViewIcon(R.mipmap.first_free_login_tips_icon);
            }
            Log.e("mytest", "报错啦 onHttpException --  " + msg);
        }
    }


    @Override
    public void onGetDataFailure(String msg) {
        showRefreshError(msg);
        setErrorViewTips(msg);
        if(mTag == 0){
            onUpdateEmptyView();
            Log.e("mytest", "报错啦 onGetDataFailure --  " + msg);
        }
    }


    @Override
    public void onGetDataSucceed(BaseBean result) {
        if (updateState(result, mPage)) {
            mView.updateData(result);
        }else if(mTag == 0){
            onUpdateEmptyView();

        }

        if (mIsRefresh && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    protected abstract void onUpdateEmptyView();

}
