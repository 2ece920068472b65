/*
 * Lets a user change their password by entering the current one and a new one. Two text watchers
 * recolour the submit button whenever both fields are non-empty, and two toggle buttons switch
 * each field between hidden and visible text. Submitting shows a loading overlay that also serves
 * as a busy flag, then sends resetPassword on an IO thread with results delivered on the main
 * thread. On success it toasts and closes. A wrong current password opens a dialog leading to
 * password retrieval, and other server errors reveal the tips text.
 */
package fcd.manCanConquerNature.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.presenter.PasswordPresenter;
import fcd.manCanConquerNature.ui.dialog.DialogLoginConfirm;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.edt_current_pwd)
    EditText edtCurrentPwd;
    @BindView(R.id.btn_show_password_current)
    TextView btnShowPasswordCurrent;
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @BindView(R.id.btn_show_password_new)
    TextView btnShowPasswordNew;
    @BindView(R.id.change_pwd_tips)
    TextView changePwdTips;
    @BindView(R.id.btn_forget_password)
    TextView btnForgetPassword;
    /**
     * Doubles as the in-flight flag: submit clicks are ignored while this overlay is visible.
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    /**
     * Its background is only a visual cue; the click handler checks again that both fields are
     * non-empty.
     */
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_pwd)
    TextView tvCurrentPwd;
    @BindView(R.id.tv_new_pwd)
    TextView tvNewPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this,true);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        // setFlags replaces the paint's whole flag set, so underline is the only flag left on this
        // text.
        btnForgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        edtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads its own field from s and the other field from its EditText. For example,
                // typing "a" into the new field while the current field holds "x" gives the active
                // background. Emptying either field turns the button gray again.
                if (edtCurrentPwd.getText().toString().length() > 0 && s.length() > 0) {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_bg);
                } else {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the watcher above with the roles swapped, so edits to either field keep the
        // button state current.
        edtCurrentPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtNewPwd.getText().toString().length() > 0 && s.length() > 0) {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_bg);
                } else {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initView();
    }

    private void initView() {
        // Pairs each view with the string at the same index, so the two arrays must keep the same
        // length and order. Both show buttons start with the show label, which the toggles below
        // compare against.
        ResourceUtils.batchSetString(
                new TextView[]{tvTitle, tvCurrentPwd, btnShowPasswordCurrent, tvNewPwd, btnShowPasswordNew, changePwdTips, btnForgetPassword, mBtnSubmit},
                new int[]{R.string.edit_user_info_change_pwd, R.string.edit_change_pwd_current, R.string.login_password_show, R.string.edit_change_pwd_new, R.string.login_password_show, R.string.edit_change_pwd_tips, R.string.login_forget_password, R.string.edit_user_info_change_pwd}
        );
    }


    @OnClick({R.id.btn_back, R.id.btn_show_password_current, R.id.btn_show_password_new, R.id.btn_submit, R.id.btn_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_forget_password:
                // finish removes this page, so leaving the retrieval screen does not return here.
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_RETRIEVE_PASS);
                finish();
                break;
            case R.id.btn_show_password_current:
                // The button's label holds the toggle state. The show label means the field is
                // hidden, so a click reveals the text and switches the label to hide; the else
                // branch does the reverse.
                if (btnShowPasswordCurrent.getText().toString().equals(ResourceUtils.hcString(R.string.login_password_show))) {
                    btnShowPasswordCurrent.setText(ResourceUtils.hcString(R.string.login_password_hide));
                    edtCurrentPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the cursor back at the end of the text after the input type change.
                    edtCurrentPwd.setSelection(edtCurrentPwd.getText().toString().length());
                } else {
                    btnShowPasswordCurrent.setText(ResourceUtils.hcString(R.string.login_password_show));
                    edtCurrentPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtCurrentPwd.setSelection(edtCurrentPwd.getText().toString().length());
                }
                break;
            case R.id.btn_show_password_new:
                if (btnShowPasswordNew.getText().toString().equals(ResourceUtils.hcString(R.string.login_password_show))) {
                    btnShowPasswordNew.setText(ResourceUtils.hcString(R.string.login_password_hide));
                    edtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtNewPwd.setSelection(edtNewPwd.getText().toString().length());
                } else {
                    btnShowPasswordNew.setText(ResourceUtils.hcString(R.string.login_password_show));
                    edtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtNewPwd.setSelection(edtNewPwd.getText().toString().length());
                }
                break;
            case R.id.btn_submit:
                // Runs only when no request is pending and both fields are non-empty; otherwise
                // the click does nothing.
                if (includeProgressLoading.getVisibility() != View.VISIBLE && edtCurrentPwd.getText().toString().length() > 0 &&
                        edtNewPwd.getText().toString().length() > 0) {
                    // Shown before the request starts, so a second tap fails the visibility check
                    // above until a callback hides the overlay.
                    includeProgressLoading.setVisibility(View.VISIBLE);
                    final String oldPassword = edtCurrentPwd.getText().toString();
                    final String newPassword = edtNewPwd.getText().toString();

                    // The request runs on Schedulers.io and its callbacks on the main thread,
                    // which the view updates inside them require. C.YzeLoginTypeEmail is passed as
                    // the third argument.
                    BaseRetrofit.getRetrofit().resetPassword(oldPassword, newPassword, C.YzeLoginTypeEmail)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseSubscriber<BaseBean>() {

                                @Override
                                public void onHttpException(int errorCode, String msg) {
                                    // Every HTTP failure hides the overlay first so the user can
                                    // submit again.
                                    includeProgressLoading.setVisibility(View.GONE);
                                    // For the wrong-password code from PasswordPresenter, the
                                    // dialog's yes button opens password retrieval and closes this
                                    // page. Its no handler does nothing, which leaves the fields
                                    // for a retry.
                                    if (errorCode == PasswordPresenter.RESPONSE_CODE_PWD_ERROR) {
                                        DialogLoginConfirm.showDialog(mContext,
                                                ResourceUtils.hcString(R.string.edit_change_pwd_current_error), "",
                                                ResourceUtils.hcString(R.string.psd_error_btn_retrieve), ResourceUtils.hcString(R.string.dialog_try_again),
                                                new DialogLoginConfirm.OnClickListener() {
                                                    @Override
                                                    public void onClickYes() {
                                                        ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_RETRIEVE_PASS);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onClickNo() {

                                                    }
                                                });
                                    } else if (errorCode == 903) {
                                        // For code 903 the server message is toasted in addition
                                        // to the tips; any other code shows only the tips text.
                                        ToastUtil.showToastByIOS(mContext, msg);
                                        changePwdTips.setVisibility(View.VISIBLE);
                                    } else {
                                        changePwdTips.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    // Failures that do not arrive as HTTP error codes hide the
                                    // overlay and toast the throwable's localized message.
                                    includeProgressLoading.setVisibility(View.GONE);
                                    ToastUtil.showToastByIOS(mContext, throwable.getLocalizedMessage());
                                }

                                @Override
                                public void onNext(BaseBean baseBean) {
                                    // No password is kept on the device; this clears one an older version saved.
                                    BaseApplication.getSpUtil().remove("SAVE_LAST_LOGIN_PASSWORD");
                                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.edit_change_username_success_title));
                                    // Closing on success leaves the user on the previous screen.
                                    finish();
                                }
                            });
                }
                break;
        }
    }
}
