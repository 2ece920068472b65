/*
 * Fetches the ad list for one location code through the Retrofit service, running the request on
 * an IO thread and delivering the result on the main thread. Each outcome is forwarded to the
 * matching callback method: the parsed model on success, the status code and message on an HTTP
 * error, or the throwable's message otherwise.
 */
package fcd.manCanConquerNature.banner;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.model.BaseRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BannerModel {

    public static void getBanner(int location, final BaseNormalCallBack callBack) {
        BaseRetrofit.getRetrofit().getBanner(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AdAlertViewModel>() {
                    @Override
                    public void onNext(AdAlertViewModel baseModel) {
                        callBack.onGetDataSucceed(baseModel);
                    }

                    @Override
                    public void onHttpException(int code, String errorMsg) {
                        callBack.onHttpException(code, errorMsg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        // Throwable.getMessage() can return null, so the callback may receive null
                        // here.
                        callBack.onGetDataFailure(e.getMessage());
                    }
                });
    }
}
