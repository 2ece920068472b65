/*
 * Wires ExpertInfoActivity's fields and click handling to views found under a source view. Each
 * field is looked up by id and checked against its type. The follow, back, retry and share views
 * send clicks to onViewClicked through a debouncing listener. unbind reverses all of this by
 * clearing the fields and detaching the listeners, and it can run only once.
 */
package fcd.manCanConquerNature.ui.activity;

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

public class ExpertInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private ExpertInfoActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View view1099;

  private View view11b6;

  private View view0d9f;
  private View view0dc2;

  @UiThread
  public ExpertInfoActivity_ViewBinding(ExpertInfoActivity target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow()
        .getDecorView());
  }

  @UiThread
  public ExpertInfoActivity_ViewBinding(final ExpertInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or the view has another type, so the
    // layout must contain every one of these views.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.fragment_expert_main_lv, "field 'mRv'", RecyclerView.class);
    target.mLayoutSucceed =
        Utils.findRequiredViewAsType(source, R.id.expert_info_layout_succeed, "field 'mLayoutSucceed'", LinearLayout.class);
    target.includeNetStateLayout =
        Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeNetStateLayout'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.expert_user_home_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.expert_user_home_tv_name, "field 'mTvName'", TextView.class);
    target.mTvRed = Utils.findRequiredViewAsType(source, R.id.expert_info_tv_red, "field 'mTvRed'", TextView.class);
    target.mTvTipList = Utils.findRequiredViewAsType(source, R.id.expert_info_tv_tip_list, "field 'mTvTipList'", TextView.class);
    target.mTvShooting = Utils.findRequiredViewAsType(source, R.id.expert_user_home_tv_shooting, "field 'mTvShooting'", TextView.class);
    // The follow button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.expert_user_btn_follow, "field 'expertUserBtnFollow' and method 'onViewClicked'");
    target.expertUserBtnFollow = Utils.castView(view, R.id.expert_user_btn_follow, "field 'expertUserBtnFollow'", TextView.class);
    view1099 = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPullRefresh =
        Utils.findRequiredViewAsType(source, R.id.expert_info_pull_refresh, "field 'mPullRefresh'", SmartRefreshLayout.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.expert_info_layout_main, "field 'mLayoutMain'", LinearLayout.class);
    target.mLayoutShareBottom =
        Utils.findRequiredViewAsType(source, R.id.expert_info_layout_share_bottom, "field 'mLayoutShareBottom'", RelativeLayout.class);
    // Back, retry and share have no field; they are found only to attach the shared handler.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view11b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_empty_btn_retry, "method 'onViewClicked'");
    view0d9f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view0dc2 = view;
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
    ExpertInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLayoutSucceed = null;
    target.includeNetStateLayout = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvRed = null;
    target.mTvTipList = null;
    target.mTvShooting = null;
    target.expertUserBtnFollow = null;
    target.mPullRefresh = null;
    target.mLayoutMain = null;
    target.mLayoutShareBottom = null;

    // Listeners are removed so the views stop calling into the released activity.
    view1099.setOnClickListener(null);
    view1099 = null;
    view11b6.setOnClickListener(null);
    view11b6 = null;
    view0d9f.setOnClickListener(null);
    view0d9f = null;
    view0dc2.setOnClickListener(null);
    view0dc2 = null;
  }
}
