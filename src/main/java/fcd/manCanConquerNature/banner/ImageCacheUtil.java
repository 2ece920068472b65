package fcd.manCanConquerNature.banner;

import fcd.manCanConquerNature.utils.MD5Utils;

public class ImageCacheUtil {

    /**
     * Turns a media url into a stable cache name.
     */
    public static class MD5Encoder {
        public static String encode(String text) {
            return MD5Utils.md5(text);
        }
    }
}
