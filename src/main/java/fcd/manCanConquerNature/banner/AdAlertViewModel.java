package fcd.manCanConquerNature.banner;

import fcd.manCanConquerNature.bean.BaseBean;

import java.util.List;

/**
 * The ads of one location: splash, home dialog and bottom banners.
 */
public class AdAlertViewModel extends BaseBean<List<AdAlertViewModel.DataBean>> {
    /**
     * The media type of an ad whose pic is an .mp4 video.
     */
    public static final int BANNER_TYPE_VIDEO = BannerType.AD_TYPE_VIDEO;

    /**
     * One ad. type is a BannerType.AD_TYPE_*; position 1 is the splash, any other the home
     * dialog. showSum caps the shows per day (below 1 means no cap), showTime is the splash
     * seconds as text, endTime is in epoch seconds, and width/height are design pixels. A tap
     * goes to ActivityJumpUtils.jump with clickType, clickValueInt and clickValueString.
     */
    public static class DataBean {
        private int id;
        private int type;
        private int position;
        private String pic;
        private String adIdentifier;
        private int showSum;
        private String showTime;
        private int endTime;
        private int clickType;
        private int clickValueInt;
        private String clickValueString;
        private int width;
        private int height;
        private String title;
        /**
         * Set on the device, not by the server: BANNER_TYPE_VIDEO for a video ad.
         */
        public int mMediaType;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getPosition() {
            return position;
        }

        public String getPic() {
            return pic;
        }

        public String getAdIdentifier() {
            return adIdentifier;
        }

        public int getShowSum() {
            return showSum;
        }

        public String getShowTime() {
            return showTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getClickType() {
            return clickType;
        }

        public int getClickValueInt() {
            return clickValueInt;
        }

        public String getClickValueString() {
            return clickValueString;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }
    }
}
