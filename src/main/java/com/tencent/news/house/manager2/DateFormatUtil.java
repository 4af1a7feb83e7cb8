/*
 * Small stateless string helpers: date formatting, lowercase hex encoding, null and empty
 * handling, a mobile-number pattern check and thousands grouping. The hex table and number
 * formatter they rely on are built once in the static initializer. PageTracker.sha1 uses toHex to
 * render its digest.
 */
package com.tencent.news.house.manager2;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class DateFormatUtil {
    private static final char[] HEX_DIGITS;
    private static Random random;
    private static final String[] CHINESE_UNITS;
    private static Calendar calendar;
    private static Calendar tempCalendar;
    private static DecimalFormat thousandsFormat;

    /**
     * Builds a new SimpleDateFormat per call with Locale.US, so digits and month names don't
     * follow the device locale.
     */
    public static String formatDate(Calendar calendar, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        return dateFormat.format(calendar.getTime());
    }

    public static String toHex(byte[] bytes) {
        int length = bytes.length;
        StringBuilder stringBuilder = new StringBuilder(length * 2);
        int i = 0;
        while (i < length) {
            // Masking with 240 and 15 drops sign extension: byte -81 (0xAF) gives indexes 10 and
            // 15, writing "af".
            stringBuilder.append(HEX_DIGITS[(bytes[i] & 240) >>> 4]);
            stringBuilder.append(HEX_DIGITS[bytes[i] & 15]);
            i++;
        }
        return stringBuilder.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isPhoneNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // matches() needs the whole string to fit: an optional leading 0, then 13, 14, 15 or 18,
        // then eight more digits, so 11 or 12 digits in all.
        return str.matches("^0{0,1}(13[0-9]|14[0-9]|15[0-9]|18[0-9])[0-9]{8}");//检查电话格式是否合法
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String nullToZero(String str) {
        return (str == null || "".equals(str)) ? "0" : str;
    }

    public static boolean startsWithIgnoreCase(String str, String prefix) {
        if (str == null || prefix == null) {
            return false;
        }
        return str.toLowerCase(Locale.US).startsWith(prefix.toLowerCase(Locale.US));
    }

    public static String formatThousands(String str) {

        try {
            // Parses as double and groups by thousands with no decimals, e.g. "1234567.8" becomes
            // "1,234,568"; unparseable input, including null, comes back unchanged.
            return thousandsFormat.format(Double.valueOf(str));
        } catch (Exception e) {
            return str;
        }
    }

    static {
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        random = new Random();
        CHINESE_UNITS = new String[]{"", "万", "亿"};
        calendar = Calendar.getInstance();
        tempCalendar = Calendar.getInstance();
        thousandsFormat = new DecimalFormat("#,###");
    }
}
