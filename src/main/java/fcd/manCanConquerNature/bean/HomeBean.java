package fcd.manCanConquerNature.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean extends BaseBean<HomeBean.DataBean> {

    /**
     * The home screen: banners, top experts, hot picks and news.
     */
    public static class DataBean {
        private List<BannerBean> banner;
        private List<ExpertsBean> experts;
        private List<CurrentListBean.DataBean> hots;
        private List<NewsBean> news;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ExpertsBean> getExperts() {
            return experts;
        }

        public List<CurrentListBean.DataBean> getHots() {
            return hots;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        /**
         * A tap goes to ActivityJumpUtils.jump with clickType, clickValueInt and clickValueStr.
         */
        public static class BannerBean {
            private String pic;
            private int clickType;
            private int clickValueInt;
            private String clickValueStr;

            public String getPic() {
                return pic;
            }

            public int getClickType() {
                return clickType;
            }

            public int getClickValueInt() {
                return clickValueInt;
            }

            public String getClickValueStr() {
                return clickValueStr;
            }
        }

        /**
         * A top expert; the same keys as an entry of the expert list.
         */
        public static class ExpertsBean extends ExpertListBean.DataBean {
        }

        /**
         * Serializable because the whole item is passed to WebViewActivity as an Intent extra.
         * timestamp is in seconds.
         */
        public static class NewsBean implements Serializable {
            private String picUrl;
            private String title;
            private String content;
            private int timestamp;

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getTimestamp() {
                return timestamp;
            }
        }
    }
}
