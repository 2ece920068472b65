/*
 * Offers two ways to share the share_url text. A tap on the Facebook row sends it straight to that
 * app, and a tap on the other row opens the system chooser. After the send is started, the dialog
 * closes.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;

/**
 * Shares the app link (share_url) through Facebook or any app the system offers.
 */
public class DialogShare extends BaseDialog {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public DialogShare(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // The two arrays are given in matching order: title, Facebook row, more row.
        ResourceUtils.batchSetString(new TextView[]{findViewById(R.id.dialog_tv_title), findViewById(R.id.dialog_share_facebook), findViewById(R.id.dialog_share_more)},
                new int[]{R.string.share_dialog_title, R.string.share_dialog_facebook, R.string.share_dialog_more});
        findViewById(R.id.dialog_btn_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_share_facebook).setOnClickListener(v -> share(FACEBOOK_PACKAGE));
        findViewById(R.id.dialog_share_more).setOnClickListener(v -> share(null));
    }

    /**
     * Sends the link as text to packageName, or to the system chooser when packageName is null or
     * not installed.
     */
    private void share(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, ResourceUtils.hcString(R.string.share_url));
        try {
            mContext.startActivity(packageName == null ? Intent.createChooser(intent, null) : intent.setPackage(packageName));
        } catch (ActivityNotFoundException e) {
            // setPackage changed the intent itself, so the package must be cleared with
            // setPackage(null) before the chooser is built. Otherwise the fallback would still be
            // limited to the app that is not installed.
            mContext.startActivity(Intent.createChooser(intent.setPackage(null), null));
        }
        // dismiss is reached only after one of the startActivity calls returned. If the fallback
        // chooser also throws, the exception leaves share and the dialog stays open.
        dismiss();
    }
}
