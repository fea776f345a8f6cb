package com.yh.core.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times. A time is either epoch milliseconds (or seconds, when it has at
 * most 10 digits) or a "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" string.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Milliseconds of the given time, or -1 when it cannot be read.
     */
    private static long parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        time = time.trim();
        if (time.matches("\\d+")) {
            long value = Long.parseLong(time);
            return time.length() <= 10 ? value * 1000 : value;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    /**
     * Relative time for lists: "刚刚" under a minute, "N分钟前" under an hour, "N小时前" under a
     * day, "昨天 HH:mm" for yesterday, "MM-dd" earlier this year and "yyyy-MM-dd" before that.
     * An unreadable time is returned unchanged.
     */
    public static String timeFormat(String time) {
        long millis = parse(time);
        if (millis < 0) {
            return time == null ? "" : time;
        }
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date date = new Date(millis);
        if (millis >= today.getTimeInMillis() - DAY) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern = then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Time left until a ban ends, e.g. "2天23小时", "5小时12分钟" or "8分钟". A ban already over
     * gives "0分钟"; an unreadable end time is returned unchanged.
     */
    public static String getLeftBanTime(String banTime) {
        long end = parse(banTime);
        if (end < 0) {
            return banTime == null ? "" : banTime;
        }
        long left = Math.max(0, end - System.currentTimeMillis());
        long days = left / DAY;
        long hours = left % DAY / HOUR;
        long minutes = left % HOUR / MINUTE;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return Math.max(minutes, left > 0 ? 1 : 0) + "分钟";
    }
}
