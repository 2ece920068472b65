/*
 * Lets a user request a verification email and then confirm it before moving on to set a password.
 * The verify button works in two phases, chosen by its label. First it sends the email through
 * PasswordPresenter. After onRequestVerifyEmailSuccess relabels it, the button asks the presenter
 * to check verification for the stored address. A 60-second countdown on a second button controls
 * resending. A successful check passes the email and the returned code to SetPasswordActivity,
 * using the type from getType.
 */
package fcd.manCanConquerNature.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.EmailCheckBean;
import fcd.manCanConquerNature.impl.SignUpAccountView;
import fcd.manCanConquerNature.presenter.PasswordPresenter;
import fcd.manCanConquerNature.ui.dialog.DialogLoginConfirm;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.StringUtils;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RecoveryPasswordActivity extends BaseActivity implements SignUpAccountView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.sign_up_edit_email)
    EditText signUpEditEmail;
    @BindView(R.id.sign_up_btn_verified)
    TextView signUpBtnVerified;
    @BindView(R.id.sign_up_btn_countdown)
    TextView signUpBtnCountdown;
    @BindView(R.id.sign_up_btn_did_not_get_email)
    TextView signUpBtnDidNotGetEmail;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.sign_up_tv_invalid_email_tips)
    TextView signUpTvInvalidEmailTips;

    private PasswordPresenter mPresenter;
    /**
     * Subscription for the running countdown. It is disposed when the count reaches zero and again
     * in onDestroy, so the timer stops with the activity.
     */
    private Disposable mCountdownSubscrible;
    /**
     * The address the email was sent to. The later check and SetPasswordActivity use this value,
     * so edits to the field after sending have no effect.
     */
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_recovery_password);
        ButterKnife.bind(this);
        // The resend button stays hidden until a verification email has been requested.
        signUpBtnCountdown.setVisibility(View.GONE);
        signUpBtnDidNotGetEmail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPresenter = new PasswordPresenter(this, includeProgressLoading, getType());
        initView();
    }

    private void initView() {
        tvTitle.setText(ResourceUtils.hcString(R.string.recovery_pass_title));
        tvTitle2.setText(ResourceUtils.hcString(R.string.recovery_pass_tips));
        tvTips.setText(ResourceUtils.hcString(R.string.recovery_pass_tips2));
        signUpEditEmail.setHint(ResourceUtils.hcString(R.string.login_email_hint));
        signUpBtnVerified.setText(ResourceUtils.hcString(R.string.sign_up_verified));
        signUpBtnCountdown.setText(ResourceUtils.hcString(R.string.sign_up_verified_your));
        signUpBtnDidNotGetEmail.setText(ResourceUtils.hcString(R.string.sign_up_did_not_get_email));
        signUpTvInvalidEmailTips.setText(ResourceUtils.hcString(R.string.sign_up_invalid_email_tips));
        // The verify button starts gray and turns active once the email field has text.
        signUpBtnVerified.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        signUpEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each button's background follows the field only while the button shows its idle
                // label. A button that is counting down, or is in its second phase, keeps its
                // background. State is read by comparing label text, so labels set elsewhere must
                // match these resources exactly.
                if (signUpBtnCountdown.getText().toString().equals(ResourceUtils.hcString(R.string.sign_up_verified_your))) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        signUpBtnCountdown.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    } else {
                        signUpBtnCountdown.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                    }
                }

                if (signUpBtnVerified.getText().toString().equals(ResourceUtils.hcString(R.string.sign_up_verified))) {
                    if (!StringUtils.isEmpty(s.toString())) {
                        signUpBtnVerified.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    } else {
                        signUpBtnVerified.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.sign_up_btn_countdown, R.id.sign_up_btn_verified
            , R.id.sign_up_btn_did_not_get_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.sign_up_btn_verified:
                // Empty input is ignored. Unlike the resend path, the address format is not
                // checked here.
                String email = signUpEditEmail.getText().toString();
                if (StringUtils.isEmpty(email)) {
                    return;
                }
                // The idle label means phase one: remember the address and send the email. Any
                // other label means the email was already sent, so verification is checked for
                // mEmail rather than the field's current text.
                if (signUpBtnVerified.getText().toString().equals(ResourceUtils.hcString(R.string.sign_up_verified))) {
                    mEmail = email;
                    mPresenter.sendVerifyEmail(mContext, email);
                } else {
                    mPresenter.checkVerifyEmail(mEmail);
                }
                break;
            case R.id.sign_up_btn_countdown:
                // Resending works only after the countdown has restored the idle label, and only
                // for an address that passes isEmail.
                if (signUpBtnCountdown.getText().toString().equals(ResourceUtils.hcString(R.string.sign_up_verified_your))) {
                    email = signUpEditEmail.getText().toString();
                    if (StringUtils.isEmail(email)) {
                        mEmail = email;
                        mPresenter.sendVerifyEmail(mContext, email);
                    }
                }
                break;
            case R.id.sign_up_btn_did_not_get_email:
                DialogLoginConfirm.showDialog(mContext,
                        ResourceUtils.hcString(R.string.sign_up_did_not_get_email),
                        ResourceUtils.hcString(R.string.sign_up_did_not_get_email_tips),
                        ResourceUtils.hcString(R.string.dialog_feedback),
                        ResourceUtils.hcString(R.string.dialog_try_again),
                        new DialogLoginConfirm.OnClickListener() {
                            @Override
                            public void onClickYes() {
                                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_FEEDBACK);
                            }

                            @Override
                            public void onClickNo() {
                            }
                        });
        }
    }

    @Override
    public void onRequestVerifyEmailSuccess() {
        signUpBtnCountdown.setVisibility(View.VISIBLE);
        signUpBtnCountdown.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
        signUpBtnVerified.setText(ResourceUtils.hcString(R.string.sign_up_have_verified));
        // interval first emits 0 after one second and then counts up once per second. The label
        // shows 60 minus the tick, so tick 0 shows 60 and tick 59 shows 1. At tick 60 the timer
        // disposes itself and restores the resend label and the active background.
        mCountdownSubscrible = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (60 - aLong > 0) {
                        signUpBtnCountdown.setText(String.format(ResourceUtils.hcString(R.string.sign_up_countdown), (60 - aLong)));
                    } else {
                        if (mCountdownSubscrible != null) {
                            mCountdownSubscrible.dispose();
                        }
                        signUpBtnCountdown.setBackgroundResource(R.drawable.shape_login_btn_bg);
                        signUpBtnCountdown.setText(ResourceUtils.hcString(R.string.sign_up_verified_your));
                    }
                });
        // Both dialog callbacks are empty, so the dialog only informs the user.
        DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.check_email_dialog_title),
                ResourceUtils.hcString(R.string.check_email_dialog_content),
                "Ok"
                , null
                , new DialogLoginConfirm.OnClickListener() {
                    @Override
                    public void onClickYes() {

                    }

                    @Override
                    public void onClickNo() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountdownSubscrible != null) {
            mCountdownSubscrible.dispose();
        }
    }

    @Override
    public void onRequestVerifyEmailFailure(int errorCode, String e) {
        // An invalid address shows the inline tip. An unregistered address offers a dialog that
        // leads to sign-up. Any other error shows its message as a toast.
        if (errorCode == PasswordPresenter.RESPONSE_CODE_INVALID_EMAIL) {
            signUpTvInvalidEmailTips.setVisibility(View.VISIBLE);
        } else if (errorCode == PasswordPresenter.RESPONSE_CODE_NO_REGISTERED_EMAIL) {
            DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.recovery_pass_failure_title),
                    ResourceUtils.hcString(R.string.recovery_pass_failure_detail),
                    ResourceUtils.hcString(R.string.btn_sign_up),
                    ResourceUtils.hcString(R.string.btn_try_again)
                    , new DialogLoginConfirm.OnClickListener() {
                        @Override
                        public void onClickYes() {
                            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SIGN_UP);
                        }

                        @Override
                        public void onClickNo() {

                        }
                    });
        } else {
            ToastUtil.showToastByIOS(mContext, e);
        }

    }

    @Override
    public void onCheckVerifyEmailSuccess(BaseBean baseBean) {
        EmailCheckBean bean = (EmailCheckBean) baseBean;
        Intent signupPasswordIntent = new Intent(this, SetPasswordActivity.class);
        signupPasswordIntent.putExtra("ACTION_EMAIL", mEmail);
        // The code from the check response goes along with mEmail and this screen's type. This
        // activity then finishes, so back does not return to the verification step.
        signupPasswordIntent.putExtra("ACTION_CODE", bean.getData().getCode());
        // The sign-up presenter type maps to SetPasswordActivity's sign-up type, and any other
        // type maps to password recovery.
        signupPasswordIntent.putExtra("ACTION_TYPE", getType() == PasswordPresenter.TYPE_SIGN_UP ? SetPasswordActivity.TYPE_SIGN_UP : SetPasswordActivity.TYPE_RECOVERY_PWD);
        startActivity(signupPasswordIntent);
        finish();
    }

    /**
     * PasswordPresenter type of this screen. SignUpAccountActivity returns TYPE_SIGN_UP.
     */
    protected int getType() {
        return PasswordPresenter.TYPE_Retrieve_Password;
    }

    @Override
    public void onCheckVerifyEmailFailure(int errorCode, String errorMsg) {
        // Every check failure shows the same dialog, whose yes button opens feedback and whose no
        // button does nothing.
        DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.verify_failed_dialog_title),
                ResourceUtils.hcString(R.string.verify_failed_dialog_content),
                ResourceUtils.hcString(R.string.dialog_feedback),
                ResourceUtils.hcString(R.string.dialog_try_again)
                , new DialogLoginConfirm.OnClickListener() {
                    @Override
                    public void onClickYes() {
                        ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_FEEDBACK);
                    }

                    @Override
                    public void onClickNo() {

                    }
                });
    }
}
