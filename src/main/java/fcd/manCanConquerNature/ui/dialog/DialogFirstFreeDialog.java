/*
 * Shows a dialog whose button and two text lines are filled from string resources through
 * ResourceUtils.hcString after ButterKnife binds the fields. Both the close button and the view
 * button end in dismiss. Only the view button acts first, either opening login or posting an
 * EventBus event.
 */
package fcd.manCanConquerNature.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;

import org.greenrobot.eventbus.EventBus;

public class DialogFirstFreeDialog extends BaseDialog {
    @BindView(R.id.dialog_first_free_btn_view_now)
    TextView dialogFirstFreeBtnViewNow;
    @BindView(R.id.first_free_dialog_tv_title)
    TextView firstFreeDialogTvTitle;
    @BindView(R.id.first_free_dialog_tv_tips)
    TextView firstFreeDialogTvTips;

    public DialogFirstFreeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_free);
        // Binding must come after setContentView, because the views are looked up in the dialog
        // window, and the setText calls below need the bound fields.
        ButterKnife.bind(this);

        dialogFirstFreeBtnViewNow.setText(ResourceUtils.hcString(R.string.first_free_dialog_check));
        firstFreeDialogTvTitle.setText(ResourceUtils.hcString(R.string.first_free_dialog_title));
        firstFreeDialogTvTips.setText(ResourceUtils.hcString(R.string.first_free_dialog_tips));
    }

    @OnClick({R.id.btn_close, R.id.dialog_first_free_btn_view_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close button does nothing here but still reaches the dismiss after the switch.
            case R.id.btn_close:

                break;
            case R.id.dialog_first_free_btn_view_now:
                // A user who is not logged in is sent to ACTIVITY_JUMP_TYPE_LOGIN. A logged-in user
                // causes this exact string to be posted on EventBus, and subscribers must match it
                // literally.
                if (BaseApplication.getUserInfo() == null) {
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_LOGIN);
                } else {
                    EventBus.getDefault().post("FRAGMENT_TYPE_EXPERT");
                }
                break;
        }
        // Runs for every handled click, after any navigation or EventBus post.
        dismiss();
    }
}
