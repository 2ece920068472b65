/*
 * Shows one tab of the masters list: it loads experts through ExpertPresenter and renders them in
 * a RecyclerView with pull-to-refresh and paged loading. The tag taken from the arguments picks
 * which list is requested, and it is passed on every request: the first load, a refresh, a reload
 * and each next page. Results arrive in updateData, which either appends a page to the existing
 * adapter or builds a new one. Failures close the refresh indicator and show a toast. EventBus
 * events let the following tab reload itself, and an empty result can switch the parent
 * MastersFragment to the all tab, so this fragment expects to sit inside one.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.bean.ExpertListBean;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.presenter.ExpertPresenter;
import fcd.manCanConquerNature.ui.adapter.BaseLoadMoreRecyclerAdapter;
import fcd.manCanConquerNature.ui.adapter.ExpertRvAdapter;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 大师列表子页面
 */
public class MastersChildFragment extends Fragment implements BaseNormalView {
    /**
     * Argument key that holds the tab tag; when the arguments or the key are missing, the tag
     * falls back to MASTERS_TAG_ALL.
     */
    public static final String ACTION_TAG = "ACTION_TAG";
    @BindView(R.id.expert_rv)
    RecyclerView expertRv;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.home_pull_refresh)
    SmartRefreshLayout homePullRefresh;

    private ExpertRvAdapter mAdapter;
    private ExpertPresenter mPresenter;
    private int mTag;
    /**
     * Cleared after the first empty-list jump, so an empty result switches the parent tab at most
     * once per fragment instance.
     */
    private boolean isFollowedEmptyJump = true; // 如果关注的为空跳转都全部专家
    /**
     * Allows one delayed retry of updateData when data arrives while the views are unbound; it is
     * never set back to true.
     */
    private boolean delayLoadView = true;
    /**
     * Holds the pending delayed retry so that onDestroyView can dispose it.
     */
    private Disposable mDeleayLoadViewSubscriber;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // views are bound; dropping either side leaves a duplicate or stale subscription.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_expert, container, false);
        unbinder = ButterKnife.bind(this, view);
        expertRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mTag = MastersFragment.MASTERS_TAG_ALL;
        if (getArguments() != null) {
            mTag = getArguments().getInt(ACTION_TAG, MastersFragment.MASTERS_TAG_ALL);
        }
        // The anonymous presenter subclass routes the empty-list callback to the parent fragment
        // and the end-of-list callback to this fragment's adapter.
        mPresenter = new ExpertPresenter(this, includeStateLayout, expertRv, homePullRefresh) {
            @Override
            protected void onUpdateEmptyView() {
                // Runs for any tag, not only the following tab, and the cast fails if the parent
                // is not a MastersFragment.
                if (isFollowedEmptyJump) {
                    ((MastersFragment) getParentFragment()).selectorFragment(MastersFragment.MASTERS_TAG_ALL);
                    isFollowedEmptyJump = false;
                }
            }

            @Override
            public void onNoLoadMore(int page) {
                if (mAdapter != null) {
                    mAdapter.updateNoLoadMore();
                }
            }
        };
        // The first load asks for page 0 with the refresh flag false.
        mPresenter.getExpertList(false, 0, mTag);
        homePullRefresh.setOnRefreshListener(refreshLayout -> {
            // A true result closes the indicator at once; otherwise it stays open until updateData
            // or a failure callback closes it.
            if (mPresenter.getExpertList(true, 0, mTag)) {
                homePullRefresh.finishRefresh();
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowedUpdate(EventbusModel emb) {
        // Only the following tab reacts: autoRefresh plays the refresh animation and runs the
        // listener set in onCreateView, while type 1 reloads page 0 without it.
        if (emb.getType() == EventbusModel.TYPE_APP_FOLLOWED_UPDATE
                && mTag == MastersFragment.MASTERS_TAG_FOLLOWING) {
            homePullRefresh.autoRefresh();
        } else if (emb.getType() == 1 && mTag == MastersFragment.MASTERS_TAG_FOLLOWING) {
            // 刷新数据
            mPresenter.getExpertList(false, 0, mTag);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Disposing stops a pending 500 ms retry from calling updateData after the view is gone.
        if (mDeleayLoadViewSubscriber != null) {
            mDeleayLoadViewSubscriber.dispose();
            mDeleayLoadViewSubscriber = null;
        }
    }

    @Override
    public void updateData(BaseBean model) {
        // Null means the views have not been bound yet or have already been cleared by unbind.
        if (homePullRefresh == null) {
            if (delayLoadView) {
                delayLoadView = false;
                // Retries with the same model once, after 500 ms, on the main thread; if the views
                // are still null then, the data is dropped because delayLoadView is now false.
                mDeleayLoadViewSubscriber = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updateData(model));
            }
            return;
        }
        homePullRefresh.finishRefresh();
        ExpertListBean expertListBean = (ExpertListBean) model;
        // Appends only when an adapter exists and the presenter reports that this response is not
        // a refresh; a first load or a refresh replaces the adapter, which discards the old rows.
        if (mAdapter != null && !mPresenter.getIsRefresh()) {
            mAdapter.addLoadMoreData(expertListBean.getData(), expertRv);
        } else {
            mAdapter = new ExpertRvAdapter(getActivity(), expertListBean.getData()) {
                @Override
                protected void loadMoreData(int page) {
                    // The adapter supplies the next page number; the request goes through the same
                    // presenter, and its result comes back to updateData as an append.
                    mPresenter.getExpertList(false, page, mTag);
                }
            };
            expertRv.setAdapter(mAdapter);

            mAdapter.setItemClickListener(new BaseLoadMoreRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClickListener(int position, View view) {
                    // Opens the expert's detail screen using the uid of the tapped row, then logs
                    // a click event.
                    ActivityJumpUtils.jump(getActivity(), ActivityJumpUtils.ACTIVITY_JUMP_TYPE_EXPERT_INFO, mAdapter.getItem(position).getUid(), null);
                    AppsFlyerEventUtil.eventAppsFlyer(getContext(), "MASTERS_CLICK_ITEM");
                }
            });
        }
    }

    @Override
    public void onHttpException(int code, String msg) {
        // Null once the view is destroyed: there is no screen left to show the failure on.
        if (homePullRefresh == null) {
            return;
        }
        ToastUtil.showToastByIOS(getActivity(), msg);
        homePullRefresh.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String msg) {
        // Uses the same guard as onHttpException.
        if (homePullRefresh == null) {
            return;
        }
        ToastUtil.showToastByIOS(getActivity(), msg);
        homePullRefresh.finishRefresh();
    }

    @Override
    public void loadMoreFailure() {
        mAdapter.updateLoadMoreFailure();
    }
}
