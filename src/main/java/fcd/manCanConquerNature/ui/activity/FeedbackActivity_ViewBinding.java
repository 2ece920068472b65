/*
 * Binds FeedbackActivity's tab strip and pager by id and sends back button clicks to
 * onViewClicked. unbind clears the fields and detaches the listener, and a second call throws.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.views.CurrentBetSlidingTabStripExtends;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view11b6;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the activity's window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups fail if the layout lacks the id or holds another view type there.
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.feedback_sliding_tab, "field 'mSlidingTab'", CurrentBetSlidingTabStripExtends.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.feedback_view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view11b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTab = null;
    target.mViewPager = null;

    // Detaching the listener keeps the back button from calling the released activity.
    view11b6.setOnClickListener(null);
    view11b6 = null;
  }
}
