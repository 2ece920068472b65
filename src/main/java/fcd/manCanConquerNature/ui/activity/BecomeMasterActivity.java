/*
 * submit reads the trimmed introduction, shows the loading overlay and sends it with becomeMaster
 * on an io thread, receiving the answer on the main thread. Each of the three outcomes goes
 * through onSubmitEnd, which hides the overlay and toasts a message; only success also closes the
 * screen.
 */
package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.utils.StringUtils;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Application to become a master: the user's introduction goes to the server, and the screen
 * closes once it is accepted.
 */
public class BecomeMasterActivity extends BaseActivity {
    private EditText mEdtIntroduction;
    /**
     * Doubles as the in-flight flag that submit checks.
     */
    private View mProgressLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_become_master);
        mEdtIntroduction = findViewById(R.id.become_master_edt_introduction);
        mProgressLoading = findViewById(R.id.include_progress_loading);
        mEdtIntroduction.setHint(ResourceUtils.hcString(R.string.become_master_hint));
        ResourceUtils.batchSetString(this, new int[]{R.id.tv_title, R.id.become_master_btn_submit},
                new int[]{R.string.my_become_master, R.string.feedback_btn_submit});
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.become_master_btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String introduction = mEdtIntroduction.getText().toString().trim();
        // The visible loading overlay marks a request in flight; an empty introduction is ignored.
        if (mProgressLoading.getVisibility() == View.VISIBLE || StringUtils.isEmpty(introduction)) {
            return;
        }
        // Shown before the request starts, so a second tap during the request returns at the check
        // above.
        mProgressLoading.setVisibility(View.VISIBLE);
        // Callbacks arrive on the main thread, so they may touch the overlay and finish the
        // activity directly.
        BaseRetrofit.getRetrofit().becomeMaster(introduction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        onSubmitEnd(ResourceUtils.hcString(R.string.become_master_success));
                        finish();
                    }

                    @Override
                    public void onHttpException(int code, String msg) {
                        // A server error shows its message and leaves the text in place, so the
                        // user can submit again.
                        onSubmitEnd(msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        // Any other failure shows the throwable's localized message.
                        onSubmitEnd(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Hides the overlay, which lets submit run again, then shows the given text.
     */
    private void onSubmitEnd(String toast) {
        mProgressLoading.setVisibility(View.GONE);
        ToastUtil.showToastByIOS(mContext, toast);
    }
}
