package fcd.manCanConquerNature.presenter;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.FAQModel;

/**
 * 功能描述：FAQ
 */
public class FAQPresenter extends RefreshListPresenter {

    public FAQPresenter(BaseNormalView baseView, View stateLayoutView, View loadingView, SmartRefreshLayout refreshLayout) {
        super(baseView, stateLayoutView, loadingView, refreshLayout);
    }

    /**
     * The FAQ is one request with no page number, so updateState takes no page.
     */
    public boolean getFAQ(boolean showDialog) {
        return load(showDialog);
    }

    @Override
    protected void request() {
        FAQModel.getFAQ(this);
    }
}
