/*
 * Binds the main screen's layout to a MainActivity. The constructor finds the icon, label and
 * background views by id and stores them in the activity's fields. It then gives the four tab
 * layouts click handlers that all forward the tapped view to the activity's onViewClicked. unbind
 * reverses this: it nulls those fields and removes each listener, and it may be called only once
 * per binding.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;

/**
 * Keeps the activity and the four clickable layouts so that unbind can later detach exactly the
 * listeners set here.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewHomeLayout;
  private View viewCurrentLayout;

  private View viewExpertLayout;

  private View viewMyLayout;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set, or every required lookup fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing from the layout or
    // the view is not of the given class; the quoted text names the field in that error.
    target.mainButIvHome =
        Utils.findRequiredViewAsType(source, R.id.main_but_iv_home, "field 'mainButIvHome'", ImageView.class);
    target.mainButTvHome =
        Utils.findRequiredViewAsType(source, R.id.main_but_tv_home, "field 'mainButTvHome'", TextView.class);
    target.mainButIvCurrent =
        Utils.findRequiredViewAsType(source, R.id.main_but_iv_current, "field 'mainButIvCurrent'", ImageView.class);
    target.mainButTvCurrent =
        Utils.findRequiredViewAsType(source, R.id.main_but_tv_current, "field 'mainButTvCurrent'", TextView.class);
    target.mainButIvExpert =
        Utils.findRequiredViewAsType(source, R.id.main_but_iv_expert, "field 'mainButIvExpert'", ImageView.class);
    target.mainButTvExpert =
        Utils.findRequiredViewAsType(source, R.id.main_but_tv_expert, "field 'mainButTvExpert'", TextView.class);
    target.mainButIvMy =
        Utils.findRequiredViewAsType(source, R.id.main_but_iv_my, "field 'mainButIvMy'", ImageView.class);
    target.mainButTvMy =
        Utils.findRequiredViewAsType(source, R.id.main_but_tv_my, "field 'mainButTvMy'", TextView.class);
    target.mainIvBg = Utils.findRequiredViewAsType(source, R.id.main_iv_bg, "field 'mainIvBg'", ImageView.class);
    // All four tab layouts share one handler, so the activity must tell them apart from the view
    // argument it receives.
    view = Utils.findRequiredView(source, R.id.main_but_layout_home, "method 'onViewClicked'");
    viewHomeLayout = view;
    // The listener is debounced: a second tap that arrives before the main thread re-enables
    // clicks is dropped, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_layout_current, "method 'onViewClicked'");
    viewCurrentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_layout_expert, "method 'onViewClicked'");
    viewExpertLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_but_layout_my, "method 'onViewClicked'");
    viewMyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException instead of nulling
   * fields on an activity that was already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainButIvHome = null;
    target.mainButTvHome = null;
    target.mainButIvCurrent = null;
    target.mainButTvCurrent = null;
    target.mainButIvExpert = null;
    target.mainButTvExpert = null;
    target.mainButIvMy = null;
    target.mainButTvMy = null;
    target.mainIvBg = null;

    // Listeners are removed, not just dereferenced, because each anonymous listener captures the
    // activity and would otherwise keep it reachable from the views.
    viewHomeLayout.setOnClickListener(null);
    viewHomeLayout = null;
    viewCurrentLayout.setOnClickListener(null);
    viewCurrentLayout = null;
    viewExpertLayout.setOnClickListener(null);
    viewExpertLayout = null;
    viewMyLayout.setOnClickListener(null);
    viewMyLayout = null;
  }
}
