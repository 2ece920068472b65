/*
 * Offers a recharge prompt. The confirm button opens recharge, closes the dialog and then sends
 * the AppsFlyer event "GET_MORE_SBCOINS", while the close button only closes it.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;

/**
 * Dialog built on the dialog_not_coin layout. The confirm button navigates with jump type
 * ACTIVITY_JUMP_TYPE_RECHARGE.
 */
public class DialogGoRecharge extends BaseDialog {
    public DialogGoRecharge(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_coin);
        // The event is sent after dismiss and uses mContext, which stays set after the dialog is
        // gone.
        findViewById(R.id.dialog_sign_in_btn_sure).setOnClickListener(view -> {
            ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_RECHARGE);
            dismiss();
            AppsFlyerEventUtil.eventAppsFlyer(mContext, "GET_MORE_SBCOINS");
        });
        findViewById(R.id.dialog_btn_close).setOnClickListener(view -> dismiss());
    }
}
