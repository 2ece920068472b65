package fcd.manCanConquerNature.model;

import fcd.manCanConquerNature.bean.BaseBean;

/**
 * The version check: an app update (forced or optional) and a resource-pack update. It is fetched
 * and held by BaseApplication.getVersionCheck / updateVersionCheck.
 */
public class VersionCheckModel extends BaseBean<VersionCheckModel.DataBean> {

    /**
     * Versions are dotted numbers; url is the APK to download. pushSwitchPopTimes caps how often
     * the notification prompt is shown.
     */
    public static class DataBean {
        private String forceVersion;
        private String version;
        private String description;
        private String url;
        private int pushSwitchPopTimes;
        private DataCheckBean dataCheck;

        public String getForceVersion() {
            return forceVersion;
        }

        public String getVersion() {
            return version;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public int getPushSwitchPopTimes() {
            return pushSwitchPopTimes;
        }

        public DataCheckBean getDataCheck() {
            return dataCheck;
        }
    }

    /**
     * The resource pack: where to get it, its version, file name and MD5, and the download
     * timeout in seconds.
     */
    public static class DataCheckBean {
        private String url;
        private String version;
        private String fileName;
        private String fullMd5;
        private int timeout;

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFullMd5() {
            return fullMd5;
        }

        public int getTimeout() {
            return timeout;
        }
    }
}
