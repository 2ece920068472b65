/*
 * Fetches the feedback history and forwards the FeedbackHistoryBean, an HTTP error code and
 * message, or an exception message to the BaseNormalCallBack. The work runs on an IO thread and
 * the callbacks run on the main thread.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.FeedbackHistoryBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackModel {

    public static void getFeedbackHistory(BaseNormalCallBack callBack) {
        BaseRetrofit.getRetrofit().getFeedbackHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<FeedbackHistoryBean>() {
                    // The overrides are in a different order from the other models, but the
                    // mapping is the same: HTTP errors go to onHttpException, other failures to
                    // onGetDataFailure and data to onGetDataSucceed.
                    @Override
                    public void onHttpException(int code, String msg) {
                        callBack.onHttpException(code, msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        callBack.onGetDataFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(FeedbackHistoryBean feedbackHistoryBean) {
                        callBack.onGetDataSucceed(feedbackHistoryBean);
                    }
                });


    }
}
