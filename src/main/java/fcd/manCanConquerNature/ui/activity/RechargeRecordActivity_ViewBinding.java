/*
 * Connects RechargeRecordActivity's five view fields and back button to the laid-out views. The
 * constructor looks each view up by id under the source view, assigns it to the activity and wires
 * the back button to onViewClicked through a debouncing listener; unbind reverses this.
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

public class RechargeRecordActivity_ViewBinding implements Unbinder {
  private RechargeRecordActivity target;

  private View btnBack;

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    // The decor view is the root of the search, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.buyRecordRv = Utils.findRequiredViewAsType(source, R.id.buy_record_rv, "field 'buyRecordRv'", RecyclerView.class);
    target.includeEmptyTvHint = Utils.findRequiredViewAsType(source, R.id.include_empty_tv_hint, "field 'includeEmptyTvHint'", TextView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.buyRecordPullRefresh = Utils.findRequiredViewAsType(source, R.id.buy_record_pull_refresh, "field 'buyRecordPullRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.buyRecordRv = null;
    target.includeEmptyTvHint = null;
    target.includeStateLayout = null;
    target.buyRecordPullRefresh = null;

    // The listener is removed so the button no longer holds the activity.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
