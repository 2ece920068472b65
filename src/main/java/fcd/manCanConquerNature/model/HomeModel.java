/*
 * Fetches the home screen data as a HomeBean on an IO thread and reports it, an HTTP error code
 * and message, or an exception message to the BaseNormalCallBack on the main thread.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.HomeBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeModel {
    public static void getHomeInfo(BaseNormalCallBack callBack) {
        // A fresh ApiService proxy is taken from BaseRetrofit on each call; the OkHttp client
        // behind it is shared.
        BaseRetrofit.getRetrofit().getHomeInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<HomeBean>() {
                @Override
                public void onNext(HomeBean homeBean) {
                    callBack.onGetDataSucceed(homeBean);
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
