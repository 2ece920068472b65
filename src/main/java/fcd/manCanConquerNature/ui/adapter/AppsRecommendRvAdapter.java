/*
 * Abstract list adapter whose subclass decides what a tap does through onClickDownload. On first
 * bind each app bean gets its DownloadInfoBean from DownloadAppManager by id. That info is kept on
 * the bean, so later binds and the click handler reuse it. The stored state then picks between the
 * progress ring and the button and sets the button's label.
 */
package fcd.manCanConquerNature.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.manager.DownloadAppManager;
import fcd.manCanConquerNature.model.AppRecommendListModel;
import fcd.manCanConquerNature.utils.StringUtils;
import fcd.manCanConquerNature.views.DownloadProgressView;

import java.util.List;

/**
 * One row per recommended app. The button shows the app's download state: a progress ring while
 * downloading, then install, then open. Taps go to onClickDownload.
 */
public abstract class AppsRecommendRvAdapter extends BaseRvAdapter<AppsRecommendRvAdapter.ViewHolder, AppRecommendListModel.DataBean> {
    /**
     * Held for DownloadAppManager.getInstance, which takes the activity.
     */
    private final Activity mActivity;

    public AppsRecommendRvAdapter(Activity activity, List<AppRecommendListModel.DataBean> dataList) {
        super(activity, dataList);
        mActivity = activity;
    }

    public abstract void onClickDownload(AppRecommendListModel.DataBean bean);

    /**
     * Returns the list the adapter binds from, not a copy, so changes to it show after a notify
     * call.
     */
    public List<AppRecommendListModel.DataBean> getDataList() {
        return mDataList;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_apps_recommend;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppRecommendListModel.DataBean bean = mDataList.get(position);
        // Every row gets its download info here, because the click handler reads it without a
        // null check. An app that is already installed starts in the installed state.
        if (bean.getDownloadInfoBean() == null) {
            // This lookup and the install check below run only while the bean has no info, so an
            // app installed or removed later keeps the state recorded on the bean.
            bean.setDownloadInfoBean(DownloadAppManager.getInstance(mActivity).getDownloadInfo(bean.getId()));
            // A non-empty bundle id with a launch intent counts as installed and overrides the
            // stored state.
            if (!StringUtils.isEmpty(bean.getBundleId())
                    && mContext.getPackageManager().getLaunchIntentForPackage(bean.getBundleId()) != null) {
                bean.getDownloadInfoBean().state = DownloadAppManager.DownloadInfoBean.STATE_ISINSTALL;
            }
        }
        DownloadAppManager.DownloadInfoBean info = bean.getDownloadInfoBean();
        Glide.with(mContext).load(bean.getPic()).into(holder.mIvIcon);
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvDescription.setText(bean.getDescription());

        // While loading, the ring replaces the button; in every other state the button shows.
        boolean loading = info.state == DownloadAppManager.DownloadInfoBean.STATE_LOADING;
        holder.mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        holder.mProgress.setProgress((int) info.progress);
        holder.mBtnDownload.setVisibility(loading ? View.GONE : View.VISIBLE);
        // STATE_LOADSUCCEED gives install, STATE_ISINSTALL gives open, and any other state keeps
        // download.
        int label = R.string.apps_recommend_download;
        if (info.state == DownloadAppManager.DownloadInfoBean.STATE_LOADSUCCEED) {
            label = R.string.apps_recommend_install;
        } else if (info.state == DownloadAppManager.DownloadInfoBean.STATE_ISINSTALL) {
            label = R.string.apps_recommend_open;
        }
        holder.mBtnDownload.setText(ResourceUtils.hcString(label));
        // Set on every bind because holders are reused; the lambda captures this row's bean.
        holder.mBtnDownload.setOnClickListener(v -> onClickDownload(bean));
    }

    /**
     * Looks up the row's views once, so binding does not search for them again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvTitle, mTvDescription, mBtnDownload;
        DownloadProgressView mProgress;

        ViewHolder(View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.item_apps_recommend_iv_icon);
            mTvTitle = itemView.findViewById(R.id.item_apps_recommend_tv_title);
            mTvDescription = itemView.findViewById(R.id.item_apps_recommend_tv_description);
            mBtnDownload = itemView.findViewById(R.id.item_apps_recommend_btn_download);
            mProgress = itemView.findViewById(R.id.item_apps_recommend_progress);
        }
    }
}
