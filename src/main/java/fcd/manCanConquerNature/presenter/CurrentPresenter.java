/*
 * Requests paged data for one of three sources through CurrentModel and routes the model's
 * callbacks into the base presenter's state views. Each request method records its source in mTag
 * and the play id in mPlayId, so anewLoad can replay the same request at mPage. Only the followed
 * source (mTag 0) installs a go-to-login error button and calls the abstract onUpdateEmptyView on
 * errors and rejected results.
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
import fcd.manCanConquerNature.model.CurrentModel;
import fcd.manCanConquerNature.model.PlayTypeModel;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;

import java.util.List;

/**
 * 功能描述：Presenters And ViewModel
 * 主要处理数据请求回调，负责Model 与 View的逻辑交互处理
 */
public abstract class CurrentPresenter extends BasePresenter implements BaseNormalCallBack {

    /**
     * May be null; onGetDataSucceed finishes the refresh animation only when it is set and the
     * load was a refresh.
     */
    private final SmartRefreshLayout mRefreshLayout;

    /**
     * Source that anewLoad replays: 0 followed, 1 football, 2 basketball. It starts at 0 with
     * mPlayId null, so a retry before any request goes to the followed path.
     */
    private int mTag;

    private String mPlayId;

    public CurrentPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView);
        this.mRefreshLayout = refreshLayout;
        setEmptyViewHint(ResourceUtils.hcString(R.string.no_data));
    }

    /**
     * Stores the play id and tag even when the request is skipped, so anewLoad replays the latest
     * arguments. Returns true only when mCurrState is STATE_LOADING, in which case no request is
     * sent.
     */
    public boolean getCurrentListByFootball(boolean showDialog, int page, String playId) {
        this.mPlayId = playId;
        mTag = 1;
        if(mCurrState != STATE_LOADING){
            showLoading(showDialog, page);
            CurrentModel.getCurrentListByFootball(playId, page, this);
        }
        return mCurrState == STATE_LOADING;
    }

    /**
     * Same guard and return value as the football request, but it records mTag 2 so retries go to
     * CurrentModel.getCurrentListByBasketball.
     */
    public boolean getCurrentListByBasketball(boolean showDialog, int page, String playId) {
        mTag = 2;
        this.mPlayId = playId;
        if(mCurrState != STATE_LOADING){
            showLoading(showDialog, page);
            CurrentModel.getCurrentListByBasketball(playId, page, this);
        }
        return mCurrState == STATE_LOADING;
    }

    public boolean getCurrentListByFollow(boolean showDialog, int page, String playId) {
        // The login button and its listener are set on every call, before the loading guard, so
        // they are in place even when the request is skipped.
        setErrorViewBtnTips(ResourceUtils.hcString(R.string.go_login));
        setErrorViewBtnListener(v -> {
            // 去登录
            ActivityJumpUtils.jump(stateLayout.getContext(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
        });
        mTag = 0;
        this.mPlayId = playId;
        if(mCurrState != STATE_LOADING){
            showLoading(showDialog, page);
            CurrentModel.getCurrentListByFollow(playId, page, this);
        }
        return mCurrState == STATE_LOADING;
    }

    @Override
    protected void anewLoad() {
        // When the shared static PlayTypeModel instance is still null, this starts
        // PlayTypeModel.getPlayTypeModel(null) first, then replays the last request at mPage
        // without a dialog.
        if(PlayTypeModel.mPlayTypeModel == null){

            PlayTypeModel.getPlayTypeModel(null);
        }
        switch (mTag) {
            case 0:
                getCurrentListByFollow(false, mPage, mPlayId);
                break;
            case 1:
                getCurrentListByFootball(false, mPage, mPlayId);
                break;
            case 2:
                getCurrentListByBasketball(false, mPage, mPlayId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpException(int code, String msg) {
        showHttpError(code, msg);
        // The message becomes the error tip first, and for the followed source a 401 then
        // overwrites it: code 401 with message X sets the title to X, the tip to first_free_tips
        // and the login icon.
        setErrorViewTips(msg);
        if(mTag == 0){
            onUpdateEmptyView();
            if(code == 401){
                setErrorViewTitle(msg);
                setErrorViewTips(ResourceUtils.hcString(R.string.first_free_tips));
                setErrorViewIcon(R.mipmap.first_free_login_tips_icon);
            }
        }
        Log.i("mytest", "onHttpException  mTag === " + mTag);
    }


    @Override
    public void onGetDataFailure(String msg) {
        showRefreshError(msg);
        setErrorViewTips(msg);
        if(mTag == 0) onUpdateEmptyView();

        Log.i("mytest", "onGetDataFailure  mTag === " + mTag);
    }

    @Override
    public void onGetDataSucceed(BaseBean result) {
        // When updateState rejects the result, only the followed source asks the subclass to
        // update its empty view; the other sources do nothing more here.
        if (updateState(result, mPage)) {
            mView.updateData(result);
        }else if(mTag == 0){
            onUpdateEmptyView();
        }

        if (mIsRefresh && mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

        Log.i("mytest", "onGetDataSucceed  mTag === " + mTag + " , " + result.getCode()+ " , s="+((List)result.getData()).size());
    }

    protected abstract void onUpdateEmptyView();

}
