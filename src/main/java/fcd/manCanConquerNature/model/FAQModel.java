/*
 * Fetches the FAQ content once per call and passes the FAQBean, an HTTP error code and message, or
 * an exception message to the BaseNormalCallBack. The request runs on an IO thread and the
 * callbacks on the main thread.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.FAQBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FAQModel {

    public static void getFAQ(BaseNormalCallBack callBack) {
        // No arguments are sent; the common parameters come from HttpInterceptor.
        BaseRetrofit.getRetrofit().getFAQ()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<FAQBean>() {
                @Override
                public void onNext(FAQBean faqBean) {
                    callBack.onGetDataSucceed(faqBean);
                }

                @Override
                public void onHttpException(int code, String msg) {
                    callBack.onHttpException(code, msg);
                }

                @Override
                public void onException(Throwable e) {
                    callBack.onGetDataFailure(e.getMessage());
                }
            });
    }
}
