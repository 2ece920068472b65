/*
 * Reports the two steps of email verification, sending a code and checking it; failures carry the
 * status code and the error response.
 */
package fcd.manCanConquerNature.impl;

import fcd.manCanConquerNature.bean.BaseBean;

public interface SignUpAccountView {

    void onRequestVerifyEmailFailure(int statusCode, String errorResponse);

    void onRequestVerifyEmailSuccess();

    void onCheckVerifyEmailFailure(int statusCode, String errorResponse);

    void onCheckVerifyEmailSuccess(BaseBean baseBean);

}
