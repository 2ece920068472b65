/*
 * Fetches one expert's detail data. expertId, type and page are passed unchanged to
 * ApiService.getExpertInfo. The parsed ExpertInfoBean, an HTTP error code and message, or an
 * exception message then reaches the BaseNormalCallBack on the main thread.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.ExpertInfoBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertInfoMedel {

    public static void getExpertInfo(int expertId, int type, int page, BaseNormalCallBack
            callback) {
        // No page size is sent here, unlike the expert and project list requests, which fix it at
        // 20.
        BaseRetrofit.getRetrofit().getExpertInfo(expertId, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ExpertInfoBean>() {
                    @Override
                    public void onNext(ExpertInfoBean expertInfoBean) {
                        callback.onGetDataSucceed(expertInfoBean);
                    }

                    @Override
                    public void onHttpException(int code, String msg) {
                        callback.onHttpException(code, msg);
                    }

                    @Override
                    public void onException(Throwable e) {
                        callback.onGetDataFailure(e.getMessage());
                    }
                });
    }
}
