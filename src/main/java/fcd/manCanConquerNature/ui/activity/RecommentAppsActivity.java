/*
 * Shows a refreshable list of recommended apps and drives each item's download, install and launch
 * button. The presenter loads the list and hands it to updateData, which builds a fresh adapter
 * over it; pull-to-refresh asks the presenter again. DownloadAppManager reports download progress
 * through updateDownloadInfo, and package installs or removals arrive through EventBus in
 * onAppUpdate. Both callbacks find the matching items in the adapter's list, replace their
 * download info and redraw those rows. onDestroy releases the observer, the EventBus subscription
 * and the receiver that onCreate registers.
 */
package fcd.manCanConquerNature.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalView;
import fcd.manCanConquerNature.manager.DownloadAppManager;
import fcd.manCanConquerNature.model.AppRecommendListModel;
import fcd.manCanConquerNature.presenter.AppsRecommedPresenter;
import fcd.manCanConquerNature.receiver.PackageReceiver;
import fcd.manCanConquerNature.ui.adapter.AppsRecommendRvAdapter;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppUtil;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;
import fcd.manCanConquerNature.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommentAppsActivity extends BaseActivity implements BaseNormalView, DownloadAppManager.DownloadInfoObserver {


    @BindView(R.id.apps_rv)
    RecyclerView appsRv;
    @BindView(R.id.apps_refresh_layout)
    SmartRefreshLayout appsRefreshLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    /**
     * Null until the first list reaches updateData. Download and package events can arrive before
     * that, so every callback that walks the list checks for null first.
     */
    private AppsRecommendRvAdapter mAdapter;
    /**
     * Kept as a field so that registerReceiver in onCreate and unregisterReceiver in onDestroy get
     * the same instance.
     */
    private final PackageReceiver mPackageReceiver = new PackageReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_apps_recommend);
        ButterKnife.bind(this);

        appsRv.setLayoutManager(new LinearLayoutManager(this));
        // appsRefreshLayout is passed as both of the presenter's last two arguments.
        AppsRecommedPresenter mAppsRecommedPresenter = new AppsRecommedPresenter(this, includeStateLayout, appsRefreshLayout, appsRefreshLayout);
        // The first load passes false, and pull-to-refresh passes true.
        mAppsRecommedPresenter.getAppRecommendList(false);
        appsRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh animation is stopped here only when the call returns true. Otherwise
            // updateData, onHttpException or onRefreshFailure stops it, since each of them calls
            // finishRefresh.
            if (mAppsRecommedPresenter.getAppRecommendList(true)) {
                appsRefreshLayout.finishRefresh();
            }
        });

        // Makes DownloadAppManager call updateDownloadInfo on this activity as download state
        // changes. onDestroy removes it again.
        DownloadAppManager.getInstance(this).addDownloadInfoObserver(this);
        // Package changes arrive through PackageReceiver as events for onAppUpdate. Since API 26
        // these broadcasts reach only receivers registered at run time.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(mPackageReceiver, filter);

        ResourceUtils.batchSetString(this, new int[]{R.id.recommend_apps_title}, new int[]{R.string.apps_recommend_title});
    }

    @Override
    protected void onDestroy() {
        // Each registration made in onCreate is undone here. unregisterReceiver throws if the
        // receiver was never registered, so the two calls must stay paired.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mPackageReceiver);
        DownloadAppManager.getInstance(this).removeDownloadObserver(this);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updateData(BaseBean data) {
        // Stops the refresh animation whether the result came from the first load or from a pull.
        appsRefreshLayout.finishRefresh();
        AppRecommendListModel model = (AppRecommendListModel) data;
        // Each result gets a new adapter rather than updating the old one. onClickDownload is
        // overridden to route a row's button by its URL and its download state.
        mAdapter = new AppsRecommendRvAdapter(this, model.getData()) {
            @Override
            public void onClickDownload(AppRecommendListModel.DataBean bean) {
                if (StringUtils.isEmpty(bean.getDownloadUrl())) {
                    return;
                }
                // A URL without .apk opens in the system browser. The method returns early here,
                // so no analytics event is logged for such links.
                if (!bean.getDownloadUrl().contains(".apk")) {
                    ActivityJumpUtils.jump(RecommentAppsActivity.this.mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_SYSTEM, 0, bean.getDownloadUrl());
                    return;
                } else {
                    // A download that is not loaded or has failed starts (or restarts) through
                    // loadApk, keyed by the item id. A finished download passes its file to
                    // checkIsAndroidO. An installed app is launched.
                    if (bean.getDownloadInfoBean().state == DownloadAppManager.DownloadInfoBean.STATE_NOTLOAD
                            || bean.getDownloadInfoBean().state == DownloadAppManager.DownloadInfoBean.STATE_LOADERROR) {
                        DownloadAppManager.getInstance(RecommentAppsActivity.this).loadApk(bean.getId(), bean.getDownloadUrl());
                    } else if (bean.getDownloadInfoBean().state == DownloadAppManager.DownloadInfoBean.STATE_LOADSUCCEED) {
                        ((BaseActivity) RecommentAppsActivity.this.mContext).checkIsAndroidO(bean.getDownloadInfoBean().file);
                    } else if (bean.getDownloadInfoBean().state == DownloadAppManager.DownloadInfoBean.STATE_ISINSTALL) {
                        // When there is no bundle id yet, the package name is read from the
                        // downloaded APK and stored on both the download info and the item.
                        // onAppUpdate can then match later package broadcasts to this row.
                        if (StringUtils.isEmpty(bean.getBundleId())) {
                            String pn = AppUtil.getApkPackageName(RecommentAppsActivity.this.mContext, bean.getDownloadInfoBean().file.getAbsolutePath());
                            if (pn != null) {
                                bean.getDownloadInfoBean().packName = pn;
                                bean.setBundleId(pn);
                                Intent intent = RecommentAppsActivity.this.mContext.getPackageManager().getLaunchIntentForPackage(pn);
                                // getLaunchIntentForPackage returns null when the package has no
                                // launcher entry or is not installed. In that case nothing starts.
                                if (intent != null) {
                                    RecommentAppsActivity.this.startActivity(intent);
                                }
                            }
                        } else {
                            Intent intent = RecommentAppsActivity.this.mContext.getPackageManager().getLaunchIntentForPackage(bean.getBundleId());
                            if (intent != null) {
                                RecommentAppsActivity.this.startActivity(intent);
                            }
                        }
                    }
                }
                // Logged for every .apk click whatever the state, with the title appended; for
                // example, a title of Notes gives RECOMMENDED_APPS_Notes.
                AppsFlyerEventUtil.eventAppsFlyer(RecommentAppsActivity.this.mContext, new StringBuilder().append("RECOMMENDED_APPS_").append(bean.getTitle()).toString());
            }
        };
        appsRv.setAdapter(mAdapter);
    }

    @Override
    public void onHttpException(int httpCode, String msg) {
        appsRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String msg) {
        appsRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreFailure() {

    }

    @Override
    public void updateDownloadInfo(DownloadAppManager.DownloadInfoBean downloadInfoBean) {
        appsRefreshLayout.finishRefresh();
        if (mAdapter != null) {
            // Items are matched by id, not by position. Every item whose id equals the download's
            // id gets the new info and a redraw.
            for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                if (mAdapter.getDataList().get(i).getId() == downloadInfoBean.id) {
                    if (downloadInfoBean.state == DownloadAppManager.DownloadInfoBean.STATE_LOADSUCCEED) {
                        // When a download finishes and no package name is known, the name is read
                        // from the APK. This sets the item's bundle id before any install
                        // broadcast arrives. A missing file or an unreadable APK leaves both
                        // values unchanged.
                        if (StringUtils.isEmpty(downloadInfoBean.packName) && downloadInfoBean.file != null) {
                            if (downloadInfoBean.file.exists()) {
                                String pn = AppUtil.getApkPackageName(this, downloadInfoBean.file.getAbsolutePath());
                                if (pn != null) {
                                    downloadInfoBean.packName = pn;
                                    mAdapter.getDataList().get(i).setBundleId(pn);
                                }
                            }
                        }
                    }
                    mAdapter.getDataList().get(i).setDownloadInfoBean(downloadInfoBean);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppUpdate(PackageReceiver.AppUpdateBean appUpdateBean) {
        // Items are matched on their bundle id against the broadcast's package name. Items with no
        // bundle id are never touched.
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                AppRecommendListModel.DataBean dataBean = mAdapter.getDataList().get(i);
                if (dataBean.getBundleId() != null && dataBean.getBundleId().equals(appUpdateBean.packName)) {
                    if (appUpdateBean.state == PackageReceiver.AppUpdateBean.APP_UPDATE_TYPE_INSTALL) {
                        DownloadAppManager.DownloadInfoBean downloadInfoBean = dataBean.getDownloadInfoBean();
                        if (downloadInfoBean != null) {
                            // On install, any download still in progress for this item is
                            // cancelled by disposing its subscription.
                            if (downloadInfoBean.disposable != null) {
                                downloadInfoBean.disposable.dispose();
                            }
                        }
                        // An item with no download info falls back to the manager's entry for the
                        // same package name.
                        if (downloadInfoBean == null) {
                            downloadInfoBean = DownloadAppManager.getInstance(this).getDownloadInfoForPackName(dataBean.getBundleId());
                        }
                        // The installed state makes the row's next click launch the app instead of
                        // downloading it.
                        downloadInfoBean.state = DownloadAppManager.DownloadInfoBean.STATE_ISINSTALL;
                        mAdapter.getDataList().get(i).setDownloadInfoBean(downloadInfoBean);
                        mAdapter.notifyItemChanged(i);
                    } else if (appUpdateBean.state == PackageReceiver.AppUpdateBean.APP_UPDATE_TYPE_REMOVED) {
                        DownloadAppManager.DownloadInfoBean downloadInfoBean = dataBean.getDownloadInfoBean();
                        if (downloadInfoBean == null) {
                            downloadInfoBean = DownloadAppManager.getInstance(this).getDownloadInfoForPackName(dataBean.getBundleId());
                        }
                        // After removal the item goes back to STATE_NOTLOAD, so the next click
                        // starts a new download.
                        downloadInfoBean.state = DownloadAppManager.DownloadInfoBean.STATE_NOTLOAD;
                        mAdapter.getDataList().get(i).setDownloadInfoBean(downloadInfoBean);
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }
}
