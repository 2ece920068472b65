/*
 * Fills a DialogConfirm with fixed title and button texts from string resources. The price is
 * passed to hcString as the format argument of pay_dialog_content, so the amount appears inside
 * the content text.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;

/**
 * Asks to confirm paying price coins for a prediction. Confirming calls onClickSure.
 */
public abstract class DialogPay extends DialogConfirm {

    public DialogPay(@NonNull Context context, int price) {
        super(context, ResourceUtils.hcString(R.string.pay_dialog_title),
                ResourceUtils.hcString(R.string.pay_dialog_content, price),
                ResourceUtils.hcString(R.string.buy_now), ResourceUtils.hcString(R.string.dialog_cancel));
    }
}
