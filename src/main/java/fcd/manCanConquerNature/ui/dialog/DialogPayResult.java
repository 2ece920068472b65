/*
 * Shows a success or failure hint, with a matching icon, and hands control back to the owning
 * screen once the hint goes away, through the abstract onActivityFinish.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;

/**
 * Shows whether a recharge succeeded. However the dialog is closed, onActivityFinish follows.
 */
public abstract class DialogPayResult extends DialogHint {

    public DialogPayResult(@NonNull Context context, boolean success) {
        // The message is empty, so only the title and the icon tell the user the outcome.
        super(context, ResourceUtils.hcString(success ? R.string.payment_success : R.string.payment_failure), "",
                success ? R.mipmap.icon_successfull : R.mipmap.icon_fail);
        setOnDismissListener(dialog -> onActivityFinish());
    }

    public abstract void onActivityFinish();
}
