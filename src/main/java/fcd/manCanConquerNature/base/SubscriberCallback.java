/*
 * Adapter that forwards errors sorted by BaseRetrofit to the BaseSubscriber it wraps, then logs
 * them. The subscriber's handler runs before the log line, so a handler that throws skips the log.
 */
package fcd.manCanConquerNature.base;

import android.util.Log;

import fcd.manCanConquerNature.impl.ThrowableCallback;

/**
 * 将异常回调转发给所属的 BaseSubscriber
 */
class SubscriberCallback implements ThrowableCallback {

    /**
     * Declared as a raw type, so any BaseSubscriber fits whatever its item type.
     */
    final BaseSubscriber subscriber;

    SubscriberCallback(BaseSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onHttpException(int code, String msg) {
        subscriber.onHttpException(code, msg);
        Log.e("mytest", "onHttpException code = " + code + " , msg = " + msg);
    }

    @Override
    public void onException(Throwable throwable) {
        subscriber.onException(throwable);
        Log.e("mytest", "onException code =  , msg = " + throwable.getLocalizedMessage());
    }
}
