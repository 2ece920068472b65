/*
 * Receives the outcome of a request in one of three forms: the decoded bean, a failure message, or
 * an HTTP status code with its message.
 */
package fcd.manCanConquerNature.impl;

import fcd.manCanConquerNature.bean.BaseBean;

public interface BaseNormalCallBack {

    void onGetDataSucceed(BaseBean baseBean);

    void onGetDataFailure(String message);

    void onHttpException(int code,String  message);

}
