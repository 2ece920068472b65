/*
 * Adds the success and failure outcomes of buying a project to the base load callbacks.
 */
package fcd.manCanConquerNature.impl;

import fcd.manCanConquerNature.bean.DetailsInfoBean;

public interface ProjectDetailView extends BaseNormalView {
    void  onBuyProjectSucceed(DetailsInfoBean detailsInfoBean);
    void onBuyProjectFailure(String message);

}
