/*
 * Runs the login screen. The user signs in with email and password, or through the Facebook SDK,
 * and both paths hand the work to LoginPresenter, which reports back through the BaseNormalView
 * callbacks updateData, onRefreshFailure and onHttpException. The progress overlay
 * mProgressLoading doubles as a busy flag: the email and Facebook entry points return early while
 * it is visible. updateData, onRefreshFailure, onHttpException and the Facebook cancel and error
 * callbacks hide it again. A successful login saves the email, stores the user info, posts login
 * events on EventBus and closes the screen. Two host rows switch the server base URL used by
 * BaseRetrofit and persist that choice.
 */
package fcd.manCanConquerNature.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.EventbusModel;
import fcd.manCanConquerNature.bean.UserInfoBean;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.presenter.LoginPresenter;
import fcd.manCanConquerNature.presenter.PasswordPresenter;
import fcd.manCanConquerNature.ui.dialog.DialogLoginConfirm;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.StringUtils;
import fcd.manCanConquerNature.utils.ToastUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view that LoginPresenter calls back with the outcome of an email or Facebook login
 * attempt.
 */
public class LoginActivity extends BaseActivity implements BaseNormalView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.login_edt_email)
    EditText loginEdtEmail;
    @BindView(R.id.login_edt_password)
    EditText loginEdtPassword;
    @BindView(R.id.login_btn_forget_password)
    TextView loginBtnForgetPassword;
    @BindView(R.id.login_btn_login)
    TextView loginBtnLogin;
    @BindView(R.id.login_tv_sign_up)
    TextView loginTvSignUp;
    @BindView(R.id.login_btn_show_password)
    TextView mTvPasswordShow;
    /**
     * Its visibility is read as "a login request is in flight" by loginFacebook and the email
     * branch of onViewClicked, so every path that ends an attempt must set it back to GONE.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout mProgressLoading;
    @BindView(R.id.login_first_free_tips)
    TextView mTvFirstFreeTips;
    /**
     * Only one of these two indicators shows the selected image at a time; onCreate sets the
     * initial one, and the host clicks swap them.
     */
    @BindView(R.id.login_iv_host_correct)
    ImageView mIvHostCorrect;
    @BindView(R.id.login_iv_host_develop)
    ImageView mIvHostDevelop;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;

    /**
     * Created in initFacebookLogin; onActivityResult forwards results to it, and only that
     * forwarding makes the registered FacebookCallback fire.
     */
    private CallbackManager mFaceBookCallbackManager;
    private LoginPresenter mPresenter;
    /**
     * Email captured at the last email-login click, or from the restored field in initView;
     * updateData saves it as the last login email, including after a Facebook login.
     */
    private String mEmail;
    private String mPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife.bind can find the views, and
        // the presenter is built after binding because it receives the already-bound
        // mProgressLoading.
        fullScreen(this, false);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter(this, mProgressLoading);

        // Highlights the row that matches the current C.BASE_URL by comparing it with the value
        // the host_correct click writes; any other value, including the one the develop click
        // writes, highlights the develop row.
        if (C.BASE_URL.equals("https://test-server.example")) {
            mIvHostCorrect.setImageResource(R.mipmap.current_iv_football_selector);
        } else {
            mIvHostDevelop.setImageResource(R.mipmap.current_iv_football_selector);
        }
        initFacebookLogin();
        initView();
    }

    private void initView() {
        // 忘记密码设置下划线
        loginBtnForgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Colours the sign-up prompt in two parts split at its first '?'. For example, with "No
        // account? Sign up" the '?' is at index 10, so [0,11) gets the dark colour and [11,19)
        // gets the orange colour.
        String hcString = ResourceUtils.hcString(R.string.login_sign_up);
        SpannableString mContentTips = new SpannableString(hcString);   // 默认的文字提示内容
        mContentTips.setSpan(new ForegroundColorSpan(Color.parseColor("#323643")), 0, hcString.indexOf("?") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContentTips.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8931")), hcString.indexOf("?") + 1, hcString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTvSignUp.setText(mContentTips);

        // 输入监听
        loginEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (loginEdtPassword.getText().toString().length() > 0 && charSequence.length() > 0) {
                    loginBtnLogin.setBackgroundResource(R.drawable.shape_login_btn_bg);
                } else {
                    loginBtnLogin.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        loginEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (loginEdtEmail.getText().toString().length() > 0 && charSequence.length() > 0) {
                    loginBtnLogin.setBackgroundResource(R.drawable.shape_login_btn_bg);
                } else {
                    loginBtnLogin.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Restores the email that updateData saved; with the empty default the field stays blank.
        // This setText fires the email watcher, so the button stays grey while the password is
        // still empty.
        loginEdtEmail.setText(BaseApplication.getSpUtil().getString("SAVE_LAST_LOGIN_EMAIL", ""));
        mEmail = loginEdtEmail.getText().toString();
        mPsd = loginEdtPassword.getText().toString();

        // The show-password toggle in onViewClicked compares its own label with
        // login_password_show, so this initial label makes the first click reveal the password.
        tvWelcome.setText(ResourceUtils.hcString(R.string.login_welcome));
        loginEdtPassword.setHint(ResourceUtils.hcString(R.string.login_password_hint));
        loginEdtEmail.setHint(ResourceUtils.hcString(R.string.login_email_hint));
        loginBtnForgetPassword.setText(ResourceUtils.hcString(R.string.login_forget_password));
        loginBtnLogin.setText(ResourceUtils.hcString(R.string.login_btn));
        mTvPasswordShow.setText(ResourceUtils.hcString(R.string.login_password_show));

    }

    /**
     * onSuccess passes the token to the presenter and leaves the overlay visible until the
     * presenter reports back. Cancel and error hide the overlay themselves, because nothing else
     * would clear the busy flag and unblock the buttons.
     */
    private void initFacebookLogin() {
        mFaceBookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mFaceBookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        //登录成功
                        Log.i("mytest", "logingResult  = " + loginResult.toString());
                        AccessToken accessToken = loginResult.getAccessToken();
                        mPresenter.loginByFacebook(accessToken);
                    }

                    @Override
                    public void onCancel() {
                        //登录取消
                        Log.i("mytest", "onCancel ");
                        mProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        //登录失败
                        exception.printStackTrace();
                        mProgressLoading.setVisibility(View.GONE);
                        Log.e("mytest", "login Facebook exception = " + exception.toString());
                    }
                });
    }

    /**
     * The visibility check stops a second tap from starting a parallel login. An existing
     * unexpired token is sent straight to the presenter, which skips the Facebook login UI.
     * Otherwise a read-permission login starts, and its result comes back through onActivityResult
     * to the callback manager.
     */
    private void loginFacebook() {
        if (mProgressLoading.getVisibility() == View.VISIBLE) return;
        mProgressLoading.setVisibility(View.VISIBLE);
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            mPresenter.loginByFacebook(accessToken);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this,
                    Arrays.asList("public_profile", "user_friends", "email"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFaceBookCallbackManager != null) {
            mFaceBookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The id list must match the views on which the binding class installs click listeners; an id
     * handled here but missing from that list never arrives.
     */
    @OnClick({R.id.login_btn_facebook, R.id.login_btn_forget_password, R.id.login_btn_login, R.id.login_btn_show_password, R.id.login_btn_sign_up, R.id.login_layout_host_correct, R.id.login_layout_host_develop})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The analytics event is sent even when loginFacebook returned early because a login
            // was already in progress.
            case R.id.login_btn_facebook: // facebook 登录
                loginFacebook();
                // 上报af,点击facebook
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "PROFILE_LOGIN_FB");

                break;
            case R.id.login_btn_forget_password:    // 忘记密码
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_RETRIEVE_PASS);
                // Finishing removes the login screen, so pressing Back from the next screen does
                // not return here.
                finish();

                break;
            case R.id.login_btn_login: // 邮箱登录

                // Reads both fields fresh at click time. When StringUtils.isEmpty reports either
                // one empty, it returns without showing the overlay, so nothing blocks a later
                // tap.
                if (mProgressLoading.getVisibility() == View.VISIBLE) return;
                mEmail = loginEdtEmail.getText().toString();
                mPsd = loginEdtPassword.getText().toString();

                if (StringUtils.isEmpty(mEmail) || StringUtils.isEmpty(mPsd)) {
                    return;
                }
                mProgressLoading.setVisibility(View.VISIBLE);
                mPresenter.loginByEmail(mEmail, mPsd);

                break;
            case R.id.login_btn_show_password:    // 显示/隐藏密码

                // The current mode is taken from the label text, not from the input type. Each
                // branch moves the caret back to the end of the text after the input type change.
                if (mTvPasswordShow.getText().toString().equals(ResourceUtils.hcString(R.string.login_password_show))) {
                    mTvPasswordShow.setText(ResourceUtils.hcString(R.string.login_password_hide));
                    loginEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginEdtPassword.setSelection(loginEdtPassword.getText().toString().length());
                } else {
                    mTvPasswordShow.setText(ResourceUtils.hcString(R.string.login_password_show));
                    loginEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginEdtPassword.setSelection(loginEdtPassword.getText().toString().length());
                }

                break;
            case R.id.login_btn_sign_up:    // 没有账号，点击注册

                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SIGN_UP);
                finish();

                break;
            // Changes the host in three places that must stay in step: C.BASE_URL, the Retrofit
            // base URL for later requests, and the BASE_URL_KEY preference. It then swaps the
            // indicator images to match.
            case R.id.login_layout_host_correct:    // 联调环境
                C.BASE_URL = "https://test-server.example";
                BaseRetrofit.setBaseUrl(C.BASE_URL);
                // 存在缓存中
                BaseApplication.getSpUtil().putString("BASE_URL_KEY", C.BASE_URL);
                mIvHostCorrect.setImageResource(R.mipmap.current_iv_football_selector);
                mIvHostDevelop.setImageResource(R.mipmap.current_iv_football_normal);
                break;
            case R.id.login_layout_host_develop: // 开发环境
                C.BASE_URL = "http://local-server.example";
                BaseRetrofit.setBaseUrl(C.BASE_URL);
                // 存在缓存中
                BaseApplication.getSpUtil().putString("BASE_URL_KEY", C.BASE_URL);
                mIvHostCorrect.setImageResource(R.mipmap.current_iv_football_normal);
                mIvHostDevelop.setImageResource(R.mipmap.current_iv_football_selector);
                break;
        }
    }

    /**
     * Success callback. It stores mEmail and removes any saved password. The cast assumes the
     * presenter delivers a UserInfoBean here, and any other BaseBean throws ClassCastException. It
     * then posts the user bean and two EventbusModel events to subscribers. finish() only
     * schedules the close, so the analytics call and the overlay reset after it still run.
     */
    @Override
    public void updateData(BaseBean data) {
        BaseApplication.getSpUtil().putString("SAVE_LAST_LOGIN_EMAIL", mEmail);
        BaseApplication.getSpUtil().remove("SAVE_LAST_LOGIN_PASSWORD");

        UserInfoBean userInfoBean = (UserInfoBean) data;
        BaseApplication.setUserInfo(userInfoBean);

        // 通知登录状态变化
        EventBus.getDefault().post(userInfoBean);
        EventBus.getDefault().post(new EventbusModel(EventbusModel.TYPE_APP_FOLLOWED_UPDATE, 0));
        EventBus.getDefault().post(new EventbusModel(EventbusModel.TYPE_LOGIN_SECCESS, 0));

        finish();

        AppsFlyerEventUtil.eventAppsFlyer(mContext, "LOGIN_FB_SUCCESS");

        mProgressLoading.setVisibility(View.GONE);
    }

    /**
     * Network-level failure: shows the error dialog and clears the busy flag so the user can
     * retry.
     */
    @Override
    public void onRefreshFailure(String msg) {
        Log.i("mytest", "onRefreshFailure , msg = " + msg);
        DialogLoginConfirm.showNetworkError(mContext);
        mProgressLoading.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreFailure() {

    }

    /**
     * Only email logins get a dialog. A wrong-password code offers password retrieval, and an
     * unknown-email code offers sign-up. The "yes" choice in either dialog jumps to that screen
     * and finishes this one, while "no" does nothing and leaves the form in place. Any other code
     * or login type shows msg as a toast. In every case the overlay is hidden at the end.
     */
    @Override
    public void onHttpException(int code, String msg) {
        Log.i("mytest", "onHttpException , code = " + code + ", msg = " + msg);
        if (mPresenter.getCurrentLoginType() == C.YzeLoginTypeEmail && code == PasswordPresenter.RESPONSE_CODE_PWD_ERROR) {
            DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.psd_error_title), ResourceUtils.hcString(R.string.psd_error_detail),
                    ResourceUtils.hcString(R.string.psd_error_btn_retrieve), ResourceUtils.hcString(R.string.dialog_try_again), new DialogLoginConfirm.OnClickListener() {
                        @Override
                        public void onClickYes() {
                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_RETRIEVE_PASS);
                            finish();
                        }

                        @Override
                        public void onClickNo() {

                        }
                    });
        } else if (mPresenter.getCurrentLoginType() == C.YzeLoginTypeEmail && code == PasswordPresenter.RESPONSE_CODE_No_EXIST_EMAIL) {

            DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.no_such_account_title), ResourceUtils.hcString(R.string.no_such_account_tips)
                    , ResourceUtils.hcString(R.string.btn_sign_up), ResourceUtils.hcString(R.string.btn_try_again), new DialogLoginConfirm.OnClickListener() {
                        @Override
                        public void onClickYes() {
                            // 跳转到注册
                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SIGN_UP);
                            finish();

                        }

                        @Override
                        public void onClickNo() {

                        }
                    });
        } else {
            ToastUtil.showToast(mContext, msg);
        }

        mProgressLoading.setVisibility(View.GONE);
    }
}
