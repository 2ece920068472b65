/*
 * Connects RechargeActivity's view fields and back button to the laid-out views. The constructor
 * finds each required view by id under the source view, assigns it to the activity field and wires
 * the back button to onViewClicked; unbind clears all of it.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View btnBack;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has run, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the text
    // names the field in that error.
    target.buyRecordRv = Utils.findRequiredViewAsType(source, R.id.buy_record_rv, "field 'buyRecordRv'", RecyclerView.class);
    target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
    target.buyRecordPullRefresh = Utils.findRequiredViewAsType(source, R.id.buy_record_pull_refresh, "field 'buyRecordPullRefresh'", SmartRefreshLayout.class);
    target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBack = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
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
    RechargeActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyRecordRv = null;
    target.includeStateLayout = null;
    target.buyRecordPullRefresh = null;
    target.includeProgressLoading = null;

    // Removing the listener drops the button's reference to the activity.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
