package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;

/**
 * The daily sign-in result: the new coin balance, or a failure when coin is negative, above the
 * server's message.
 */
public class DialogSignIn extends DialogHint {

    public DialogSignIn(@NonNull Context context, int coin, String message) {
        super(context, coin < 0 ? ResourceUtils.hcString(R.string.sign_in_failure_title)
                        : ResourceUtils.hcString(R.string.sign_in_success_title, coin),
                message, coin < 0 ? R.mipmap.icon_fail : R.mipmap.icon_successfull);
    }
}
