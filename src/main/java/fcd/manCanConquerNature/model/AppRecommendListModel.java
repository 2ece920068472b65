/*
 * Fetches the recommended-app list, and the class is also its response type: a BaseBean whose
 * payload is a list of DataBean items. getAppRecommendList asks ApiService for the list on an IO
 * thread. It then hands the parsed AppRecommendListModel, an HTTP error code and message, or an
 * exception message to the caller's BaseNormalCallBack on the main thread. Each DataBean carries
 * one app's server fields plus a local download state.
 */
package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.base.BaseSubscriber;
import fcd.manCanConquerNature.bean.BaseBean;
import fcd.manCanConquerNature.impl.BaseNormalCallBack;
import fcd.manCanConquerNature.manager.DownloadAppManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppRecommendListModel extends BaseBean<List<AppRecommendListModel.DataBean>> {

    public static void getAppRecommendList(BaseNormalCallBack callBack) {
        // A new ApiService is obtained on each call; getRetrofit first builds the shared client if
        // it does not exist yet.
        BaseRetrofit.getRetrofit().getAppRecommentList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<AppRecommendListModel>() {

                @Override
                public void onNext(AppRecommendListModel appRecommendListModel) {
                    callBack.onGetDataSucceed(appRecommendListModel);
                }

                @Override
                public void onHttpException(int code, String msg) {
                    callBack.onHttpException(code, msg);
                }

                @Override
                public void onException(Throwable e) {
                    // Only the message reaches the caller and the Throwable itself is dropped, so
                    // a throwable with no message yields null.
                    callBack.onGetDataFailure(e.getMessage());
                }
            });
    }

    /**
     * Gson fills these fields by their own names, so the accessors are mapped by hand: getPic
     * reads icon, getTitle reads name and getDownloadUrl reads url. Renaming a field changes which
     * JSON key fills it, even though no accessor name changes.
     */
    public static class DataBean {

        private int id;
        private String icon;
        private String name;
        private String description;
        private String url;

        private String bundle_id;
        /**
         * Held next to the item fields and changed only through setDownloadInfoBean. It is the local
         * download state, not server data, so Gson leaves it alone.
         */
        private transient DownloadAppManager.DownloadInfoBean downloadInfoBean;

        public void setBundleId(String bundleId) {
            bundle_id = bundleId;
        }

        public String getBundleId() {
            return bundle_id;
        }

        public void setDownloadInfoBean(DownloadAppManager.DownloadInfoBean downloadInfoBean) {
            this.downloadInfoBean = downloadInfoBean;
        }

        public DownloadAppManager.DownloadInfoBean getDownloadInfoBean() {
            return downloadInfoBean;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDownloadUrl() {
            return url;
        }

        public void setDownloadUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return icon;
        }

        public void setPic(String pic) {
            icon = pic;
        }

        public String getTitle() {
            return name;
        }

        public void setTitle(String title) {
            name = title;
        }

    }

}
