/*
 * Formats and parses times for display. It turns minute counts into day, hour or minute text
 * (optionally with smaller unit glyphs), millisecond durations into countdowns, and timestamps
 * into relative or absolute strings. formatElapsedShort, getElapsedNumber and getElapsedUnit share
 * the same minute thresholds, so the number and unit they give for one input agree. Every call
 * builds its own SimpleDateFormat instead of sharing a formatter.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

/**
 * SimpleDateFormat patterns for callers. formatTimeAgo uses shortDateTimePattern for anything a
 * day old or more.
 */
public static String datePattern = "yyyy-MM-dd";
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String dateMinutePattern = "yyyy-MM-dd HH:mm";
    public static String shortDateMinutePattern = "MM-dd HH:mm";
    public static String chineseDatePattern = "yyyy年MM月dd日";
    public static String timePattern = "HH:mm:ss";
    public static String shortDateTimePattern = "MM-dd HH:mm:ss";
    public static String yearMonthPattern = "yyyy-MM";
    public static String chineseMonthDayMinutePattern = "MM月dd日 HH:mm";
    public static String timeMinutePattern = "HH:mm";


    /**
     * elapsed is in minutes, and partial units are dropped by integer division: 59 gives "59分钟",
     * 150 gives 2 hours "2小时", 1500 gives 25 hours and so "1天".
     */
    public static String formatElapsedShort(long elapsed) {
        int hours = (int) Math.floor(elapsed / 60);

        int minutes = (int) elapsed % 60;

        if (hours == 0) {
            return minutes + "分钟";

        } else if (hours >= 24) {
            int day = (int) Math.floor(hours / 24);
            return day + "天";

        } else {
            return hours + "小时";
        }

    }

    public static String getElapsedNumber(long elapsed) {
        int hours = (int) Math.floor(elapsed / 60);

        int minutes = (int) elapsed % 60;

        if (hours == 0) {
            return minutes + "";

        } else if (hours < 24) {
            return hours + "";

        } else {
            int day = (int) Math.floor(hours / 24);
            return day + "";

        }

    }

    /**
     * Uses the default locale and time zone. Any parse failure, including a null string or
     * pattern, prints the trace and returns 0.
     */
    public static long parseDate(String dateString, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date d = sdf.parse(dateString);
            return d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 倒计时
     */
    public static String formatCountdown(long timeStamp) {


        // 计算剩余的天数
        long days = timeStamp / (1000 * 60 * 60 * 24);

        // 计算剩余的小时数
        long remainAfterDays = timeStamp - days * (1000 * 60 * 60 * 24);

        // timeStamp is a duration in milliseconds, and each unit is taken from what the larger
        // units left: 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second.
        long hours = remainAfterDays / (1000 * 60 * 60);

        // 计算剩余的分钟
        long remainAfterHours = remainAfterDays - hours * (1000 * 60 * 60);

        long minutes = remainAfterHours / (1000 * 60);

        // 计算剩余的秒
        long remainAfterMinutes = remainAfterHours - minutes * (1000 * 60);

        long seconds = remainAfterMinutes / 1000;

        String dayStr = "";

        // Each part is padded to at least two digits; 100 days or more prints at its full width.
        if (days < 10) {
            dayStr = "0" + "" + days;
        } else {
            dayStr = "" + days;
        }

        String hourStr = "";

        if (hours < 10) {
            hourStr = "0" + "" + hours;
        } else {
            hourStr = "" + hours;
        }

        String minuteStr = "";

        if (minutes < 10) {
            minuteStr = "0" + "" + minutes;
        } else {
            minuteStr = "" + minutes;
        }

        String secondStr = "";

        if (seconds < 10) {
            secondStr = "0" + "" + seconds;
        } else {
            secondStr = "" + seconds;
        }

        // Leading zero units are omitted: 90061000 ms gives "01天01时01分01秒" and 61000 gives
        // "01分01秒". The seconds-only form has a space before its unit.
        if (days > 0) {
            return dayStr + "天" + hourStr + "时" + minuteStr + "分" + secondStr + "秒";

        } else if (hours > 0) {
            return hourStr + "时" + minuteStr + "分" + secondStr + "秒";
        } else if (minutes > 0) {
            return minuteStr + "分" + secondStr + "秒";
        } else {
            return secondStr + " 秒";
        }


    }


    public static String formatTimeAgo(long timeStamp) {

        // timeStamp must be in milliseconds. Below one minute this returns "刚刚", e.g. 59 s. Below
        // one hour it gives total minutes, e.g. 90 s gives "1分钟前". Below a day it gives whole
        // hours, e.g. 2 h 30 m gives "2小时前". Past a day it shows the absolute date instead.
        long time = System.currentTimeMillis() - timeStamp;

        long elapsed = time / 1000;

        int hours = (int) Math.floor(elapsed / 3600);

        int minutes = (int) elapsed / 60;

        if (hours == 0) {

            if (minutes == 0) {

                return "刚刚";
            }

            return minutes + "分钟前";

        } else if (hours >= 24) {
            return formatTimestamp(timeStamp, TimeUtil.shortDateTimePattern);

        } else {
            return hours + "小时前";
        }

    }

    /**
     * Returns the unit that formatElapsedShort appends for the same minute value, using the same
     * thresholds.
     */
    public static String getElapsedUnit(long elapsed) {
        int hours = (int) Math.floor(elapsed / 60);

        int minutes = (int) elapsed % 60;

        if (hours == 0) {
            return "分钟";

        } else if (hours >= 24) {
            int day = (int) Math.floor(hours / 24);
            return "天";

        } else {
            return "小时";
        }

    }

    /**
     * 将分钟数格式化为天、小时或分钟文本
     */
    public static String formatMinutesDuration(int minutes) {

        //天数
        long day = minutes / (60 * 24);

        //剩余分钟
        long remainAfterDays = minutes - 24 * 60 * day;

        //小时
        long hours = (remainAfterDays) / 60;

        //剩余分钟
        long restMinutes = remainAfterDays - 60 * hours;

        String ret;
        // Zero or negative input returns "0" before any text is built.
        if (minutes <= 0) {
            return "0";
        }

        String dayStr = "";
        if (day > 0) {
            dayStr = day + "天";
        }

        // When hours are present, leftover minutes become one decimal place of hours: 1590 min = 1
        // day + 150 min, which is 2.5 hours, giving "1天2.5小时". With no leftover, whole hours
        // print, e.g. 120 gives "2小时".
        if (hours > 0) {
            if (restMinutes > 0) {
                double h2 = hours + restMinutes / 60.0;

                ret = dayStr + new DecimalFormat("#.0").format(h2) + "小时";
                // Rounding can leave a trailing .0, which is stripped: 179 min gives 2.98 hours,
                // formatted "3.0", so the result is "3小时".
                ret = ret.replace(".0", "");

            } else {
                ret = dayStr + hours + "小时";
            }
        } else {
            // With no whole hours left, the remainder prints in minutes, so exact days still carry
            // a minute part: 1440 gives "1天0分钟".
            ret = dayStr + restMinutes + "分钟";
        }

        if (!TextUtils.isEmpty(ret)) {
            return ret;

        } else {
            return "0";
        }

    }


    /**
     * Shrinks each unit glyph (天, 小时, 分钟) to 12 dp and leaves the digits at the view's text size.
     * Each unit appears at most once in the formatted text, so spanning the first match is enough.
     * The "0" result gets no span.
     */
    public static Spannable buildDurationSpannable(int minutes) {

        String str = formatMinutesDuration(minutes);

        Spannable sp = new SpannableString(str);

        try {

            int	index = str.indexOf("天");
            if (index > -1) {
                sp.setSpan( new AbsoluteSizeSpan( 12, true ), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }


            index = str.indexOf("小时");
            if (index > -1) {
                sp.setSpan( new AbsoluteSizeSpan( 12, true ), index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }


            index = str.indexOf("分钟");
            if (index > -1) {
                sp.setSpan( new AbsoluteSizeSpan( 12, true ), index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }

        } catch (IndexOutOfBoundsException ex) {
        }

        return sp;
    }


    /**
     * 时间格式
     */
    public static String formatTimestamp(long timeStamp, String pattern) {
        // A null or empty pattern falls back to the full date-time pattern.
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (timeStamp < 1) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String tmpTime = timeStamp + "";
        Date date = null;
        // The unit is judged by digit count: exactly 13 digits is milliseconds, and any other
        // length is taken as seconds and multiplied by 1000, e.g. 1600000000 becomes 1600000000000
        // ms.
        if (tmpTime.length() == 13) {
            date = new Date(Long.parseLong(tmpTime));
        } else {            //10 位是秒，需要乘1000，转换为毫秒
            date = new Date(Long.parseLong(tmpTime) * 1000);
        }
        return simpleDateFormat.format(date);

    }

    /**
     * Unlike formatTimestamp, the input is always milliseconds, and formatting in GMT makes a
     * duration read as a clock value: 3723000 ms with "HH:mm:ss" gives "01:02:03".
     */
    public static String formatGmtTime(long timeStamp, String pattern) {

        if (timeStamp < 1) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(new Date(timeStamp));
    }
}
