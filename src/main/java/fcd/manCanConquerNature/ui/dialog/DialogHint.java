/*
 * Shows a result dialog with a title, a tips line and a mipmap icon given at construction and
 * filled in onCreate. showSuccess and showFailure are shortcuts for payment results with empty
 * tips. The close and OK buttons both just dismiss.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;

public class DialogHint extends BaseDialog {
    private final String mTitle;
    private final String mTips;
    private final int mIconId;

    public DialogHint(@NonNull Context context, String title, String tips, int iconId) {
        super(context);
        mTitle = title;
        mTips = tips;
        mIconId = iconId;
    }

    /**
     * Shows the dialog right away and returns it, so the caller can keep it and dismiss it later.
     */
    public static DialogHint showSuccess(Context context) {
        DialogHint dialogHint = new DialogHint(context, ResourceUtils.hcString(R.string.payment_success), "", R.mipmap.icon_successfull);
        dialogHint.show();
        return dialogHint;
    }

    public static DialogHint showFailure(Context context) {
        DialogHint dialogHint = new DialogHint(context, ResourceUtils.hcString(R.string.payment_failure), "", R.mipmap.icon_fail);
        dialogHint.show();
        return dialogHint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        TextView dialogHintTvTitle = findViewById(R.id.dialog_hint_tv_title);
        TextView dialogHintTvTips = findViewById(R.id.dialog_hint_tv_tips);
        ImageView dialogHintIvIcon = findViewById(R.id.dialog_hint_iv_icon);
        // The values are applied here, not in the constructor, because the views exist only once
        // setContentView has run on first show.
        dialogHintTvTitle.setText(mTitle);
        dialogHintTvTips.setText(mTips);
        // mIconId must be a mipmap id, because it is resolved through ResourceUtils.hcMipmap.
        dialogHintIvIcon.setImageDrawable(ResourceUtils.hcMipmap(mIconId));
        findViewById(R.id.dialog_btn_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_hint_ok).setOnClickListener(v -> dismiss());
    }
}
