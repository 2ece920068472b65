/*
 * Separates a thrown exception from an HTTP failure that has a status code.
 */
package fcd.manCanConquerNature.impl;

public interface ThrowableCallback {
    void onException(Throwable e);
    void onHttpException(int code,String msg);
}
