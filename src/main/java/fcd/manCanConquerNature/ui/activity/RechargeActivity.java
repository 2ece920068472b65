/*
 * Shows the list of recharge packages and runs the purchase of a chosen package through Google
 * Play in-app billing, then confirms it with the server. RechargePresenter loads the list into
 * updateData; a tap asks the server for a recharge record via RechargeModel.getRechargeUrl, stores
 * it in mRechargeProducBean and calls pay with the item's identifier. Billing results arrive in
 * the PurchasesUpdatedListener built by initGooglePay, which saves a verify record through DBUtils
 * and calls rechargeCheck; a server success adds coins, posts the user info on EventBus, logs
 * AppsFlyer events and consumes the purchase. payCallback separately handles PaySucceedBean events
 * from EventBus, but only while mAlipayRechargeId is nonzero. The activity registers with EventBus
 * in onCreate, and onDestroy unregisters it and closes the billing connection.
 */
package fcd.manCanConquerNature.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.bean.PaySucceedBean;
import fcd.manCanConquerNature.bean.RechargeInfoBean;
import fcd.manCanConquerNature.bean.RechargeUrlBean;
import fcd.manCanConquerNature.db.DBUtils;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.model.PaymentVerifyInfoModel;
import fcd.manCanConquerNature.model.RechargeModel;
import fcd.manCanConquerNature.presenter.RechargePresenter;
import fcd.manCanConquerNature.ui.adapter.RechargeInfoRvAdapter;
import fcd.manCanConquerNature.ui.dialog.DialogPayResult;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseNormalView so the presenter can report results through updateData,
 * onHttpException and onRefreshFailure.
 */
