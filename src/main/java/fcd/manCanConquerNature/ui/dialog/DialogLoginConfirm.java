/*
 * Shows a confirm dialog with a title, content text and up to two buttons, all given as strings.
 * onCreate applies each string only when StringUtils.isEmpty is false: an empty title or content
 * leaves the layout's own text, and an empty button label hides that button. Any click closes the
 * dialog first. After that, the yes or no button calls the optional OnClickListener.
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
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.utils.StringUtils;

public class DialogLoginConfirm extends BaseDialog {
    @BindView(R.id.dialog_tv_title)
    TextView dialogTvTitle;
    @BindView(R.id.dialog_tv_content)
    TextView dialogTvContent;
    @BindView(R.id.dialog_btn_no)
    TextView dialogBtnNo;
    @BindView(R.id.dialog_btn_yes)
    TextView dialogBtnYes;
    private final String mTitle;
    private final String mContent;
    private final String mBtnYes;
    private final String mBtnNo;
    private DialogLoginConfirm.OnClickListener listener;

    public DialogLoginConfirm(@NonNull Context context, String title, String content, String btnYes, String btnNo) {
        super(context);
        mTitle = title;
        this.mContent = content;
        this.mBtnYes = btnYes;
        this.mBtnNo = btnNo;
    }

    /**
     * Sets the listener before show, so it is in place for the first click.
     */
    public static void showDialog(Context context, String title, String content, String btnYes, String btnNo, DialogLoginConfirm.OnClickListener listener) {
        DialogLoginConfirm dialogLoginConfirm = new DialogLoginConfirm(context, title, content, btnYes, btnNo);
        dialogLoginConfirm.setListener(listener);
        dialogLoginConfirm.show();
    }

    public static void showNetworkError(Context context) {
        // Passing "" as the no label hides that button and leaves only "Ok". No listener is set,
        // so clicks only close the dialog.
        DialogLoginConfirm dialogLoginConfirm = new DialogLoginConfirm(context, ResourceUtils.hcString(R.string.login_network_err_title), ResourceUtils.hcString(R.string.login_network_err_tips), "Ok", "");
        dialogLoginConfirm.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_confirm);
        ButterKnife.bind(this);
        if (!StringUtils.isEmpty(mTitle)) {
            dialogTvTitle.setText(mTitle);
        }
        if (!StringUtils.isEmpty(mContent)) {
            dialogTvContent.setText(mContent);
        }
        if (!StringUtils.isEmpty(mBtnYes)) {
            dialogBtnYes.setText(mBtnYes);
        } else {
            dialogBtnYes.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mBtnNo)) {
            dialogBtnNo.setText(mBtnNo);
        } else {
            dialogBtnNo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_close, R.id.dialog_btn_no, R.id.dialog_btn_yes})
    public void onViewClicked(View view) {
        // Dismissing before the callback means the listener runs while the dialog is already
        // closing. btn_close has no case and only dismisses.
        dismiss();
        switch (view.getId()) {
            case R.id.dialog_btn_no:
                if (listener != null) {
                    listener.onClickNo();
                }
                break;
            case R.id.dialog_btn_yes:
                if (listener != null) {
                    listener.onClickYes();
                }
                break;
        }
    }

    public void setListener(DialogLoginConfirm.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks run after dismiss, and neither runs when no listener is set.
     */
    public interface OnClickListener {
        /**
         * 点击确认按钮
         */
        void onClickYes();

        /**
         * 点击取消按钮
         */
        void onClickNo();
    }
}
