package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;

/**
 * Offers the new version described by message. The caller downloads url in onClickSure. A forced
 * update has no cancel button, and the dialog can only be left through its buttons.
 */
public abstract class DialogUpdate extends DialogConfirm {

    public DialogUpdate(@NonNull Context context, String message, String url, boolean isForce) {
        super(context, ResourceUtils.hcString(R.string.update_dialog_title), message,
                ResourceUtils.hcString(R.string.update_dialog_sure),
                isForce ? "" : ResourceUtils.hcString(R.string.dialog_later));
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The close button would dismiss without a callback and leave the start screen waiting.
        findViewById(R.id.btn_close).setVisibility(View.GONE);
    }

    @Override
    public abstract void onClickCancel();
}