public class RechargeActivity extends BaseActivity implements BaseNormalView {
    @BindView(R.id.buy_record_rv)
    RecyclerView buyRecordRv;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.buy_record_pull_refresh)
    SmartRefreshLayout buyRecordPullRefresh;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    private RechargeInfoRvAdapter rvAdapter;
    /**
     * Besides loading the list, the presenter holds the loading flag the item click handler uses
     * to block a second order while one is in progress.
     */
    RechargePresenter mPresenter;

    /**
     * Stays null when Play services is unavailable, because initGooglePay returns before building
     * it; onDestroy checks for null, and pay catches any exception from the call.
     */
    private BillingClient mBillingClient;
    /**
     * Server response for the tapped item, reset to null in onCreate and set just before pay; the
     * purchase listener and rechargeCheck read its rechargeId, so it must be set before a purchase
     * result arrives.
     */
    RechargeUrlBean mRechargeProducBean;
    /**
     * Item the user last tapped; its identifier is the SKU passed to pay and its money feeds the
     * AppsFlyer revenue values.
     */
    RechargeInfoBean.DataBean mCurrentRechargeItemModel;

    /**
     * Local store of purchase verify info keyed by purchase token, written when a purchase
     * succeeds and read back when Play reports the item as already owned.
     */
    private DBUtils mDbUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        mDbUtils = new DBUtils(mContext);
        // Needed for the payCallback subscriber; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        buyRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mRechargeProducBean = null;
        mContext = RechargeActivity.this;
        mPresenter = new RechargePresenter(this, includeStateLayout, buyRecordRv, buyRecordPullRefresh);
        // The first load passes false; the pull-to-refresh listener passes true, and when that
        // call returns true the spinner is stopped at once, otherwise updateData or a failure
        // callback stops it.
        mPresenter.getRechargeInfo(false);
        buyRecordPullRefresh.setOnRefreshListener(refreshLayout -> {
            if (mPresenter.getRechargeInfo(true)) {
                buyRecordPullRefresh.finishRefresh();
            }
        });
        buyRecordPullRefresh.setEnableNestedScroll(true);
        initGooglePay();
        initView();
    }

    private void initView() {
        ResourceUtils.batchSetString(this,
                new int[]{R.id.recharge_title, R.id.recharge_tips},
                new int[]{R.string.recharge_title, R.string.recharge_tips});

    }

    /**
     * If Play services is missing, shows the platform's resolution dialog only when the error is
     * user-resolvable, and returns without a billing client in every failing case. Otherwise it
     * builds the client with the purchase listener and starts the connection; the setup result is
     * only logged, so nothing waits for or retries the connection.
     */
    private void initGooglePay() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int isGooglePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (isGooglePlayServicesAvailable != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(isGooglePlayServicesAvailable)) {
                googleApiAvailability
                        .getErrorDialog(this, isGooglePlayServicesAvailable, 2404)
                        .show();
            }
            return;
        }

        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                Log.i("mytest", "googlePay onPurchasesUpdated ,responseCode = " + responseCode);
                // ITEM_ALREADY_OWNED means an earlier INAPP purchase has not been consumed yet, so
                // the owned purchases are listed and each is either re-sent to the server or
                // consumed so the item can be bought again.
                if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    //Failure-already owned
                    AppsFlyerEventUtil.eventAppsFlyer(mContext, "PAYMENT_FAIL");
                    Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    Log.i("mytest", "googlePay purchasesResult ,responseCode = " + purchasesResult.getResponseCode());
                    Log.i("mytest", "googlePay purchasesResult ,purchases = " + purchasesResult.getPurchasesList());
                    if (purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
                        for (Purchase purchase : purchasesResult.getPurchasesList()) {
                            // If a local verify record exists for the token, the server check is
                            // sent again with the stored rechargeId. Without a record, the
                            // purchase is only consumed.
                            PaymentVerifyInfoModel verifyInfoModel = mDbUtils.queryPaymentVerifyInfoByPurchaseToken(purchase.getPurchaseToken());
                            if (verifyInfoModel != null) {
                                rechargeCheck(verifyInfoModel.rechargeId, purchase.getPackageName(), purchase.getOrderId(),
                                        purchase.getPurchaseToken(), 6,
                                        purchase.getSignature(), purchase.getOriginalJson(), true);
                            } else {
                                // The consume result alone decides which dialog is shown, and the
                                // local record for the token is deleted whether consuming worked
                                // or not.
                                mBillingClient.consumeAsync(purchase.getPurchaseToken(), (responseCode1, purchaseToken) -> {
                                    if (responseCode1 == BillingClient.BillingResponse.OK) {
                                        showPayResultDialog(true);
                                    } else {
                                        showPayResultDialog(false);
                                    }
                                    if (mDbUtils != null) {
                                        mDbUtils.deletePaymentVerifyInfo(purchase.getPurchaseToken());
                                    }
                                });
                            }
                        }
                    }

                } else if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                    //Success google pay
                    AppsFlyerEventUtil.eventAppsFlyer(mContext, "PAYMENT_SUCCESS");
                    // The verify record is stored before the server call so that, if the check
                    // does not finish, a later ITEM_ALREADY_OWNED result can find the rechargeId
                    // again by purchase token; the rechargeId comes from mRechargeProducBean, set
                    // by the click handler.
                    for (Purchase purchase : purchases) {
                        mDbUtils.insertPaymentVerifyInfo(purchase.getPurchaseToken(), purchase.getSignature(),
                                purchase.getOriginalJson(), 6, "", mRechargeProducBean.getData().getRechargeId());
                        rechargeCheck(mRechargeProducBean.getData().getRechargeId(), purchase.getPackageName(), purchase.getOrderId(),
                                purchase.getPurchaseToken(), 6,
                                purchase.getSignature(), purchase.getOriginalJson(), true);
                    }

                } else {
                    //Failure
                    AppsFlyerEventUtil.eventAppsFlyer(mContext, "PAYMENT_FAIL");
                }
            }
        }).build();
        // The connection runs asynchronously; pay does not check whether setup has finished before
        // launching a billing flow.
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.i("mytest", "googlePay onBillingSetupFinished code = " + responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.i("mytest", "googlePay onBillingServiceDisconnected ");
            }
        });
    }

    /**
     * Sends the purchase data to the server on an io thread and handles the reply on the main
     * thread. showResult only gates the failure paths, where it hides the loading view and shows a
     * failure dialog; both calls here pass true. A success always hides loading, credits coins and
     * consumes the purchase.
     */
    private void rechargeCheck(int rechargeId, String packageName, String orderId, String purchaseToken,
                               int busiPaymentGoogle,  String sign, String originalJson, boolean showResult) {
        BaseRetrofit.getRetrofit().getRechargeCallback(rechargeId, packageName, orderId, purchaseToken,
                busiPaymentGoogle, sign, originalJson)
                .subscribeOn(Schedulers.io())                           //在执行请求数据时在子线程
                .observeOn(AndroidSchedulers.mainThread())              //解析数据在主线程
                .subscribe(new BaseSubscriber<PaySucceedBean>() {
                    @Override
                    public void onHttpException(int code, String e) {
                        //获取数据失败了
                        if (showResult) {
                            mPresenter.hideLoading();
                            showPayResultDialog(false);
                        }
                    }

                    @Override
                    public void onException(Throwable t) {
                        //解析发生了异常
                        if (showResult) {
                            mPresenter.hideLoading();
                            showPayResultDialog(false);
                        }
                    }

                    @Override
                    public void onNext(PaySucceedBean paySucceedBean) {
                        //获取数据成功了
                        mPresenter.hideLoading();
                        // The purchased coins are added to the cached balance, e.g. 100 held plus
                        // 50 bought gives 150; posting the user info lets subscribers show the new
                        // balance.
                        BaseApplication.setCoin(BaseApplication.getUserInfo().getData().getCoin() + paySucceedBean.getData().getCoin());
                        EventBus.getDefault().post(BaseApplication.getUserInfo());
                        // The analytics calls are wrapped so that a null item or product bean, or
                        // any tracking error, cannot stop the consume step below.
                        try {
                            Map<String, Object> eventValue = new HashMap<>();
                            eventValue.put(AFInAppEventParameterName.REVENUE, mCurrentRechargeItemModel.getMoney());
                            eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, mCurrentRechargeItemModel.getMoney());
                            eventValue.put(AFInAppEventParameterName.CONTENT_ID, mRechargeProducBean.getData().getRechargeId());
                            eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
                            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);

                            // A second event with the same values is sent under the custom name
                            // PURCHASE_NUM.
                            eventValue = new HashMap<>();
                            eventValue.put(AFInAppEventParameterName.REVENUE, mCurrentRechargeItemModel.getMoney());
                            eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, mCurrentRechargeItemModel.getMoney());
                            eventValue.put(AFInAppEventParameterName.CONTENT_ID, mRechargeProducBean.getData().getRechargeId());
                            eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
                            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "PURCHASE_NUM", eventValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The purchase is consumed only after the server has confirmed it. The
                        // callback first shows the success dialog; on OK it writes the verify
                        // record, on any other code it also shows a failure dialog, and in both
                        // cases the record for that token is then deleted.
                        mBillingClient.consumeAsync(purchaseToken, (responseCode, purchaseToken1) -> {
                            showPayResultDialog(true);
                            if (responseCode == BillingClient.BillingResponse.OK) {
                                mDbUtils.insertPaymentVerifyInfo(purchaseToken1, sign,
                                        originalJson, busiPaymentGoogle, "", rechargeId);
                            } else {
                                showPayResultDialog(false);
                            }
                            if (mDbUtils != null) {
                                mDbUtils.deletePaymentVerifyInfo(purchaseToken1);
                            }
                        });
                    }
                });
    }

    /**
     * Starts the Play purchase screen for productId as an INAPP item; the outcome comes back
     * through onPurchasesUpdated, and exceptions, such as a null billing client, are only printed.
     */
    final void pay(String productId) {
        try {
            mBillingClient.launchBillingFlow(RechargeActivity.this, BillingFlowParams.newBuilder().
                    setSku(productId).
                    setType(BillingClient.SkuType.INAPP).
                    build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMoreFailure() {

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each result builds a new adapter, so the whole list is replaced, and the refresh spinner is
     * stopped first.
     */
    @Override
    public void updateData(BaseBean baseBean) {
        buyRecordPullRefresh.finishRefresh();
        RechargeInfoBean rechargeInfoBean = (RechargeInfoBean) baseBean;
        rvAdapter = new RechargeInfoRvAdapter(mContext, rechargeInfoBean.getData());
        buyRecordRv.setAdapter(rvAdapter);

        rvAdapter.setItemClickListener((position, view) -> {
            // Taps are ignored while a previous order request is still loading.
            if (mPresenter.isLoading()) {
                return;
            }
            mPresenter.showLoading();
            mCurrentRechargeItemModel = rvAdapter.getItem(position);
            // The event name carries the item's money, e.g. money 5 gives RECHARGE_ITEM_5.
            AppsFlyerEventUtil.eventAppsFlyer(mContext, String.format("RECHARGE_ITEM_%s",
                    mCurrentRechargeItemModel.getMoney()));
            // Asks the server for a recharge record for the item id and coin count; either failure
            // callback hides loading and toasts the message, so no billing flow starts.
            RechargeModel.getRechargeUrl(mCurrentRechargeItemModel.getId(), 6,
                    mCurrentRechargeItemModel.getCoin(), new BaseNormalCallBack() {
                        @Override
                        public void onGetDataFailure(String msg) {
                            mPresenter.hideLoading();
                            ToastUtil.showToastByIOS(mContext, msg);
                        }

                        @Override
                        public void onHttpException(int code, String e) {
                            mPresenter.hideLoading();
                            ToastUtil.showToastByIOS(mContext, e);
                        }

                        @Override
                        public void onGetDataSucceed(BaseBean baseBean) {
                            mPresenter.hideLoading();
                            // Assigned before pay, because the purchase listener reads the
                            // rechargeId from this bean.
                            mRechargeProducBean = (RechargeUrlBean) baseBean;
                            pay(mCurrentRechargeItemModel.getIdentifier());
                        }
                    });
        });
    }

    /**
     * Zero means nothing is pending: payCallback ignores events while it is 0, and every path
     * through it sets it back to 0.
     */
    private int mAlipayRechargeId;

    /**
     * Runs on the main thread for every PaySucceedBean posted on EventBus. Code 404 triggers a
     * server query with a progress overlay; any other code takes the coin value from the event,
     * e.g. code 200 with coin 300 sets the balance to 300 and shows the success dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCallback(PaySucceedBean paySucceedBean) {
        if (paySucceedBean == null || mAlipayRechargeId == 0) {
            return;
        }
        if (paySucceedBean.getCode() == 404) {
            // The overlay stays visible until one of the three callbacks below hides it.
            includeProgressLoading.setVisibility(View.VISIBLE);
            RechargeModel.getRechargeCallback(mAlipayRechargeId, 5, new BaseNormalCallBack() {
                @Override
                public void onGetDataFailure(String msg) {
                    includeProgressLoading.setVisibility(View.GONE);
                    mAlipayRechargeId = 0;
                    showPayResultDialog(false);
                }

                @Override
                public void onHttpException(int code, String e) {
                    includeProgressLoading.setVisibility(View.GONE);
                    mAlipayRechargeId = 0;
                    showPayResultDialog(false);
                }

                @Override
                public void onGetDataSucceed(BaseBean baseBean) {
                    includeProgressLoading.setVisibility(View.GONE);
                    mAlipayRechargeId = 0;
                    PaySucceedBean succeedBean = (PaySucceedBean) baseBean;
                    // The balance is replaced by the server's value, not added to as in
                    // rechargeCheck.
                    BaseApplication.setCoin(succeedBean.getData().getCoin());
                    EventBus.getDefault().post(BaseApplication.getUserInfo());
                    showPayResultDialog(true);
                }
            });
        } else {
            // Cleared first so a later event is ignored unless the id is set again.
            mAlipayRechargeId = 0;
            BaseApplication.setCoin(paySucceedBean.getData().getCoin());
            EventBus.getDefault().post(BaseApplication.getUserInfo());
            if (paySucceedBean.getCode() == 200) {
                showPayResultDialog(true);
            } else {
                showPayResultDialog(false);
            }
        }
    }

    /**
     * The dialog's onActivityFinish closes this activity. If the activity is already finishing, an
     * English toast is shown instead, and any exception from showing the dialog is printed rather
     * than thrown.
     */
    private void showPayResultDialog(boolean isSuc) {
        DialogPayResult dialogPayResult = new DialogPayResult(RechargeActivity.this, isSuc) {
            @Override
            public void onActivityFinish() {
                RechargeActivity.this.finish();
            }
        };
        try {
            if (!isFinishing()) {
                dialogPayResult.show();
            } else {
                ToastUtil.showToastByIOS(mContext, isSuc ? "Payment Success" : "Payment Failure");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpException(int code, String error) {
        ToastUtil.showToastByIOS(mContext, error);
        buyRecordPullRefresh.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String failureMsg) {
        ToastUtil.showToastByIOS(mContext, failureMsg);
        buyRecordPullRefresh.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
        EventBus.getDefault().unregister(this);
    }
}
