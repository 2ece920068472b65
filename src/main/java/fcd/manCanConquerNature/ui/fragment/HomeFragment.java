/*
 * Builds the home screen from one HomeBean fetched by HomePresenter: a banner carousel, a top
 * banner image, a four-column grid of experts, and lists of hot picks and news. onCreateView binds
 * the views, starts the first fetch and hooks pull-to-refresh to getHomeInfo(true). The presenter
 * answers through updateData or a failure callback, and each of these ends the refresh. Those
 * callbacks can arrive after onDestroyView has unbound the views, so each checks homePullRefresh
 * for null first. The buttons ask MainActivity to select a fragment, open the share dialog or
 * follow the first banner's click target.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.HomeBean;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.presenter.HomePresenter;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.adapter.HomeHotRecommendRvAdapter;
import fcd.manCanConquerNature.ui.adapter.HomeNewsRvAdapter;
import fcd.manCanConquerNature.ui.adapter.HomeTopExpertRvAdapter;
import fcd.manCanConquerNature.ui.dialog.DialogShare;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.GlideRoundTransform;
import fcd.manCanConquerNature.utils.ToastUtil;
import fcd.manCanConquerNature.views.BannerCarouselViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeFragment extends Fragment implements BaseNormalView {

    @BindView(R.id.home_iv_banner)//首页广告
            ImageView homeIvBanner;
    Unbinder unbinder;
    @BindView(R.id.home_rv_expert)
    RecyclerView homeRvExpert;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    @BindView(R.id.home_rv_hot)
    RecyclerView homeRvHot;
    @BindView(R.id.home_rv_news)
    RecyclerView homeRvNews;
    @BindView(R.id.home_layout_succeed)
    LinearLayout homeLayoutSucceed;
    @BindView(R.id.home_pull_refresh)
    SmartRefreshLayout homePullRefresh;
    @BindView(R.id.fragment_home_iv_title)
    ImageView mIvTitle;
    @BindView(R.id.home_btn_soccer)
    ImageView mBtnSoccer;
    @BindView(R.id.home_btn_basketball)
    ImageView mBtnBasketball;
    @BindView(R.id.home_banner_pager)
    BannerCarouselViewPager mBannerCarouselView;
    @BindView(R.id.tips_popular_masters)
    TextView tipsPopularMasters;
    @BindView(R.id.tips_all)
    TextView tipsAll;
    @BindView(R.id.tips_betting_picks)
    TextView tipsBettingPicks;
    @BindView(R.id.tips_popular_all2)
    TextView tipsPopularAll2;
    @BindView(R.id.tips_top_new)
    TextView tipsTopNew;
    private HomePresenter mPresenter;
    /**
     * Holds the latest data from updateData; onViewClicked reads its first banner when the banner
     * image is tapped.
     */
    private HomeBean mHomeBean;
    /**
     * Glide options for the top banner image, built in onCreateView with a GlideRoundTransform
     * given 2dp converted to pixels.
     */
    private RequestOptions options;
    /**
     * Handle to the pending 500 ms retry of updateData, disposed in onDestroyView.
     */
    private Disposable mDeleayLoadViewSubscriber;
    /**
     * Stays true until the first retry is scheduled and is never set back, so a fragment instance
     * gets at most one delayed retry.
     */
    private boolean delayLoadView = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Experts are laid out four per row, while hot picks and news are plain vertical lists.
        homeRvExpert.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        homeRvHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeRvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off for both lists, so they take no part in a parent's nested
        // scrolling. setHasFixedSize tells RecyclerView that their size does not change with the
        // adapter contents.
        homeRvNews.setHasFixedSize(true);
        homeRvNews.setNestedScrollingEnabled(false);
        homeRvHot.setHasFixedSize(true);
        homeRvHot.setNestedScrollingEnabled(false);

        mPresenter = new HomePresenter(this, includeStateLayout, homeLayoutSucceed);
        mPresenter.getHomeInfo(false);

        homePullRefresh.setOnRefreshListener(refreshLayout -> {
            // A true return closes the spinner at once. Otherwise it stays open until updateData
            // or a failure callback calls finishRefresh.
            if (mPresenter.getHomeInfo(true)){
                homePullRefresh.finishRefresh();
            }
        });

        options = new RequestOptions();
        options.transform(new GlideRoundTransform(getContext(), AutoSizeUtils.dp2px(getContext(),2)));
        initView();
        return view;
    }

    /**
     * Sets every localized text and image; tipsAll and tipsPopularAll2 share one string. It runs
     * from onCreateView and again from switchLanguage, so anything that depends on the language
     * belongs here.
     */
    private void initView() {
        tipsPopularMasters.setText(ResourceUtils.hcString(R.string.home_tv_popular_masters));
        tipsAll.setText(ResourceUtils.hcString(R.string.home_tv_all));
        tipsPopularAll2.setText(ResourceUtils.hcString(R.string.home_tv_all));
        tipsBettingPicks.setText(ResourceUtils.hcString(R.string.home_tv_betting_picks));
        tipsTopNew.setText(ResourceUtils.hcString(R.string.home_tv_top_news));

        mIvTitle.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.super_tips_logo));
        mBtnSoccer.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.btn_soccer));
        mBtnBasketball.setImageDrawable(ResourceUtils.hcDrawable(R.mipmap.btn_basketball));
    }




    /**
     * Re-applies the localized texts and images right away, unless the view is gone. The data is
     * refetched only while the fragment is attached.
     */
    public void switchLanguage(){
        // The field is null before onCreateView binds and after onDestroyView unbinds; in both
        // cases there are no views to relabel.
        if (homePullRefresh == null) {
            return;
        }
        initView();
        if (isAdded()){
            // autoRefresh fires the refresh listener set in onCreateView, which calls
            // getHomeInfo(true).
            homePullRefresh.autoRefresh();
        }
    }

    @Override
    public void updateData(BaseBean baseBean) {
        // No views means the fragment is not yet created or sits between onDestroyView and a new
        // onCreateView. The first time, this method calls itself again on the main thread after
        // 500 ms. Any later call drops the data, and that includes the retry if the views are
        // still gone.
        if (homePullRefresh == null) {
            if (delayLoadView) {
                delayLoadView = false;

                mDeleayLoadViewSubscriber = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    updateData(baseBean);
                });
            }
            return;
        }
        homePullRefresh.finishRefresh();
        mHomeBean = (HomeBean) baseBean;

        // An empty banner list hides the carousel; setBanners is called in either case with the
        // current list.
        if (mHomeBean.getData().getBanner().isEmpty()) {
            mBannerCarouselView.setVisibility(View.GONE);
        } else {
            mBannerCarouselView.setVisibility(View.VISIBLE);
        }
        mBannerCarouselView.setBanners(getActivity(), mHomeBean.getData().getBanner());
        // Each response builds fresh adapters, which replaces the previous contents of all three
        // lists.
        HomeTopExpertRvAdapter adapter = new HomeTopExpertRvAdapter(getActivity(), mHomeBean.getData().getExperts());
        homeRvExpert.setAdapter(adapter);
        // A tap on an expert opens the expert info screen with that expert's uid.
        adapter.setItemClickListener(position -> ActivityJumpUtils.jump(getActivity(),ActivityJumpUtils.ACTIVITY_JUMP_TYPE_EXPERT_INFO,adapter.getItem(position).getUid(),null));

        HomeHotRecommendRvAdapter hotRecommendRvAdapter = new HomeHotRecommendRvAdapter(getActivity(), mHomeBean.getData().getHots(), true);
        homeRvHot.setAdapter(hotRecommendRvAdapter);
        HomeNewsRvAdapter homeNewsRvAdapter = new HomeNewsRvAdapter(getActivity(), mHomeBean.getData().getNews());
        homeRvNews.setAdapter(homeNewsRvAdapter);
        // The top image shows banner 0, the same entry onViewClicked follows when it is tapped.
        // With no banners, the image keeps whatever it showed before.
        if (mHomeBean.getData().getBanner().size() > 0) {
            Glide.with(getContext()).load(mHomeBean.getData().getBanner().get(0).getPic()).apply(options).into(homeIvBanner);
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
    public void loadMoreFailure() {

    }

    @Override
    public void onRefreshFailure(String msg) {
        // Uses the same guard as onHttpException, since there is nothing to report on without
        // views.
        if (homePullRefresh == null) {
            return;
        }
        ToastUtil.showToastByIOS(getActivity(), msg);
        homePullRefresh.finishRefresh();
    }

    @OnClick({R.id.home_iv_banner, R.id.home_btn_all_hot, R.id.home_btn_all_masters, R.id.home_btn_share, R.id.home_btn_basketball, R.id.home_btn_soccer})
    public void onViewClicked(View view) {
        // The fragment-selecting buttons act only when the host is MainActivity, but their named
        // events are logged whatever the host is.
        switch (view.getId()) {
            case R.id.home_btn_basketball:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectorCurrentChildFragment(CurrentBetFragment.CURRENT_FRAGMENT_TAG_BASKETBALL);
                }
                break;
            case R.id.home_btn_soccer:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectorCurrentChildFragment(CurrentBetFragment.CURRENT_FRAGMENT_TAG_FOOTBALL);
                }
                break;
            case R.id.home_btn_all_hot:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectorFragment("FRAGMENT_TYPE_CURRENT");
                }
                AppsFlyerEventUtil.eventAppsFlyer(getContext(),"CLICK_MAIN_BETTING_PICKS_ALL");
                break;
            case R.id.home_btn_all_masters:
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).selectorFragment("FRAGMENT_TYPE_EXPERT");
                }

                AppsFlyerEventUtil.eventAppsFlyer(getContext(),"CLICK_MAIN_POPULAR_MASTERS_ALL");
                break;
            case R.id.home_btn_share:
                DialogShare dialogShare = new DialogShare(getContext());
                dialogShare.show();
                AppsFlyerEventUtil.eventAppsFlyer(getContext(),"SHARE");
                break;
            case R.id.home_iv_banner:
                // Follows the click target of banner 0, the one loaded into homeIvBanner. The
                // event is logged even when there is no banner.
                if (mHomeBean.getData().getBanner().size() > 0) {
                    HomeBean.DataBean.BannerBean bannerBean = mHomeBean.getData().getBanner().get(0);
                    ActivityJumpUtils.jump(getActivity(), bannerBean.getClickType(), bannerBean.getClickValueInt(), bannerBean.getClickValueStr());
                }
                AppsFlyerEventUtil.eventAppsFlyer(getContext(),"CLICK_HOME_BANNER");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view. After this, a late updateData takes the null branch
        // instead of touching dead views. The carousel's timer stops with its view.
        mBannerCarouselView.destory();
        // Must come after the destory call above, which needs the carousel field that unbinding
        // sets to null.
        unbinder.unbind();
        // Cancels a retry that is still waiting on its timer and clears the handle.
        if (mDeleayLoadViewSubscriber != null) {
            mDeleayLoadViewSubscriber.dispose();
            mDeleayLoadViewSubscriber = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerCarouselView != null) {
            mBannerCarouselView.destory();
        }
    }


}
