/*
 * Wires a ProjectDetailActivity to its layout by finding each view by id, storing it in the
 * matching activity field and attaching click handlers that call back into the activity. The icon,
 * name and follow views are both stored and clickable, so each is looked up once and then cast.
 * The back, price and share views only get listeners. Five handlers pass the tapped view to
 * onViewClicked(View), while the follow button calls the no-argument onViewClicked. unbind runs
 * once, after which the activity's view fields are null and every listener set here is removed.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.views.ObliqueLayoutView;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Needed so unbind can reach the activity's fields; unbind sets it to null to mark the binding
   * as released.
   */
  private ProjectDetailActivity target;

  /**
   * References to each view that got a listener, kept only so unbind can remove those listeners
   * again.
   */
  private View viewIcon;
  private View viewName;

  private View viewFollow;

  private View viewBack;

  private View viewPrice;

  private View viewShare;

  /**
   * Convenience constructor rooted at the decor view. Call it only after setContentView, because
   * every lookup below is required and throws when its id is absent.
   */
  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException with a message
    // quoting the field description, which points to the broken layout entry.
    target.includeNetStateLayout =
        Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeNetStateLayout'", RelativeLayout.class);
    // One lookup serves both the field and the listener, which is why the description names both;
    // castView then checks the type without searching the view tree again.
    view = Utils.findRequiredView(source, R.id.expert_user_home_iv_icon, "field 'mIvIcon' and method 'onViewClicked'");
    target.mIvIcon = Utils.castView(view, R.id.expert_user_home_iv_icon, "field 'mIvIcon'", ImageView.class);
    viewIcon = view;
    // The listener is debounced: repeat taps made before the main thread re-enables clicks are
    // ignored, so a quick double tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name label shares the icon's handler, so a tap on either reaches onViewClicked(View),
    // and the activity must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.expert_user_home_tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.expert_user_home_tv_name, "field 'mTvName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expert_user_btn_follow, "field 'expertUserBtnFollow' and method 'onViewClicked'");
    target.expertUserBtnFollow = Utils.castView(view, R.id.expert_user_btn_follow, "field 'expertUserBtnFollow'", TextView.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the no-argument onViewClicked overload, so the activity cannot see which view
        // fired; renaming or removing that overload breaks this call.
        target.onViewClicked();
      }
    });
    // From here the fields are display-only: they are stored but get no listener, so unbind only
    // needs to null them.
    target.mTvTipList =
        Utils.findRequiredViewAsType(source, R.id.expert_info_tv_tip_list, "field 'mTvTipList'", TextView.class);
    target.mTvRed =
        Utils.findRequiredViewAsType(source, R.id.expert_info_tv_red, "field 'mTvRed'", TextView.class);
    target.mTvShooting =
        Utils.findRequiredViewAsType(source, R.id.expert_user_home_tv_shooting, "field 'mTvShooting'", TextView.class);
    target.projectDetailPlayName =
        Utils.findRequiredViewAsType(source, R.id.project_detail_play_name, "field 'projectDetailPlayName'", TextView.class);
    target.projectDetailTvTime =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_time, "field 'projectDetailTvTime'", TextView.class);
    target.projectDetailIvHostAvatar =
        Utils.findRequiredViewAsType(source, R.id.project_detail_iv_host_avatar, "field 'projectDetailIvHostAvatar'", ImageView.class);
    target.projectDetailTvHostName =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_host_name, "field 'projectDetailTvHostName'", TextView.class);
    target.projectDetailIvAwayAvatar =
        Utils.findRequiredViewAsType(source, R.id.project_detail_iv_away_avatar, "field 'projectDetailIvAwayAvatar'", ImageView.class);
    target.projectDetailTvAwayName =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_away_name, "field 'projectDetailTvAwayName'", TextView.class);
    target.projectDetailTvResultDetail =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_result_detail, "field 'projectDetailTvResultDetail'", TextView.class);
    target.projectDetailIvResultLock =
        Utils.findRequiredViewAsType(source, R.id.project_detail_iv_result_lock, "field 'projectDetailIvResultLock'", ImageView.class);
    target.projectDetailTvResultResult =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_result_result, "field 'projectDetailTvResultResult'", TextView.class);
    target.projectDetailTvCutOffTime =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_cut_off_time, "field 'projectDetailTvCutOffTime'", TextView.class);
    target.projectDetailTvPrediction =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_prediction, "field 'projectDetailTvPrediction'", TextView.class);
    target.projectDetailIvPredictionLock =
        Utils.findRequiredViewAsType(source, R.id.project_detail_iv_prediction_lock, "field 'projectDetailIvPredictionLock'", ImageView.class);
    target.projectDetailIvResultIcon =
        Utils.findRequiredViewAsType(source, R.id.project_detail_iv_result_icon, "field 'projectDetailIvResultIcon'", ImageView.class);
    target.expertInfoLayoutSucceed =
        Utils.findRequiredViewAsType(source, R.id.expert_info_layout_succeed, "field 'expertInfoLayoutSucceed'", LinearLayout.class);
    // Stored as the library's SmartRefreshLayout type; if the layout declares a different class at
    // this id, the type check throws.
    target.mPullRefresh =
        Utils.findRequiredViewAsType(source, R.id.expert_info_pull_refresh, "field 'mPullRefresh'", SmartRefreshLayout.class);
    target.projectDetailTvCutOffTime2 =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_cut_off_time2, "field 'projectDetailTvCutOffTime2'", TextView.class);
    target.projectDetailTvPrice =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_price, "field 'projectDetailTvPrice'", TextView.class);
    target.mLayoutPrice =
        Utils.findRequiredViewAsType(source, R.id.project_detail_layout_price_layout, "field 'mLayoutPrice'", LinearLayout.class);
    target.mLayoutResult =
        Utils.findRequiredViewAsType(source, R.id.project_detail_result_layout, "field 'mLayoutResult'", LinearLayout.class);
    target.mLayoutShareBottom =
        Utils.findRequiredViewAsType(source, R.id.expert_info_layout_share_bottom, "field 'mLayoutShareBottom'", RelativeLayout.class);
    target.mLayoutMain =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tlayout_main, "field 'mLayoutMain'", LinearLayout.class);
    target.mTvScore =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_score, "field 'mTvScore'", TextView.class);
    target.mBannerLayout =
        Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'mBannerLayout'", RelativeLayout.class);
    // ObliqueLayoutView is the app's own view class, and the layout must use it at this id for the
    // type check to pass.
    target.mOblique =
        Utils.findRequiredViewAsType(source, R.id.project_detail_oblique, "field 'mOblique'", ObliqueLayoutView.class);
    target.mLayoutMoney =
        Utils.findRequiredViewAsType(source, R.id.project_detail_layout_money, "field 'mLayoutMoney'", RelativeLayout.class);
    target.mTvFirstFree =
        Utils.findRequiredViewAsType(source, R.id.project_detail_tv_first_free, "field 'mTvFirstFree'", TextView.class);
    // Back, price and share are listened to but never stored in an activity field, so these local
    // view fields are the only references kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // project_detail_layout_price is the clickable area and is distinct from
    // project_detail_layout_price_layout, which is stored in mLayoutPrice above; mixing up the two
    // changes which view reacts to taps.
    view = Utils.findRequiredView(source, R.id.project_detail_layout_price, "method 'onViewClicked'");
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fails fast on a second call. Clearing this.target before nulling the fields means a repeated
   * unbind cannot touch an activity that was already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected along with the activity, and makes any
    // later use of them fail with NullPointerException rather than act on a detached view.
    target.includeNetStateLayout = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.expertUserBtnFollow = null;
    target.mTvTipList = null;
    target.mTvRed = null;
    target.mTvShooting = null;
    target.projectDetailPlayName = null;
    target.projectDetailTvTime = null;
    target.projectDetailIvHostAvatar = null;
    target.projectDetailTvHostName = null;
    target.projectDetailIvAwayAvatar = null;
    target.projectDetailTvAwayName = null;
    target.projectDetailTvResultDetail = null;
    target.projectDetailIvResultLock = null;
    target.projectDetailTvResultResult = null;
    target.projectDetailTvCutOffTime = null;
    target.projectDetailTvPrediction = null;
    target.projectDetailIvPredictionLock = null;
    target.projectDetailIvResultIcon = null;
    target.expertInfoLayoutSucceed = null;
    target.mPullRefresh = null;
    target.projectDetailTvCutOffTime2 = null;
    target.projectDetailTvPrice = null;
    target.mLayoutPrice = null;
    target.mLayoutResult = null;
    target.mLayoutShareBottom = null;
    target.mLayoutMain = null;
    target.mTvScore = null;
    target.mBannerLayout = null;
    target.mOblique = null;
    target.mLayoutMoney = null;
    target.mTvFirstFree = null;

    // Removing the listeners matters because each anonymous listener captures the activity; the
    // local view fields are then nulled so the binding itself holds nothing.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
