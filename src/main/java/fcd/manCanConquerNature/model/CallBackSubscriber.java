package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands a request's outcome to a BaseNormalCallBack the way the models do: success as the bean,
 * HTTP failures with the server's code and message, other failures as their message only. A null
 * callback is allowed and ignores the outcome.
 */
class CallBackSubscriber<T extends BaseBean> extends BaseSubscriber<T> {
    private final BaseNormalCallBack mCallBack;

    CallBackSubscriber(BaseNormalCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Runs the request on the io scheduler and calls back on the main thread.
     */
    static <T extends BaseBean> void request(Observable<T> observable, CallBackSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    static <T extends BaseBean> void request(Observable<T> observable, BaseNormalCallBack callBack) {
        request(observable, new CallBackSubscriber<>(callBack));
    }

    @Override
    public void onNext(T bean) {
        if (mCallBack != null) {
            mCallBack.onGetDataSucceed(bean);
        }
    }

    @Override
    public void onHttpException(int code, String msg) {
        if (mCallBack != null) {
            mCallBack.onHttpException(code, msg);
        }
    }

    @Override
    public void onException(Throwable e) {
        if (mCallBack != null) {
            mCallBack.onGetDataFailure(e.getMessage());
        }
    }
}
