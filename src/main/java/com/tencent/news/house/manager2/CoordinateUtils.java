/*
 * Checks that two strings are both usable values: null, empty or "0" counts as missing.
 */
package com.tencent.news.house.manager2;

import android.text.TextUtils;

public class CoordinateUtils {
    public static boolean areBothValid(String first, String second) {
        return !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second) && !"0".equals(first) && !"0".equals(second);
    }
}
