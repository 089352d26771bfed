package com.velravan.rebate.utils;

import java.util.Locale;

/**
 * Formats countdowns. Both methods take a number of seconds; a negative count shows as zero.
 */
public class DateUtils {

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". Hours are not wrapped at 24, so 90000
     * gives "25:00:00"; the callers split the text on ':' into exactly three parts.
     */
    public static String secondToTime(long second) {
        if (second < 0) {
            second = 0;
        }
        long hour = second / 3600;
        long minute = second % 3600 / 60;
        long sec = second % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, sec);
    }

    /**
     * Seconds as a countdown text. With showDay, whole days are split off in front, e.g. 93784
     * gives "1天02:03:04"; a count under one day, or showDay false, gives "HH:mm:ss" as
     * secondToTime does.
     */
    public static String secondToCountdown(long second, boolean showDay) {
        if (second < 0) {
            second = 0;
        }
        if (showDay && second >= 86400) {
            long day = second / 86400;
            return day + "天" + secondToTime(second % 86400);
        }
        return secondToTime(second);
    }
}
