/*
 * Keeps an offset between server time and the device clock, and formats millisecond timestamps and
 * remaining durations as text. initServiceSystemTime must run before getCurrentTime for the offset
 * to apply; until then the offset is zero and device time is returned. Every formatter that takes
 * a millisecond timestamp fixes the zone to GMT+8 instead of using the device zone.
 */
package fcd.manCanConquerNature.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    private static long mCurrentServiceTime;
    /**
     * Server seconds minus device seconds at the moment of the sync; it stays zero until
     * initServiceSystemTime is called.
     */
    private static long mServiceSystemTimePoor;



    /**
     * time is treated as epoch seconds, since it is compared with currentTimeMillis() / 1000; for
     * example, server 1000 and device 990 store an offset of 10.
     */
    public static void initServiceSystemTime(long time) {
        long currentSeconds = System.currentTimeMillis() / 1000;
        mServiceSystemTimePoor = time - currentSeconds;
    }

    public static long getCurrentTime() {

        long currentSeconds = System.currentTimeMillis() / 1000;
        // Adds the stored offset to the current device seconds; with the offset of 10 above and
        // the device clock at 995, this returns 1005.
        return currentSeconds + mServiceSystemTimePoor;
    }


    /**
     * @param time yyyy-MM-dd 格式的时间
     * @return 日 + 大写月份缩写 + 两位年份
     */
    public static String getEDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Date.toString() has the fixed shape "EEE MMM dd HH:mm:ss zzz yyyy", so after splitting
        // on spaces, index 1 is the month, 2 the day and 5 the year. Input that cannot be parsed
        // makes parse return null, and toString then throws.
        String[] dates = simpleDateFormat.parse(time, new ParsePosition(0)).toString().split(" ");
        String day = dates[2];
        String month = dates[1].toUpperCase();
        String year = dates[5].substring(2, 4);
        return day + month + year;
    }

    public static String intToStr(String formatStr, long time) {
        Date d = new Date(time);
        SimpleDateFormat sb = new SimpleDateFormat(formatStr);
        // The pattern comes from the caller. Chinese afternoon and morning markers are replaced
        // with PM and AM, which only matters when the pattern uses 'a' under a Chinese default
        // locale.
        sb.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sb.format(d).replaceAll("下午", "PM").replaceAll("上午", "AM");

    }

    /**
     * 东八区时间，格式 MM-dd HH:mm
     *
     * @param time
     * @return
     */
    public static String initGameTime(long time) {
        Date d = new Date(time);
        SimpleDateFormat sb = new SimpleDateFormat("MM-dd HH:mm");
        sb.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sb.format(d);
    }

    /**
     * 东八区时间，格式 MM月dd日 HH时mm分
     *
     * @param time
     * @return
     */
    public static String initProjectDetailTime(long time) {
        Date d = new Date(time);
        SimpleDateFormat sb = new SimpleDateFormat("MM月dd日 HH时mm分");
        sb.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sb.format(d);
    }

    /**
     * 东八区时间，格式 yyyy-MM-dd
     *
     * @param time
     * @return
     */

    public static String initExpertGameTime(long time) {
        Date d = new Date(time);
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd");
        sb.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sb.format(d);
    }


    /**
     * 东八区时间，格式 yyyy-MM-dd  HH:mm:ss
     *
     * @param time
     * @return
     */
    public static String initTotalTime(long time) {
        Date d = new Date(time);
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        sb.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sb.format(d);
    }

    /**
     * 倒计时文本，精确到分
     *
     * @param leftTime
     */
    public static String countdownTime(String str, long leftTime) {

        String stringBuilder = str;

        // Splits milliseconds into whole days, hours, minutes and seconds, subtracting each larger
        // unit first; 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. The unit constants
        // stay within int range (86,400,000) before they are combined with the long values.
        long day = leftTime / (1 * 24 * 60 * 60 * 1000);
        long hour = (leftTime - day * 1 * 24 * 60 * 60 * 1000)
                / (60 * 60 * 1000);
        long min = ((leftTime - day * 1 * 24 * 60 * 60 * 1000) - hour
                * 60 * 60 * 1000)
                / (60 * 1000);
        long sec = (((leftTime - day * 1 * 24 * 60 * 60 * 1000) - hour
                * 60 * 60 * 1000) - min * 60 * 1000)
                / 1000;
        long ms = ((((leftTime - day * 1 * 24 * 60 * 60 * 1000) - hour
                * 60 * 60 * 1000)) - min * 60 * 1000) - sec * 1000;
        // Days appear only when nonzero, and they are not padded.
        if (day > 0) {
            stringBuilder = String.format("%s%s天", stringBuilder, day);
        }
        // Hours and minutes are padded to two digits; with an empty prefix, 90,061,000 ms gives
        // "1天01时01分".
        if (hour == 0 || hour < 10) {
            stringBuilder = String.format("%s0%s时", stringBuilder, hour);
        } else {
            stringBuilder = String.format("%s%s时", stringBuilder, hour);
        }
        if (min == 0 || min < 10) {
            stringBuilder = String.format("%s0%s分", stringBuilder, min);
        } else {
            stringBuilder = String.format("%s%s分", stringBuilder, min);
        }

        return stringBuilder;

    }


    /**
     * 倒计时文本，格式 [天:]时:分:秒
     *
     * @param leftTime
     */
    public static String countdownTime(long leftTime) {

        String stringBuilder = "";

        // Same breakdown as the overload above. Here 90,061,000 ms gives "1:01:01:01", and 61,000
        // ms gives "00:01:01" because the hours field always prints.
        long day = leftTime / (1 * 24 * 60 * 60 * 1000);
        long hour = (leftTime - day * 1 * 24 * 60 * 60 * 1000)
                / (60 * 60 * 1000);
        long min = ((leftTime - day * 1 * 24 * 60 * 60 * 1000) - hour
                * 60 * 60 * 1000)
                / (60 * 1000);
        long sec = (((leftTime - day * 1 * 24 * 60 * 60 * 1000) - hour
                * 60 * 60 * 1000) - min * 60 * 1000)
                / 1000;
        long ms = ((((leftTime - day * 1 * 24 * 60 * 60 * 1000) - hour
                * 60 * 60 * 1000)) - min * 60 * 1000) - sec * 1000;
        if (day > 0) {
            stringBuilder = String.format("%s%s:", stringBuilder, day);
        }
        if (hour == 0 || hour < 10) {
            stringBuilder = String.format("%s0%s:", stringBuilder, hour);
        } else {
            stringBuilder = String.format("%s%s:", stringBuilder, hour);
        }
        if (min == 0 || min < 10) {
            stringBuilder = String.format("%s0%s:", stringBuilder, min);
        }
        else {
            stringBuilder = String.format("%s%s:", stringBuilder, min);

        }
        if (sec == 0 || sec < 10) {
            stringBuilder = String.format("%s0%s", stringBuilder, sec);
        }
        else {
            stringBuilder = String.format("%s%s", stringBuilder, sec);

        }
        return stringBuilder;


    }


}
