/*
 * Follows the three Observer signals for a stream of Long values.
 */
package fcd.manCanConquerNature.impl;

public interface UpdateCallback {
    void onNext(Long value);
    void onError(Throwable e);
    void onComplete();
}
