/*
 * Base RxJava observer for network calls. Subclasses supply onNext, onHttpException for server
 * errors and onException for other failures. onError first checks connectivity. One branch hands
 * the error to BaseRetrofit.progressedThrowable with a SubscriberCallback that routes the outcome
 * back to those two methods; the other reports NO_WORK_CODE with the no-network text. onSubscribe
 * and onComplete do nothing, so the Disposable is not kept.
 */
package fcd.manCanConquerNature.base;

import android.util.Log;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseSubscriber<T> implements Observer<T> {
    public final static int NO_WORK_CODE = 999999; //没网走的case

    //服务器返回的错误
    public abstract void onHttpException(int code, String msg);

    @Override
    public void onError(Throwable e) {
        Log.i("mytest", "error = " + e.getMessage());
        // The check result arrives in one of the two callbacks, and neither reads its boolean
        // argument.
        NetWorkUtils.hasNetWorkConnection(BaseApplication.getContext()
                , aBoolean -> BaseRetrofit.progressedThrowable(e, new SubscriberCallback(BaseSubscriber.this))
                , aBoolean -> {
                    Log.e("mytest", "无网络");
                    onHttpException(NO_WORK_CODE, ResourceUtils.hcString(R.string.no_network_title));
                });
    }

    //其他异常
    public abstract void onException(Throwable e);


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
    }
}
