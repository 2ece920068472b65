/*
 * Connects SettingActivity's annotated fields and its onViewClicked handler to the layout. The
 * constructor finds each view by id and casts it to the field's type. For the six clickable ids it
 * sets a debounced listener that passes the view to onViewClicked, and unbind undoes both steps.
 * Only the log-out row is both a field and a click source. The back, terms, privacy, language and
 * about rows are click-only, and the switch and the text labels are field-only. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package fcd.manCanConquerNature.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.views.SwitchView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, after which a second unbind throws.
   */
  private SettingActivity target;

  /**
   * Each of the six view fields keeps one click source, so that unbind can detach its listener
   * later.
   */
  private View view2131165279;

  private View view2131165712;

  private View view2131165713;

  private View view2131165714;

  private View view2131165716;

  private View view2131165717;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing or the view is not a SwitchView. The quoted
    // text names the field in that error.
    target.settingSwitchPush = Utils.findRequiredViewAsType(source, R.id.setting_switch_push, "field 'settingSwitchPush'", SwitchView.class);
    // The log-out row is looked up once, then cast for the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.setting_layout_log_out, "field 'settingLayoutLogOut' and method 'onViewClicked'");
    target.settingLayoutLogOut = Utils.castView(view, R.id.setting_layout_log_out, "field 'settingLayoutLogOut'", RelativeLayout.class);
    view2131165713 = view;
    // Every listener passes on the clicked view, so onViewClicked can choose its branch by id. The
    // debouncing filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels are field-only; initView fills in their text.
    target.settingTitle = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'settingTitle'", TextView.class);
    target.settingNotification = Utils.findRequiredViewAsType(source, R.id.setting_notification, "field 'settingNotification'", TextView.class);
    target.settingTermsOfUse = Utils.findRequiredViewAsType(source, R.id.setting_terms_of_use, "field 'settingTermsOfUse'", TextView.class);
    target.settingPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.setting_privacy_policy, "field 'settingPrivacyPolicy'", TextView.class);
    target.settingAboutUs = Utils.findRequiredViewAsType(source, R.id.setting_about_us, "field 'settingAboutUs'", TextView.class);
    target.settingSwitchLanguage = Utils.findRequiredViewAsType(source, R.id.setting_switch_language, "field 'settingSwitchLanguage'", TextView.class);
    target.settingLogOut = Utils.findRequiredViewAsType(source, R.id.setting_log_out, "field 'settingLogOut'", TextView.class);
    // From here on the bindings are click-only: no field is assigned, and each view is kept only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131165279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_terms_of_use, "method 'onViewClicked'");
    view2131165717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_privacy, "method 'onViewClicked'");
    view2131165714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_switch_language, "method 'onViewClicked'");
    view2131165716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout_about_us, "method 'onViewClicked'");
    view2131165712 = view;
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
    SettingActivity target = this.target;
    // Calling unbind twice throws instead of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first. Then each listener is removed before its reference is dropped.
    // The listeners capture target, so leaving them attached would keep the activity reachable
    // from its views.
    target.settingSwitchPush = null;
    target.settingLayoutLogOut = null;
    target.settingTitle = null;
    target.settingNotification = null;
    target.settingTermsOfUse = null;
    target.settingPrivacyPolicy = null;
    target.settingAboutUs = null;
    target.settingSwitchLanguage = null;
    target.settingLogOut = null;

    view2131165713.setOnClickListener(null);
    view2131165713 = null;
    view2131165279.setOnClickListener(null);
    view2131165279 = null;
    view2131165717.setOnClickListener(null);
    view2131165717 = null;
    view2131165714.setOnClickListener(null);
    view2131165714 = null;
    view2131165716.setOnClickListener(null);
    view2131165716 = null;
    view2131165712.setOnClickListener(null);
    view2131165712 = null;
  }
}
