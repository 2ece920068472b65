/*
 * Shows a feedback form with a content field, a contact field and a submit button, and sets their
 * texts at view creation. Submit sends both fields through the Retrofit feedback call. The
 * progress overlay doubles as the request-in-flight flag. On success a dialog is shown whose
 * dismissal finishes the host activity; on an error a toast is shown. ButterKnife binds the views
 * in onCreateView and clears them in onDestroyView, so the response callbacks check for null
 * first.
 */
package fcd.manCanConquerNature.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.ui.dialog.DialogHint;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FeedbackFragment extends Fragment {

    @BindView(R.id.feedback_edt_content)
    EditText feedbackEdtContent;
    @BindView(R.id.feedback_edt_phone)
    EditText feedbackEdtPhone;
    @BindView(R.id.feedback_btn_submit)
    TextView btnSubmit;
    Unbinder unbinder;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Hint and button texts come from ResourceUtils in code rather than from the layout.
        feedbackEdtContent.setHint(ResourceUtils.hcString(R.string.feedback_details_tips));
        feedbackEdtPhone.setHint(ResourceUtils.hcString(R.string.feedback_contact_tips));
        btnSubmit.setText(ResourceUtils.hcString(R.string.feedback_btn_submit));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.feedback_btn_submit)
    public void onViewClicked() {
        // A visible overlay means a request is running, so further taps are ignored until a
        // callback hides it.
        if (includeProgressLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        includeProgressLoading.setVisibility(View.VISIBLE);
        // Both values are sent trimmed, even when empty; the contact value goes under the key
        // email.
        String content = feedbackEdtContent.getText().toString().trim();
        String contact = feedbackEdtPhone.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("email", contact);
        map.put("content", content);
        // The request runs on an IO thread and its callbacks run on the main thread, where they
        // can touch views.
        BaseRetrofit.getRetrofit().feedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The views are unbound once the user has left the screen.
                        if (includeProgressLoading == null) {
                            return;
                        }
                        DialogHint hint = new DialogHint(getContext(), ResourceUtils.hcString(R.string.feedback_submit_title),
                                ResourceUtils.hcString(R.string.feedback_submit_tips), R.mipmap.icon_successfull);
                        hint.show();
                        // Dismissing the success dialog closes the whole host activity.
                        hint.setOnDismissListener(di -> getActivity().finish());
                        // Hiding the overlay lets the submit button work again.
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onHttpException(int code, String errorMsg) {
                        if (includeProgressLoading == null) {
                            return;
                        }
                        ToastUtil.showToastByIOS(getContext(), errorMsg);
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onException(Throwable e) {
                        if (includeProgressLoading == null) {
                            return;
                        }
                        ToastUtil.showToastByIOS(getContext(), e.getMessage());
                        includeProgressLoading.setVisibility(View.GONE);
                    }
                });
        // Logged as soon as the request is sent, whatever its outcome.
        AppsFlyerEventUtil.eventAppsFlyer(getContext(), "FEEDBACK_SUBMIT");
    }
}
