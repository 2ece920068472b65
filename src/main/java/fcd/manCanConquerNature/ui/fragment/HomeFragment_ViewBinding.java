/*
 * Connects HomeFragment to its inflated layout. The constructor finds each view by id, casts it to
 * the field's type and stores it in the fragment. It also gives the six clickable views a listener
 * that forwards to HomeFragment.onViewClicked, and keeps those views here so unbind can detach
 * their listeners. unbind works once per binding: it nulls all sixteen view fields of the fragment
 * and removes the listeners, and a second call throws.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.views.BannerCarouselViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and checks it there to reject a second call.
   */
  private HomeFragment target;

  /**
   * Each of the six View fields holds a clickable view only so that unbind can remove its click
   * listener.
   */
  private View homeIvBannerView;

  private View soccerView;

  private View basketballView;

  private View allMastersView;

  private View allHotView;

  private View shareView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.home_iv_banner, "field 'homeIvBanner' and method 'onViewClicked'");
    target.homeIvBanner = Utils.castView(view, R.id.home_iv_banner, "field 'homeIvBanner'", ImageView.class);
    homeIvBannerView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, then hands the clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.homeRvExpert = Utils.findRequiredViewAsType(source, R.id.home_rv_expert, "field 'homeRvExpert'", RecyclerView.class);
    target.homeRvHot = Utils.findRequiredViewAsType(source, R.id.home_rv_hot, "field 'homeRvHot'", RecyclerView.class);
    target.homeRvNews = Utils.findRequiredViewAsType(source, R.id.home_rv_news, "field 'homeRvNews'", RecyclerView.class);
    target.homeLayoutSucceed = Utils.findRequiredViewAsType(source, R.id.home_layout_succeed, "field 'homeLayoutSucceed'", LinearLayout.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.homePullRefresh = Utils.findRequiredViewAsType(source, R.id.home_pull_refresh, "field 'homePullRefresh'", SmartRefreshLayout.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_title, "field 'mIvTitle'", ImageView.class);
    // Soccer and basketball are both stored in fields and wired to onViewClicked, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.home_btn_soccer, "field 'mBtnSoccer' and method 'onViewClicked'");
    target.mBtnSoccer = Utils.castView(view, R.id.home_btn_soccer, "field 'mBtnSoccer'", ImageView.class);
    soccerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_basketball, "field 'mBtnBasketball' and method 'onViewClicked'");
    target.mBtnBasketball = Utils.castView(view, R.id.home_btn_basketball, "field 'mBtnBasketball'", ImageView.class);
    basketballView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBannerCarouselView = Utils.findRequiredViewAsType(source, R.id.home_banner_pager, "field 'mBannerCarouselView'", BannerCarouselViewPager.class);
    target.tipsPopularMasters = Utils.findRequiredViewAsType(source, R.id.tips_popular_masters, "field 'tipsPopularMasters'", TextView.class);
    target.tipsAll = Utils.findRequiredViewAsType(source, R.id.tips_all, "field 'tipsAll'", TextView.class);
    target.tipsBettingPicks = Utils.findRequiredViewAsType(source, R.id.tips_betting_picks, "field 'tipsBettingPicks'", TextView.class);
    target.tipsPopularAll2 = Utils.findRequiredViewAsType(source, R.id.tips_popular_all2, "field 'tipsPopularAll2'", TextView.class);
    target.tipsTopNew = Utils.findRequiredViewAsType(source, R.id.tips_top_new, "field 'tipsTopNew'", TextView.class);
    // These three buttons have no field in HomeFragment; they are looked up only to attach the
    // click forwarder.
    view = Utils.findRequiredView(source, R.id.home_btn_all_masters, "method 'onViewClicked'");
    allMastersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_all_hot, "method 'onViewClicked'");
    allHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields is what lets HomeFragment's null checks on homePullRefresh tell that
    // its views are gone.
    target.homeIvBanner = null;
    target.homeRvExpert = null;
    target.homeRvHot = null;
    target.homeRvNews = null;
    target.homeLayoutSucceed = null;
    target.includeStateLayout = null;
    target.homePullRefresh = null;
    target.mIvTitle = null;
    target.mBtnSoccer = null;
    target.mBtnBasketball = null;
    target.mBannerCarouselView = null;
    target.tipsPopularMasters = null;
    target.tipsAll = null;
    target.tipsBettingPicks = null;
    target.tipsPopularAll2 = null;
    target.tipsTopNew = null;

    // Each listener holds the fragment, so clearing it stops the view from keeping the fragment
    // reachable.
    homeIvBannerView.setOnClickListener(null);
    homeIvBannerView = null;
    soccerView.setOnClickListener(null);
    soccerView = null;
    basketballView.setOnClickListener(null);
    basketballView = null;
    allMastersView.setOnClickListener(null);
    allMastersView = null;
    allHotView.setOnClickListener(null);
    allHotView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
