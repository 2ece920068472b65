/*
 * Loads one page of an expert list from whichever endpoint path the caller passes, and delivers
 * the ExpertListBean or the failure to the BaseNormalCallBack on the main thread.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.ExpertListBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertModel {

    /**
     * url is the endpoint path and is passed through unchanged. The trailing 20 is fixed.
     */
    public static void getExpertList(String url, int page, BaseNormalCallBack callBack) {
        BaseRetrofit.getRetrofit().getExpertList(url, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<ExpertListBean>() {
                @Override
                public void onNext(ExpertListBean expertListBean) {
                    callBack.onGetDataSucceed(expertListBean);
                }

                @Override
                public void onHttpException(int code, String msg) {
                    // The code and message are forwarded exactly as received.
                    callBack.onHttpException(code, msg);
                }

                @Override
                public void onException(Throwable e) {
                    // Only the message text is forwarded; a throwable without a message gives
                    // null.
                    callBack.onGetDataFailure(e.getMessage());
                }
            });
    }
}
