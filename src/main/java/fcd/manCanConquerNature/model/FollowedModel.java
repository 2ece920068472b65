/*
 * Follows or unfollows an expert. followedAdd and followedDelete differ only in the type string
 * they pass to the shared followed method, "add" or "del". followed sends that string with the
 * expert id and forwards the BaseBean reply or the failure to the BaseNormalCallBack on the main
 * thread.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowedModel {

    public static void followedDelete(int expertId, BaseNormalCallBack callBack) {
        followed(expertId, "del", callBack);
    }

    public static void followedAdd(int expertId, BaseNormalCallBack callBack) {
        followed(expertId, "add", callBack);
    }

    private static void followed(int expertId, String type,
                                 BaseNormalCallBack callBack) {
        // The reply is parsed as a raw BaseBean, with no payload type given.
        BaseRetrofit.getRetrofit().followed(expertId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BaseBean>() {
                @Override
                public void onHttpException(int code, String msg) {
                    callBack.onHttpException(code, msg);
                }

                @Override
                public void onException(Throwable e) {
                    callBack.onGetDataFailure(e.getMessage());
                }

                @Override
                public void onNext(BaseBean baseBean) {
                    callBack.onGetDataSucceed(baseBean);
                }
            });
    }
}
