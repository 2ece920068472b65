/*
 * Uses DialogConfirm for the prompt and overrides its confirm callback to send the user to this
 * app's page in the system notification settings, through NotificationSettingUtil.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.utils.NotificationSettingUtil;

/**
 * Asks the user to turn notifications on. Yes opens the app's notification settings.
 */
public class NotifDialog extends DialogConfirm {

    public NotifDialog(@NonNull Context context) {
        super(context, ResourceUtils.hcString(R.string.notif_dialog_title),
                ResourceUtils.hcString(R.string.notif_dialog_content),
                ResourceUtils.hcString(R.string.notif_dialog_open), ResourceUtils.hcString(R.string.dialog_later));
    }

    /**
     * Only the confirm callback is overridden; the later button keeps whatever DialogConfirm does
     * on cancel.
     */
    @Override
    public void onClickSure() {
        NotificationSettingUtil.jumpNotificationSetting(mContext);
    }
}
