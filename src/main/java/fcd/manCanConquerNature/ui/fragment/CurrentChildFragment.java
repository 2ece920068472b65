/*
 * Shows one page of the bet pager as a pull-to-refresh list for the tab given by ACTION_TAG:
 * following, football or basketball. A row of play-type filters can sit above the list. initView
 * registers with EventBus, loads the filters, creates a CurrentPresenter on the base class views
 * and requests page 0. The presenter answers through the BaseNormalView callbacks, where
 * updateData either builds a new adapter or appends a page. Filter picks, pull refresh, load-more
 * and followed-update events each start a request with mTag selecting the presenter method.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.CurrentListBean;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.PlayTypeModel;
import fcd.manCanConquerNature.presenter.CurrentPresenter;
import fcd.manCanConquerNature.ui.adapter.CurrentBetSelectorPlayRvAdapter;
import fcd.manCanConquerNature.ui.adapter.HomeHotRecommendRvAdapter;
import fcd.manCanConquerNature.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrentChildFragment extends BaseListFragment implements BaseNormalView {

    public static final String ACTION_TAG = "ACTION_TAG";
    /**
     * Stays 0, the following tab, when there are no arguments; it becomes football when arguments
     * exist but lack ACTION_TAG.
     */
    private int mTag;
    /**
     * Null tells the next updateData to replace the list rather than append to it.
     */
    private HomeHotRecommendRvAdapter mRvAdapter;
    private CurrentPresenter mPresenter;
    private RecyclerView rvSelectorPlay;
    /**
     * Filter id sent with every request; null until a filter is picked.
     */
    private String mPlayId;
    /**
     * Lets the empty-list jump to the football tab happen only once per fragment instance.
     */
    private boolean isFollowedEmptyJump = true;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on each view creation; onDestroyView unregisters, which keeps the pair
        // balanced across view recreation.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mTag = getArguments().getInt(ACTION_TAG, CurrentBetFragment.CURRENT_FRAGMENT_TAG_FOOTBALL);
        }
        refreshFilterInfo();
        // Needs the base class views, so it must run inside initView; mPullToRefreshView is
        // non-null here because isPullRefresh returns true.
        mPresenter = new CurrentPresenter(this, mStateView, mRv, mPullToRefreshView) {
            @Override
            protected void onUpdateEmptyView() {
                // Casts the parent, so this fragment must be hosted by a CurrentBetFragment or the
                // cast throws.
                if (isFollowedEmptyJump) {
                    ((CurrentBetFragment) getParentFragment()).selectorFragment(CurrentBetFragment.CURRENT_FRAGMENT_TAG_FOOTBALL);
                    isFollowedEmptyJump = false;
                }
            }

            @Override
            public void onNoLoadMore(int page) {
                if (mRvAdapter != null) {
                    mRvAdapter.updateNoLoadMore();
                }
            }
        };
        getData(false, 0, mPlayId);
        mRv.setBackgroundColor(Color.WHITE);
        mPullToRefreshView.setOnRefreshListener(refreshLayout -> {
            // A refresh always asks for page 0. The spinner is closed here only when getData
            // returns true; updateData and the failure callbacks also close it.
            if (getData(true, 0, mPlayId)) {
                mPullToRefreshView.finishRefresh();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLanguage(EventbusModel model) {
        // Only the empty-view hint is re-read in the new language; other event types are ignored.
        if (model.getType() == EventbusModel.TYPE_SWITCH_LAGUAGE) {
            if (mPresenter != null) {
                mPresenter.setEmptyViewHint(ResourceUtils.hcString(R.string.no_data));
            }
        }
    }

    /**
     * 刷新赛事类型filter
     */
    protected void refreshFilterInfo() {
        // The result arrives through the callback; on failure the filter row is left as it was.
        PlayTypeModel.getPlayTypeModel(new BaseNormalCallBack() {
            @Override
            public void onGetDataSucceed(BaseBean bean) {
                PlayTypeModel model = (PlayTypeModel) bean;
                initFilterView(model);
            }

            @Override
            public void onGetDataFailure(String msg) {

            }

            @Override
            public void onHttpException(int code, String msg) {

            }
        });
    }

    private void initFilterView(PlayTypeModel model) {
        // Stays null when model is null or mTag matches no case, which leads to the hiding branch
        // below.
        List<PlayTypeModel.DataBean.PlayTypeBean> list = null;
        if (model != null) {
            switch (mTag) {
                case CurrentBetFragment.CURRENT_FRAGMENT_TAG_FOOTBALL:
                    list = new ArrayList<>(model.getData().getSoccer());
                    break;
                case CurrentBetFragment.CURRENT_FRAGMENT_TAG_BASKETBALL:
                    list = new ArrayList<>(model.getData().getBasketball());
                    break;
                case CurrentBetFragment.CURRENT_FRAGMENT_TAG_FOLLOWING:
                    // The following tab builds three local entries with ids 0, 1 and 2: all,
                    // soccer and basketball.
                    list = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        PlayTypeModel.DataBean.PlayTypeBean playTypeBean = new PlayTypeModel.DataBean.PlayTypeBean();
                        switch (i) {
                            case 0:
                                playTypeBean.setName(ResourceUtils.hcString(R.string.masters_tab_all));
                                playTypeBean.isSelector = true;
                                break;
                            case 1:
                                playTypeBean.setName(ResourceUtils.hcString(R.string.current_bets_tab_soccer));
                                break;
                            case 2:
                                playTypeBean.setName(ResourceUtils.hcString(R.string.current_bets_tab_basketball));
                                break;
                        }
                        playTypeBean.setId(i);
                        list.add(playTypeBean);
                    }
                    break;
            }
        }
        if (list != null && !list.isEmpty()) {
            // Every entry ends up with isSelector true, whichever branch built the list.
            for (PlayTypeModel.DataBean.PlayTypeBean bean : list) {
                bean.isSelector = true;
            }
            // The row is created once per view and reused on later calls; onDestroyView clears it
            // so the next view makes its own.
            if (rvSelectorPlay == null) {
                rvSelectorPlay = new RecyclerView(getContext());
                LinearLayoutManager lm = new LinearLayoutManager(getContext());
                //横向显示
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvSelectorPlay.setLayoutManager(lm);
                mLayout.addView(rvSelectorPlay);
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRv.getLayoutParams();
            // The filter row is added to mLayout with default params, at the top, so a 60 dp top
            // margin on the list keeps the two from overlapping.
            lp.topMargin = AutoSizeUtils.dp2px(getContext(), 60);
            mRv.requestLayout();
            rvSelectorPlay.setVisibility(View.VISIBLE);
            // A tap on a filter reports the play id back, which reloads the list for that filter.
            CurrentBetSelectorPlayRvAdapter adapter = new CurrentBetSelectorPlayRvAdapter(getContext(), list) {
                @Override
                public void updateSelectorPlay(String playId) {
                    selectorAgainRequest(playId);
                }
            };
            rvSelectorPlay.setAdapter(adapter);
        } else if (rvSelectorPlay != null) {
            //当数据没有或者出现了异常的时候
            rvSelectorPlay.setVisibility(View.GONE);
            // Hides the empty row and removes the margin so the list fills the layout again.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRv.getLayoutParams();
            lp.topMargin = 0;
            mRv.requestLayout();
        }
    }

    /**
     * Before the presenter exists only the id is stored, and the first getData in initView picks
     * it up.
     */
    public void selectorAgainRequest(String playId) {
        this.mPlayId = playId;
        if (mPresenter != null) {
            //重置adapter对象,重新加载数据
            mRvAdapter = null;
            // Clearing the adapter makes the answer to this page-0 request replace the list
            // instead of being appended to it.
            getData(false, 0, playId);
        }
    }

    /**
     * pageIndex is 0 for a first page or the adapter's nextPage for load-more; the result is true
     * when mTag matches no tab.
     */
    private boolean getData(boolean isRefresh, int pageIndex, String playId) {
        boolean isData = true;
        switch (mTag) {
            case CurrentBetFragment.CURRENT_FRAGMENT_TAG_FOLLOWING:
                isData = mPresenter.getCurrentListByFollow(isRefresh, pageIndex, playId);
                break;
            case CurrentBetFragment.CURRENT_FRAGMENT_TAG_FOOTBALL:
                isData = mPresenter.getCurrentListByFootball(isRefresh, pageIndex, playId);
                break;
            case CurrentBetFragment.CURRENT_FRAGMENT_TAG_BASKETBALL:
                isData = mPresenter.getCurrentListByBasketball(isRefresh, pageIndex, playId);
                break;
        }
        return isData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowedUpdate(EventbusModel model) {
        // A followed-list change triggers a pull refresh, but only on the following tab.
        if (model.getType() == EventbusModel.TYPE_APP_FOLLOWED_UPDATE) {
            if (mTag == CurrentBetFragment.CURRENT_FRAGMENT_TAG_FOLLOWING) {
                mPullToRefreshView.autoRefresh();
            }
        } else if (model.getType() == 1) {
            if (mTag == CurrentBetFragment.CURRENT_FRAGMENT_TAG_FOLLOWING) {
                // Page 0 replaces the list, as after a filter change.
                mRvAdapter = null;
                mPresenter.getCurrentListByFollow(false, 0, mPlayId);
            }
        }
    }

    @Override
    public void updateData(BaseBean baseBean) {
        CurrentListBean bean = (CurrentListBean) baseBean;
        mPullToRefreshView.finishRefresh();
        // For example, after a filter change mRvAdapter is null, so page 0 builds a new adapter; a
        // later load-more response without refresh is appended.
        if (mPresenter.getIsRefresh() || mRvAdapter == null) {
            mRvAdapter = new HomeHotRecommendRvAdapter(getContext(), bean.getData(), false) {
                @Override
                protected void loadMoreData(int nextPage) {
                    // Reads mPlayId at call time, so load-more keeps the filter that is currently
                    // chosen.
                    CurrentChildFragment.this.getData(false, nextPage, mPlayId);
                }
            };
            mRv.setAdapter(mRvAdapter);
        } else {
            mRvAdapter.addLoadMoreData(bean.getData(), mRv);
        }
    }

    @Override
    public void onHttpException(int code, String message) {
        mPullToRefreshView.finishRefresh();
        ToastUtil.showToastByIOS(getContext(), message);
    }

    @Override
    public void onRefreshFailure(String message) {
        mPullToRefreshView.finishRefresh();
        ToastUtil.showToastByIOS(getContext(), message);
    }

    @Override
    public void loadMoreFailure() {
        if (mRvAdapter != null) {
            mRvAdapter.updateLoadMoreFailure();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The filter row belongs to this view; the next view gets its own.
        rvSelectorPlay = null;
    }

    @Override
    protected boolean isPullRefresh() {
        return true;
    }
}
