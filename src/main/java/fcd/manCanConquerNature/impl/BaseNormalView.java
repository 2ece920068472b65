/*
 * Lets a screen take a loaded bean or react to failed load-more, failed refresh and HTTP errors.
 */
package fcd.manCanConquerNature.impl;

import fcd.manCanConquerNature.bean.BaseBean;

public interface BaseNormalView {

    void updateData(BaseBean baseBean);

    void loadMoreFailure();

    void onRefreshFailure(String message);

    void onHttpException(int code, String message);

}
