package fcd.manCanConquerNature.banner;

public class CommonFunc {

    /**
     * color with its alpha replaced by alpha (0 to 1), e.g. (0, 0.46f) is 46% black.
     */
    public static int getAlphaColor(int color, float alpha) {
        return Math.round(alpha * 255) << 24 | (color & 0x00FFFFFF);
    }
}
