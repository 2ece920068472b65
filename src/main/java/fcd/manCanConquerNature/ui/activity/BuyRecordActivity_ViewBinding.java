/*
 * Connects BuyRecordActivity's annotated fields and click handler to views in its layout, and
 * later disconnects them. The constructor looks up each required view by id and casts it to the
 * field's type. It routes clicks on the back and empty-state buttons to onViewClicked through
 * debouncing listeners. unbind reverses this: it nulls the activity's fields and detaches the
 * listeners, and it can succeed only once.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;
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

public class BuyRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign that it was already
   * called.
   */
  private BuyRecordActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set on these views.
   */
  private View btnBackView;
  private View includeEmptyBtnRetryView;

  @UiThread
  public BuyRecordActivity_ViewBinding(BuyRecordActivity target) {
    // Roots the lookup at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyRecordActivity_ViewBinding(final BuyRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.buyRecordRv = Utils.findRequiredViewAsType(source, R.id.buy_record_rv, "field 'buyRecordRv'", RecyclerView.class);
    target.includeEmptyTvHint = Utils.findRequiredViewAsType(source, R.id.include_empty_tv_hint, "field 'includeEmptyTvHint'", TextView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.buyRecordPullRefresh = Utils.findRequiredViewAsType(source, R.id.buy_record_pull_refresh, "field 'buyRecordPullRefresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_empty_btn_retry, "method 'onViewClicked'");
    includeEmptyBtnRetryView = view;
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
    BuyRecordActivity target = this.target;
    // A second unbind fails immediately instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyRecordRv = null;
    target.includeEmptyTvHint = null;
    target.includeStateLayout = null;
    target.buyRecordPullRefresh = null;
    target.tvTitle = null;

    // Removing each listener drops the anonymous class's reference to the activity through target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    includeEmptyBtnRetryView.setOnClickListener(null);
    includeEmptyBtnRetryView = null;
  }
}
