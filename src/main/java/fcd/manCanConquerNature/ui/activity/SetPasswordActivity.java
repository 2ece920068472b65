/*
 * Final step of an email sign-up or password-recovery flow. The screen reads the email, code and
 * flow type from its launching intent, lets the user type the password and show or hide it, then
 * submits it to one of two account endpoints chosen by the flow type. onCreate binds the views
 * before initView sets their texts, builds the two clickable agreement links and adds a watcher
 * that greys the finish button while the field is empty. The visible loading overlay also marks a
 * request in flight and blocks repeat submits. On success the returned user is stored app-wide and
 * broadcast over EventBus, and then the screen closes.
 */
package fcd.manCanConquerNature.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.bean.UserInfoBean;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.StringUtils;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity {
    /**
     * Intent extra keys that the launcher sets. ACTION_TYPE is required; the email and code extras
     * go into the request unchanged.
     */
    public final static String ACTION_TYPE = "ACTION_TYPE";
    public final static String ACTION_EMAIL = "ACTION_EMAIL";
    public final static String ACTION_CODE = "ACTION_CODE";
    /**
     * Values for ACTION_TYPE. Only TYPE_RECOVERY_PWD is ever compared, so any other non-empty
     * value, TYPE_SIGN_UP included, selects the register endpoint.
     */
    public final static String TYPE_SIGN_UP = "email";
    public final static String TYPE_RECOVERY_PWD = "resetpwd";
    /**
     * All three are read once in onCreate. After that mType is non-empty, because an empty type
     * finishes the activity before initView runs.
     */
    private String mType;
    private String mEmail;
    private String mCode;

    @BindView(R.id.set_password_edt)
    EditText setPasswordEdt;
    @BindView(R.id.set_psd_btn_show_password)
    TextView setPsdBtnShowPassword;
    @BindView(R.id.set_psd_tv_caveat)
    TextView setPsdTvCaveat;
    /**
     * Shows the tips sentence that holds the two clickable agreement links built in initView.
     */
    @BindView(R.id.sign_up_btn_did_not_get_email)
    TextView mTvProtocol;
    /**
     * Loading overlay. Its visibility also acts as the in-flight guard for the finish button.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.set_psd_btn_finish)
    TextView setPsdBtnFinish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_set_password);
        // The views must be bound here, before initView writes to them.
        ButterKnife.bind(this);
        mEmail = getIntent().getStringExtra(ACTION_EMAIL);
        mCode = getIntent().getStringExtra(ACTION_CODE);
        mType = getIntent().getStringExtra(ACTION_TYPE);
        // Without a flow type no endpoint can be chosen, so the screen closes at once. The return
        // keeps initView from running on a finishing activity.
        if (StringUtils.isEmpty(mType)) {
            finish();
            return;
        }

        initView();
    }

    private void initView() {
        String protocolPrivacy = ResourceUtils.hcString(R.string.protocol_privacy_title);
        String protocolService = ResourceUtils.hcString(R.string.protocol_service_title);
        // The set_pass_tips format receives the privacy title and then the service title. The span
        // ranges below are found by searching the finished string for each title, so both titles
        // must appear in it.
        String protocolTips = String.format(ResourceUtils.hcString(R.string.set_pass_tips), protocolPrivacy, protocolService);
        Spannable span = new SpannableString(protocolTips);
        // Each span covers the first occurrence of its title: it starts at indexOf and ends at
        // that index plus the title length. For example, a 14-character title found at index 30
        // spans 30 to 44.
        span.setSpan(new TextClick() {
            @Override
            public void onClick(@NonNull View view) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY);
            }

        }, protocolTips.indexOf(protocolPrivacy), protocolTips.indexOf(protocolPrivacy) + protocolPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextClick() {
            @Override
            public void onClick(@NonNull View view) {
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE);
            }

        }, protocolTips.indexOf(protocolService), protocolTips.indexOf(protocolService) + protocolService.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProtocol.setText(span);
        // LinkMovementMethod passes taps on to the ClickableSpans. Without it the links are drawn
        // but never fire.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitle.setText(ResourceUtils.hcString(R.string.set_pass_title));
        tvTips.setText(ResourceUtils.hcString(R.string.set_pass_title));
        setPsdBtnShowPassword.setText(ResourceUtils.hcString(R.string.login_password_show));
        setPsdTvCaveat.setText(ResourceUtils.hcString(R.string.set_pass_caveat));
        setPsdBtnFinish.setText(ResourceUtils.hcString(R.string.set_pass_finish_btn));
        setPasswordEdt.setHint(ResourceUtils.hcString(R.string.login_password_hint));
        // Only onTextChanged acts. The button background turns grey when the field becomes empty
        // and returns to normal otherwise. This is only a visual cue; the empty check in
        // onViewClicked is what actually stops a submit.
        setPasswordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isEmpty(charSequence.toString())) {
                    setPsdBtnFinish.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                } else {
                    setPsdBtnFinish.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * One handler for the back, show/hide and finish clicks, dispatched on the id of the clicked
     * view.
     */
    @OnClick({R.id.btn_back, R.id.set_psd_btn_finish, R.id.set_psd_btn_show_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.set_psd_btn_show_password:
                String show = ResourceUtils.hcString(R.string.login_password_show);
                // The toggle state is read from the button's own label. If the label reads the
                // show string, the password becomes visible and the label changes to hide, and the
                // reverse otherwise. This works only because initView sets the label to the show
                // string first.
                if (setPsdBtnShowPassword.getText().toString().equals(show)) {
                    setPsdBtnShowPassword.setText(ResourceUtils.hcString(R.string.login_password_hide));
                    setPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // The caret is put after the last character, so typing continues at the end
                    // after the input type changes.
                    setPasswordEdt.setSelection(setPasswordEdt.getText().toString().length());
                } else {
                    setPsdBtnShowPassword.setText(ResourceUtils.hcString(R.string.login_password_show));
                    setPasswordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    setPasswordEdt.setSelection(setPasswordEdt.getText().toString().length());
                }
                break;

            case R.id.set_psd_btn_finish:
                String pwd = setPasswordEdt.getText().toString();
                // A visible overlay means a request is already pending, so repeat taps do nothing.
                // An empty password is ignored as well.
                if (includeProgressLoading.getVisibility() == View.VISIBLE || StringUtils.isEmpty(pwd)) {
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                // Any type other than TYPE_RECOVERY_PWD, sign-up included, posts to the register
                // path.
                String url = mType.equals(TYPE_RECOVERY_PWD) ? "/account/emailRetrievePass" : "/account/emailRegister";
                // Both paths make the same call with the email, password and code. The network
                // work runs on the io scheduler and the callbacks run on the main thread, where
                // they can touch the views.
                BaseRetrofit.getRetrofit().registerEmail(url, mEmail, pwd, mCode, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<BaseBean>() {
                            // Both failure callbacks hide the overlay so the finish button works
                            // again, show the caveat text, and toast the server message or the
                            // exception message.
                            @Override
                            public void onHttpException(int responseCode, String s) {
                                includeProgressLoading.setVisibility(View.GONE);
                                setPsdTvCaveat.setVisibility(View.VISIBLE);
                                ToastUtil.showToastByIOS(mContext, s);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                includeProgressLoading.setVisibility(View.GONE);
                                setPsdTvCaveat.setVisibility(View.VISIBLE);
                                ToastUtil.showToastByIOS(mContext, throwable.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                // The email is saved for the next login and any stored login
                                // password is removed.
                                BaseApplication.getSpUtil().putString("SAVE_LAST_LOGIN_EMAIL", mEmail);
                                BaseApplication.getSpUtil().remove("SAVE_LAST_LOGIN_PASSWORD");
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.become_master_success));
                                includeProgressLoading.setVisibility(View.GONE);
                                // The result is used as the logged-in user's info: it is stored
                                // app-wide and posted to EventBus subscribers, followed by a
                                // TYPE_APP_FOLLOWED_UPDATE event.
                                UserInfoBean userInfoBean = (UserInfoBean) baseBean;
                                BaseApplication.setUserInfo(userInfoBean);
                                EventBus.getDefault().post(userInfoBean);
                                EventBus.getDefault().post(new EventbusModel(EventbusModel.TYPE_APP_FOLLOWED_UPDATE, 0));
                                // finish only schedules teardown, so the analytics event after it
                                // still runs.
                                finish();
                                AppsFlyerEventUtil.eventAppsFlyer(mContext, "LOGIN_Registered_email");
                            }
                        });
                break;
        }
    }


    /**
     * Base for the two agreement links. Each anonymous subclass supplies onClick, and this class
     * draws the link text in a fixed colour with an underline.
     */
    private abstract class TextClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FA4169"));
            ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
