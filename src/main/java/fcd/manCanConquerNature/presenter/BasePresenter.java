package fcd.manCanConquerNature.presenter;

import android.view.View;
import android.widget.TextView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalView;

import java.util.List;

/**
 * 功能描述：请求状态的公共处理
 * Shows one screen's request state: the content view on success, the shared state layout
 * (include_request_state) with a hint and a button on empty or error, and neither while a first
 * load (not a pull-to-refresh, page 0) is running. Page 0 is the first page; a failure on a later
 * page leaves the list as it is and calls loadMoreFailure on the view.
 */
public abstract class BasePresenter<V extends BaseNormalView> {
    public static final int STATE_EMPTY = -1;
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_LOADING = 1;
    /**
     * 未登录：内容页自己显示未登录的样子，状态页隐藏
     */
    public static final int STATE_NO_LOGIN = 2;
    public static final int STATE_ERROR = 3;

    protected V mView;
    protected View stateLayout;
    protected int mCurrState = STATE_SUCCESS;
    protected int mPage;
    protected boolean mIsRefresh;

    private final View mContentView;
    private final TextView mTvHint;
    private final TextView mBtnRetry;
    private final TextView mBtnErrorRetry;
    /**
     * hideLoading goes back to this state.
     */
    private int mStateBeforeLoading = STATE_SUCCESS;
    private String mEmptyHint = ResourceUtils.hcString(R.string.no_data);
    private String mEmptyBtnTips;
    private boolean mShowEmptyBtn;
    private String mErrorTitle;
    private String mErrorBtnTips = ResourceUtils.hcString(R.string.btn_try_again);
    private View.OnClickListener mErrorBtnListener;

    /**
     * The empty state's button keeps the listener the screen puts on it; the error state has its
     * own button, which reloads unless setErrorViewBtnListener gave it another job.
     */
    public BasePresenter(V view, View stateLayoutView, View contentView) {
        this.mView = view;
        this.stateLayout = stateLayoutView;
        this.mContentView = contentView;
        mTvHint = stateLayoutView.findViewById(R.id.include_empty_tv_hint);
        mBtnRetry = stateLayoutView.findViewById(R.id.include_empty_btn_retry);
        mBtnErrorRetry = stateLayoutView.findViewById(R.id.include_error_btn_retry);
        mBtnErrorRetry.setOnClickListener(v -> {
            if (mErrorBtnListener != null) {
                mErrorBtnListener.onClick(v);
            } else {
                anewLoad();
            }
        });
    }

    /**
     * 重新加载
     */
    protected abstract void anewLoad();

    /**
     * A later page came back empty.
     */
    public abstract void onNoLoadMore(int page);

    /**
     * Marks a request as running without touching the views, the page or the refresh flag.
     */
    public void showLoading() {
        mStateBeforeLoading = mCurrState;
        mCurrState = STATE_LOADING;
    }

    public void showLoading(boolean isRefresh) {
        showLoading(isRefresh, 0);
    }

    public void showLoading(boolean isRefresh, int page) {
        showLoading();
        mIsRefresh = isRefresh;
        mPage = page;
        if (!isRefresh && page == 0) {
            mContentView.setVisibility(View.GONE);
            stateLayout.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        updateState(mStateBeforeLoading);
    }

    public boolean isLoading() {
        return mCurrState == STATE_LOADING;
    }

    public boolean getIsRefresh() {
        return mIsRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.mIsRefresh = isRefresh;
    }

    /**
     * code 999999 (BaseSubscriber.NO_WORK_CODE) arrives with the no-network title as msg.
     */
    public void showHttpError(int code, String msg) {
        if (showError(msg)) {
            mView.onHttpException(code, msg);
        }
    }

    public void showRefreshError(String msg) {
        if (showError(msg)) {
            mView.onRefreshFailure(msg);
        }
    }

    /**
     * A later page fails into loadMoreFailure. A refresh keeps what was shown before unless that
     * was the state layout. Otherwise the error is shown. Returns false for the later-page case.
     */
    private boolean showError(String msg) {
        if (mPage > 0) {
            updateState(STATE_SUCCESS);
            mView.loadMoreFailure();
            return false;
        }
        if (mIsRefresh && mStateBeforeLoading != STATE_EMPTY && mStateBeforeLoading != STATE_ERROR) {
            hideLoading();
            return true;
        }
        mErrorTitle = null;
        mTvHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mTvHint.setText(msg);
        mBtnErrorRetry.setText(mErrorBtnTips);
        updateState(STATE_ERROR);
        return true;
    }

    public boolean updateState(BaseBean bean) {
        return updateState(bean, 0);
    }

    /**
     * True when code is 200 and the data is neither null nor an empty list, or is an empty later
     * page, which keeps the list and calls onNoLoadMore. Any other code is shown as an HTTP error.
     * Empty data on page 0 shows the empty state.
     */
    public boolean updateState(BaseBean bean, int page) {
        if (bean.getCode() != 200) {
            showHttpError(bean.getCode(), bean.getMessage());
            return false;
        }
        Object data = bean.getData();
        boolean isEmpty = data == null || data instanceof List && ((List) data).isEmpty();
        if (!isEmpty || page > 0) {
            updateState(STATE_SUCCESS);
        } else {
            updateState(STATE_EMPTY);
        }
        if (isEmpty && page > 0) {
            onNoLoadMore(page);
        }
        return !isEmpty || page > 0;
    }

    /**
     * Shows the content for success, loading and not-logged-in, and the state layout for empty
     * and error.
     */
    public void updateState(int state) {
        mCurrState = state;
        boolean showStateLayout = state == STATE_EMPTY || state == STATE_ERROR;
        stateLayout.setVisibility(showStateLayout ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(showStateLayout ? View.GONE : View.VISIBLE);
        mBtnErrorRetry.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        if (state == STATE_ERROR) {
            mBtnRetry.setVisibility(View.GONE);
        }
        if (state == STATE_EMPTY) {
            mTvHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTvHint.setText(mEmptyHint);
            if (mEmptyBtnTips != null) {
                mBtnRetry.setText(mEmptyBtnTips);
            }
            mBtnRetry.setVisibility(mShowEmptyBtn ? View.VISIBLE : View.GONE);
        }
    }

    public void setEmptyViewHint(String hint) {
        mEmptyHint = hint;
        refreshEmptyView();
    }

    public void setEmptyViewBtnTips(String tips) {
        mEmptyBtnTips = tips;
        showEmptyViewBtnTips();
    }

    /**
     * Shows the button in the empty state too. It keeps its text unless setEmptyViewBtnTips gave
     * one.
     */
    public void showEmptyViewBtnTips() {
        mShowEmptyBtn = true;
        refreshEmptyView();
    }

    private void refreshEmptyView() {
        if (mCurrState == STATE_EMPTY) {
            updateState(STATE_EMPTY);
        }
    }

    /**
     * The error setters change the shown error at once; showHttpError and showRefreshError reset
     * title and icon. With a title the hint shows the title above the tips.
     */
    public void setErrorViewTitle(String title) {
        mErrorTitle = title;
        mTvHint.setText(title);
    }

    public void setErrorViewTips(String tips) {
        mTvHint.setText(mErrorTitle == null ? tips : mErrorTitle + "\n" + tips);
    }

    public void setErrorViewIcon(int mipmapId) {
        mTvHint.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.hcMipmap(mipmapId), null, null);
    }

    public void setErrorViewBtnTips(String tips) {
        mErrorBtnTips = tips;
    }

    public void setErrorViewBtnListener(View.OnClickListener listener) {
        mErrorBtnListener = listener;
    }
}
