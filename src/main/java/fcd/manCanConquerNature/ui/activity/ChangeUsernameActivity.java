/*
 * Lets the user edit their nickname and save it to the server. onCreate attaches a text watcher
 * that shows how many of 20 characters remain and greys the save button when the field is empty,
 * then pre-fills the field with the cached nickname. onViewClicked handles back and save. Save
 * sends the name through the Retrofit service on an IO thread and handles the reply on the main
 * thread. On success it updates the user info cached in BaseApplication, posts that object on the
 * default EventBus and closes the screen. While a request is pending, the visible loading overlay
 * blocks a second one.
 */
package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ChangeUsernameActivity extends BaseActivity {
    
    
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.change_username_btn)
    TextView mBtnSubmit;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this,true);
        setContentView(R.layout.activity_change_username);
        // Binding must follow setContentView so the views can be found; before this call the
        // annotated fields are null.
        ButterKnife.bind(this);
        // The watcher is attached before the text is set below, so the pre-filled nickname also
        // updates the counter and button background.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 20; for example, a 7-character name shows 13.
                tvNum.setText(String.format("%s",20 - s.length()));
                // Only the background changes; the button stays clickable, and an empty name is
                // rejected in onViewClicked instead.
                if(s.length()>0){
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }else {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting the text fires the watcher above, so the counter matches the current nickname
        // from the start.
        edt.setText(BaseApplication.getUserInfo().getData().getNickname());
        // Moves the cursor to the end of the pre-filled name.
        edt.setSelection(edt.getText().toString().length());

        ResourceUtils.batchSetString(this,
                new int[]{R.id.tv_title,R.id.change_pwd_name_tips,R.id.change_username_btn},
                new int[]{R.string.edit_user_info_change_username,R.string.edit_user_info_name,R.string.edit_btn_save});

    }

    @OnClick({R.id.btn_back, R.id.change_username_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.change_username_btn:
                //修改用户名
                String nickName = edt.getText().toString();
                // A visible overlay means a request is still in flight, so repeated taps are
                // ignored. The empty check uses the raw length, so a name made only of spaces is
                // still sent.
                if(includeProgressLoading.getVisibility() == View.VISIBLE||nickName.length()<=0){
                    return;
                }
                // The overlay is shown before the request starts, so a second tap arriving before
                // the reply returns early at the check above.
                includeProgressLoading.setVisibility(View.VISIBLE);
                //修改nickname
                BaseRetrofit.getRetrofit().resetName(nickName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<BaseBean>() {
                            @Override
                            public void onHttpException(int errorCode, String msg) {
                                // Hiding the overlay re-enables saving so the user can retry after
                                // a server error.
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, msg);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                // Same recovery as for HTTP errors, but the toast shows the
                                // throwable's localized message.
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, throwable.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                includeProgressLoading.setVisibility(View.GONE);
                                // The cached object is updated before the EventBus post, so
                                // subscribers receive the new nickname. The same object is passed
                                // back to setUserInfo so the stored copy reflects the change.
                                BaseApplication.getUserInfo().getData().setNickname(nickName);
                                BaseApplication.setUserInfo(BaseApplication.getUserInfo());
                                EventBus.getDefault().post(BaseApplication.getUserInfo());
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.edit_change_username_success_title));
                                finish();
                            }
                        });
                break;
            default:
                break;
        }
    }
    
}
