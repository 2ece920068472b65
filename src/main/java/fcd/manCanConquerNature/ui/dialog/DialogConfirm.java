/*
 * Registers itself as the listener while it is constructed, so a subclass only writes onClickSure,
 * plus onClickCancel when the no button should do something.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A DialogLoginConfirm whose yes button calls onClickSure and whose no button calls onClickCancel.
 */
public abstract class DialogConfirm extends DialogLoginConfirm implements DialogLoginConfirm.OnClickListener {

    public DialogConfirm(@NonNull Context context, String title, String content, String btnYes, String btnNo) {
        super(context, title, content, btnYes, btnNo);
        setListener(this);
    }

    public abstract void onClickSure();

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onClickCancel() {
    }

    @Override
    public void onClickYes() {
        onClickSure();
    }

    @Override
    public void onClickNo() {
        onClickCancel();
    }
}
