// Stand-in for the GUtils helper library: a small working replacement of the members this app calls.
package com.gutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** 时间转换，时间戳单位为秒（Unix 秒） */
public class GTimeTransform {
    private final long millis;

    /** 当前时间 */
    public GTimeTransform() {
        millis = System.currentTimeMillis();
    }

    /** @param timestamp Unix 秒 */
    public GTimeTransform(long timestamp) {
        millis = timestamp * 1000L;
    }

    /** @param month 0 起（与 DatePicker 一致） */
    public GTimeTransform(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        millis = calendar.getTimeInMillis();
    }

    /** Unix 秒 */
    public long getTimestamp() {
        return millis / 1000L;
    }

    public String toString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public String toString(DateFormat format) {
        return format.format(this, millis);
    }

    public interface DateFormat {
        String format(GTimeTransform time, long millis);
    }

    /** 最近的时间显示为“刚刚 / N分钟前 / N小时前 / 昨天 HH:mm”，更早的按 pattern 显示 */
    public static class RecentDateFormat implements DateFormat {
        private final String pattern;

        public RecentDateFormat() {
            this("yyyy-MM-dd");
        }

        public RecentDateFormat(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public String format(GTimeTransform time, long millis) {
            long diff = System.currentTimeMillis() - millis;
            if (diff >= 0 && diff < 60 * 1000L) return "刚刚";
            if (diff >= 0 && diff < 60 * 60 * 1000L) return diff / (60 * 1000L) + "分钟前";
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            long dayStart = today.getTimeInMillis();
            if (diff >= 0 && millis >= dayStart) return diff / (60 * 60 * 1000L) + "小时前";
            if (diff >= 0 && millis >= dayStart - 24 * 60 * 60 * 1000L) return "昨天 " + time.toString("HH:mm");
            return time.toString(pattern);
        }
    }
}
