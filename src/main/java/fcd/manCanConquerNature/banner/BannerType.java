/*
 * Groups integer codes for ads: where an ad slot sits, which reward-video function slot it serves,
 * and what kind of ad an entry is. BannerManager matches entry types against AD_TYPE_GOOGLE and
 * AD_TYPE_FACEBOOK and shows every other type as an image banner.
 */
package fcd.manCanConquerNature.banner;

public class BannerType {
    /*广告位置*/
    public static final int AD_LOCATION_BANNER = 1;//Banner位置
    public static final int AD_LOCATION_STARTUP = 2;//启动页广告
    public static final int AD_LOCATION_UCENTER = 4;//我的页面广告
    public static final int AD_LOCATION_ARTICLE_LIST = 5;//文章列表页Banner
    public static final int AD_LOCATION_REWARD_VIDEO = 6;//激励视频

    /*广告位置：仅针对激励视频*/
    public static final int AD_POSITION_REWARD_VIDEO_WITHDRAW = 1;//功能区广告位置，免费提现
    /**
     * The values 1 to 4 here overlap the location and type codes, so a number on its own does not
     * tell which group it belongs to.
     */
    public static final int AD_POSITION_REWARD_VIDEO_TREASURE = 2;//功能区广告位置，免费领宝箱
    public static final int AD_POSITION_REWARD_VIDEO_READ = 3;//功能区广告位置，免费读文章
    public static final int AD_POSITION_REWARD_VIDEO_TASK = 4;//功能区广告位置，免费做任务

    /*广告类型*/
    public static final int AD_TYPE_PIC = 1;//图片广告
    public static final int AD_TYPE_VIDEO = 2;//视频广告
    public static final int AD_TYPE_GOOGLE = 3;//谷歌横幅广告
    public static final int AD_TYPE_VUNGLE = 4;//Vungle广告
    public static final int AD_TYPE_FACEBOOK = 5;//Facebook广告
    public static final int AD_TYPE_GOOGLE_NATIVE = 6;//谷歌原生广告
    public static final int AD_TYPE_FACEBOOK_NATIVE = 7;//Facebook原生广告
}
