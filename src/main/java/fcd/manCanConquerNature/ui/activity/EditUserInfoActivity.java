/*
 * Shows the cached user's nickname and email and leads to the change-name and change-password
 * screens. onCreate reads the user info from BaseApplication and closes at once if none is cached.
 * Otherwise it fills the two labels and sets the screen's strings. Each navigation click starts
 * the next activity and finishes this one, so this screen is not on the back stack behind it.
 */
package fcd.manCanConquerNature.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.UserInfoBean;

public class EditUserInfoActivity extends BaseActivity {

    @BindView(R.id.edit_user_info_tv_name)
    TextView editUserInfoTvName;
    @BindView(R.id.edit_user_info_tv_email)
    TextView editUserInfoTvEmail;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this,true);
        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.bind(this);

        // The cached user info may be null, for example when no user data has been stored.
        UserInfoBean data = BaseApplication.getUserInfo();
        if(data==null) {
            // finish does not stop onCreate from running, so the return is needed to avoid
            // dereferencing the null data below.
            finish();
            return;
        }
        // Only the outer object is null-checked; getData() is assumed to be present.
        editUserInfoTvName.setText(data.getData().getNickname());
        editUserInfoTvEmail.setText(data.getData().getEmail());
        
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title,
                R.id.edit_user_info_name_tips,
                R.id.edit_user_info_email_tips,
                R.id.edit_user_info_pwd_tips}, new int[]{R.string.edit_user_info_title,
                R.string.edit_user_info_name,
                R.string.edit_user_info_email,
                R.string.edit_user_info_change_pwd});

    }

    @OnClick({R.id.btn_back, R.id.edit_user_info_layout_name, R.id.edit_user_info_layout_change_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.edit_user_info_layout_name:
                //change username
                startActivity(new Intent(EditUserInfoActivity.this,ChangeUsernameActivity.class));
                // Finishing here means back from the child screen does not return to this one.
                finish();
                break;
            case R.id.edit_user_info_layout_change_pwd:
                //change password
                startActivity(new Intent(EditUserInfoActivity.this,ChangePasswordActivity.class));
                finish();
                break;

            default:
                break;
        }
    }


}
