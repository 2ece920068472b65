/*
 * Binds ScreenShotShareActivity's ten view fields to their layout views and sends clicks on the
 * Facebook, system-share and cancel buttons to its onViewClicked. It must be built on the UI
 * thread after setContentView, because each required lookup fails if an id is missing or has
 * another view type. unbind clears those fields and the three click listeners, and it throws if
 * called a second time.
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

import fcd.manCanConquerNature.R;

public class ScreenShotShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks a binding that was already
   * cleared.
   */
  private ScreenShotShareActivity target;

  /**
   * Held only so unbind can detach the Facebook button's listener; the next two fields do the same
   * for the system-share and cancel buttons.
   */
  private View view7f0700b2;

  private View view7f0700b8;

  private View view7f0700b1;

  @UiThread
  public ScreenShotShareActivity_ViewBinding(ScreenShotShareActivity target) {
    // Searches from the window's decor view, so it finds the content set by setContentView and
    // anything else in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenShotShareActivity_ViewBinding(final ScreenShotShareActivity target, View source) {
    this.target = target;

    View view;
    target.dialogScreenShotLayout = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_layout_main, "field 'dialogScreenShotLayout'", RelativeLayout.class);
    target.dialogScreenShotShareLayoutShowMain = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_layout_show_main, "field 'dialogScreenShotShareLayoutShowMain'", LinearLayout.class);
    // Field names and ids differ here: dialogScreenShotShareIv is the "_show" image, while the
    // "Hide" fields map to the "_hide" views.
    target.dialogScreenShotShareIv = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_iv_show, "field 'dialogScreenShotShareIv'", ImageView.class);
    target.dialogScreenShotShareLayout = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_layout_show, "field 'dialogScreenShotShareLayout'", RelativeLayout.class);
    target.dialogScreenShareBottomLayout = Utils.findRequiredViewAsType(source, R.id.dialog_screen_share_bottom_layout_show, "field 'dialogScreenShareBottomLayout'", LinearLayout.class);
    target.dialogScreenShotShareIvHide = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_iv_hide, "field 'dialogScreenShotShareIvHide'", ImageView.class);
    target.dialogScreenShareBottomLayoutHide = Utils.findRequiredViewAsType(source, R.id.dialog_screen_share_bottom_layout_hide, "field 'dialogScreenShareBottomLayoutHide'", LinearLayout.class);
    // This is the layout that both share actions capture as the shared bitmap.
    target.dialogScreenShotShareLayoutHide = Utils.findRequiredViewAsType(source, R.id.dialog_screen_shot_share_layout_hide_main, "field 'dialogScreenShotShareLayoutHide'", LinearLayout.class);
    target.tvAppTips = Utils.findRequiredViewAsType(source, R.id.dialog_screen_share_app_tips, "field 'tvAppTips'", TextView.class);
    target.tvAppTipsBig = Utils.findRequiredViewAsType(source, R.id.dialog_screen_share_app_tips_big, "field 'tvAppTipsBig'", TextView.class);
    // The three buttons get no fields and exist here only as click sources. Each one calls the
    // single onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.dialog_screen_shot_share_fb, "method 'onViewClicked'");
    view7f0700b2 = view;
    // Debouncing ignores a second click that arrives before the next frame, so a double tap does
    // not start two shares or two finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_screen_shot_share_model, "method 'onViewClicked'");
    view7f0700b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_screen_shot_share_cancel, "method 'onViewClicked'");
    view7f0700b1 = view;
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
    ScreenShotShareActivity target = this.target;
    // A second call throws, because the fields below were already cleared and the stored views
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogScreenShotLayout = null;
    target.dialogScreenShotShareLayoutShowMain = null;
    target.dialogScreenShotShareIv = null;
    target.dialogScreenShotShareLayout = null;
    target.dialogScreenShareBottomLayout = null;
    target.dialogScreenShotShareIvHide = null;
    target.dialogScreenShareBottomLayoutHide = null;
    target.dialogScreenShotShareLayoutHide = null;
    target.tvAppTips = null;
    target.tvAppTipsBig = null;

    // Detaching the listeners stops the buttons from reaching the activity through the anonymous
    // listeners after unbind.
    view7f0700b2.setOnClickListener(null);
    view7f0700b2 = null;
    view7f0700b8.setOnClickListener(null);
    view7f0700b8 = null;
    view7f0700b1.setOnClickListener(null);
    view7f0700b1 = null;
  }
}
