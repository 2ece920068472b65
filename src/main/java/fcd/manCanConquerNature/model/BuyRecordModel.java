/*
 * Fetches the purchase record list on an IO thread and forwards the parsed BuyRecordListBean, an
 * HTTP error code and message, or an exception message to the caller's BaseNormalCallBack on the
 * main thread.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.BuyRecordListBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BuyRecordModel {

    public static void getBuyRecordList(BaseNormalCallBack callBack) {
        // The argument 100 is fixed here; callers cannot change it.
        BaseRetrofit.getRetrofit().getBuyRecordList(100)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BuyRecordListBean>() {
                @Override
                public void onNext(BuyRecordListBean buyRecordListBean) {
                    callBack.onGetDataSucceed(buyRecordListBean);
                }

                @Override
                public void onHttpException(int code, String msg) {
                    callBack.onHttpException(code, msg);
                }

                @Override
                public void onException(Throwable e) {
                    // Only the throwable's message is forwarded, and it may be null.
                    callBack.onGetDataFailure(e.getMessage());
                }
            });
    }

}
