/*
 * Settings screen that reflects on a toggle whether the system allows this app's notifications. It
 * also links to the terms, privacy and about pages, opens a language picker and logs the user out.
 * The toggle never changes any setting itself: flipping it sends the user to the system
 * notification page, and onResume reads the real state again on return. initView sets the labels
 * through ResourceUtils and runs again whenever a language-switch event arrives on EventBus. For
 * that reason the activity registers on the bus in onCreate and unregisters in onDestroy.
 */
package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.model.MyModel;
import fcd.manCanConquerNature.ui.dialog.SwitchLanguageDialog;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.NotificationSettingUtil;
import fcd.manCanConquerNature.utils.ToastUtil;
import fcd.manCanConquerNature.views.SwitchView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_switch_push)
    SwitchView settingSwitchPush;
    @BindView(R.id.setting_layout_log_out)
    RelativeLayout settingLayoutLogOut;
    @BindView(R.id.setting_title)
    TextView settingTitle;
    @BindView(R.id.setting_notification)
    TextView settingNotification;
    @BindView(R.id.setting_terms_of_use)
    TextView settingTermsOfUse;
    @BindView(R.id.setting_privacy_policy)
    TextView settingPrivacyPolicy;
    @BindView(R.id.setting_about_us)
    TextView settingAboutUs;
    @BindView(R.id.setting_switch_language)
    TextView settingSwitchLanguage;
    @BindView(R.id.setting_log_out)
    TextView settingLogOut;

    /**
     * The most recently read notification state. It is only used to set the switch.
     */
    private boolean isPush;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Registered in onCreate and unregistered in onDestroy, so language-switch events arrive
        // for the whole life of the screen.
        EventBus.getDefault().register(this);


        isPush = NotificationSettingUtil.isNotificationEnabled(this);
        settingSwitchPush.setSwitch(isPush);

        // The new switch value is ignored. The user changes the real setting on the system page,
        // and onResume reads it back.
        settingSwitchPush.setOnSwitchListener((isSwitch) -> {
            NotificationSettingUtil.jumpNotificationSetting(mContext);
        });

        // The log-out row is hidden when no user is stored app-wide.
        if (BaseApplication.getUserInfo() == null) {
            settingLayoutLogOut.setVisibility(View.GONE);
        }

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the switch each time the screen comes back, for example after the system
        // notification page, so that it matches the system state.
        if (settingSwitchPush != null) {
            isPush = NotificationSettingUtil.isNotificationEnabled(this);
            settingSwitchPush.setSwitch(isPush);
        }
    }


    /**
     * Sets every label from ResourceUtils. Because this runs again on each language switch, any
     * text that depends on the language must be set here.
     */
    private void initView() {
        settingTitle.setText(ResourceUtils.hcString(R.string.setting_title));
        settingNotification.setText(ResourceUtils.hcString(R.string.setting_notification));
        settingTermsOfUse.setText(ResourceUtils.hcString(R.string.setting_terms_of_use));
        settingPrivacyPolicy.setText(ResourceUtils.hcString(R.string.setting_privacy_policy));
        settingAboutUs.setText(ResourceUtils.hcString(R.string.setting_about_us));
        settingSwitchLanguage.setText(ResourceUtils.hcString(R.string.setting_switch_language));
        settingLogOut.setText(ResourceUtils.hcString(R.string.setting_log_out));
    }

    @OnClick({R.id.btn_back, R.id.setting_layout_log_out, R.id.setting_layout_terms_of_use, R.id.setting_layout_privacy, R.id.setting_layout_switch_language, R.id.setting_layout_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.setting_layout_log_out:
                // The SDK login session ends right away, whatever the outcome of the server logout
                // below.
                LoginManager.getInstance().logOut();
                // Both failure callbacks only show a toast, so the row stays visible and the
                // screen stays open for another try.
                MyModel.logout(new BaseNormalCallBack() {
                    @Override
                    public void onHttpException(int responseCode, String s) {
                        ToastUtil.showToastByIOS(mContext, s);
                    }

                    @Override
                    public void onGetDataFailure(String error) {
                        ToastUtil.showToastByIOS(mContext, error);
                    }

                    @Override
                    public void onGetDataSucceed(BaseBean baseBean) {
                        // On success the row is hidden, an EventbusModel of type 1 is posted to
                        // subscribers, and then the screen closes.
                        settingLayoutLogOut.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventbusModel(1, 0));
                        finish();
                    }
                });
                break;
            case R.id.setting_layout_terms_of_use:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE);
                break;
            case R.id.setting_layout_privacy:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY);
                break;
            case R.id.setting_layout_switch_language:
                // A new dialog is created on each tap.
                SwitchLanguageDialog switchLanguageDialog = new SwitchLanguageDialog(mContext);
                switchLanguageDialog.show();
                break;
            case R.id.setting_layout_about_us:
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_ABOUT_US);
                break;
        }
    }

    /**
     * Runs on the main thread whatever thread posted the event, since initView touches views.
     * Events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchLanguage(EventbusModel eventbusModel) {
        if (eventbusModel.getType() == EventbusModel.TYPE_SWITCH_LAGUAGE) {
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
