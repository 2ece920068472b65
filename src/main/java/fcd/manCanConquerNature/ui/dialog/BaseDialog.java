/*
 * Base for the app's dialogs: each is built with the DialogTransparent style and keeps its Context
 * in mContext for subclasses.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import fcd.manCanConquerNature.R;

public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.DialogTransparent);
        mContext = context;
    }
}
