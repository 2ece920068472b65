package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.impl.SignUpAccountView;
import fcd.manCanConquerNature.presenter.PasswordPresenter;
import fcd.manCanConquerNature.ui.dialog.DialogLoginConfirm;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;

/**
 * Email sign-up. The same verification steps as password recovery, with the sign-up type: a code
 * is mailed (with a resend countdown), and once it is checked SetPasswordActivity registers the
 * account with the chosen password and logs the user in.
 */
public class SignUpAccountActivity extends RecoveryPasswordActivity implements SignUpAccountView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(ResourceUtils.hcString(R.string.sign_up_title));
        tvTitle2.setText(ResourceUtils.hcString(R.string.sign_up_tips));
        tvTips.setText(ResourceUtils.hcString(R.string.sign_up_tips2));
    }

    @Override
    protected int getType() {
        return PasswordPresenter.TYPE_SIGN_UP;
    }

    /**
     * An address that is already registered is offered the login screen instead.
     */
    @Override
    public void onRequestVerifyEmailFailure(int errorCode, String e) {
        if (errorCode != PasswordPresenter.RESPONSE_CODE_REGISTERED_EMAIL) {
            super.onRequestVerifyEmailFailure(errorCode, e);
            return;
        }
        DialogLoginConfirm.showDialog(mContext, ResourceUtils.hcString(R.string.sign_up_registered_title),
                ResourceUtils.hcString(R.string.sign_up_registered_tips),
                ResourceUtils.hcString(R.string.login_btn),
                ResourceUtils.hcString(R.string.btn_try_again),
                new DialogLoginConfirm.OnClickListener() {
                    @Override
                    public void onClickYes() {
                        ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
                        finish();
                    }

                    @Override
                    public void onClickNo() {
                    }
                });
    }
}
