/*
 * Binds CurrentBetFragment's tab strip and pager fields to views found by id in source; the lookup
 * fails when a view is missing or of the wrong type. unbind nulls those fields and drops the
 * target.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.views.CurrentBetSlidingTabStripExtends;

public class CurrentBetFragment_ViewBinding implements Unbinder {
  private CurrentBetFragment target;

  @UiThread
  public CurrentBetFragment_ViewBinding(CurrentBetFragment target, View source) {
    this.target = target;

    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.current_bet_sliding_tab, "field 'mSlidingTab'", CurrentBetSlidingTabStripExtends.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.current_bet_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentBetFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
