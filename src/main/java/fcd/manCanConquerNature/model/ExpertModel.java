package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.ExpertListBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertModel {

    /**
     * lastId is passed through unchanged; unlike CurrentModel, null or empty is not replaced with
     * "0". The trailing 20 is fixed.
     */
    public static void getExpertList(String lastId, int page, BaseNormalCallBack callBack) {
        BaseRetrofit.getRetrofit().getExpertList(lastId, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<ExpertListBean>() {
                @Override
                public void onNext(ExpertListBean expertListBean) {
                    callBack.onGetDataSucceed(expertListBean);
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
